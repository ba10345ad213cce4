package app.model;

import androidx.databinding.BaseObservable;

import app.network.soap.ApiResult;

import java.util.HashMap;

/**
 * Form state for booking. Setters copy each value into the values map under the server's key
 * names.
 */
public class PatientForm extends BaseObservable {
	public String address;
	public String date;
	public String dob;
	public String email;
	public String gender;
	public String investigation;
	public String mobile;
	public String name;
	public String state;
	public String title;
	/**
	 * Prefilled in the constructor, so every key is present even before the user edits anything.
	 */
	public HashMap<String, Object> values = new HashMap<>();

	public PatientForm() {
		this.values.put("title", "");
		this.values.put("Name", "");
		this.values.put("Email", "");
		this.values.put("Mobile", "");
		this.values.put("dob", "");
		this.values.put("state", "");
		this.values.put("Gender", "");
		this.values.put("address", "");
		this.values.put("Date", "");
		this.values.put("Investigation", "");
		this.values.put("Base64Image", "");
	}

	public String getAddress() {
		return this.address == null ? "" : this.address;
	}

	public String getDate() {
		return this.date == null ? "" : this.date;
	}

	public String getDob() {
		return this.dob == null ? "" : this.dob;
	}

	public String getEmail() {
		return this.email == null ? "" : this.email;
	}

	public String getGender() {
		return this.gender == null ? "" : this.gender;
	}

	public String getInvestigation() {
		return this.investigation == null ? "" : this.investigation;
	}

	public String getMobile() {
		return this.mobile == null ? "" : this.mobile;
	}

	public String getName() {
		return this.name == null ? "" : this.name;
	}

	public String getState() {
		return this.state == null ? "" : this.state;
	}

	public String getTitle() {
		return this.title == null ? "" : this.title;
	}

	public HashMap<String, Object> getValues() {
		return this.values;
	}

	public void putBase64Image(String str) {
		this.values.put("Base64Image", str);
	}

	public void putInvestigation(String str) {
		this.values.put("Investigation", str);
	}

	public void setAddress(String str) {
		// A null field compares as "". Setting "" on an unset field changes nothing and sends no
		// notification.
		if (!getAddress().equals(str)) {
			this.address = str;
			this.values.put("address", str);
			notifyPropertyChanged(3);
		}
	}

	public void setDate(String str) {
		if (!getDate().equals(str)) {
			this.date = str;
			this.values.put("Date", this.date);
			notifyPropertyChanged(22);
		}
	}

	public void setDob(String str) {
		if (!getDob().equals(str)) {
			this.dob = str;
			this.values.put("dob", this.dob);
			notifyPropertyChanged(14);
		}
	}

	public void setEmail(String str) {
		if (!getEmail().equals(str)) {
			this.email = str;
			this.values.put("Email", this.email);
			notifyPropertyChanged(24);
		}
	}

	public void setGender(String str) {
		if (!getGender().equals(str)) {
			this.gender = str;
			this.values.put("Gender", this.gender);
			notifyPropertyChanged(5);
		}
	}

	/**
	 * This only updates the field. The "Investigation" map entry changes only through
	 * putInvestigation.
	 */
	public void setInvestigation(String str) {
		if (!getInvestigation().equals(str)) {
			this.investigation = str;
			notifyPropertyChanged(13);
		}
	}

	public void setMobile(String str) {
		if (!getMobile().equals(str)) {
			this.mobile = str;
			this.values.put("Mobile", this.mobile);
			notifyPropertyChanged(6);
		}
	}

	public void setName(String str) {
		if (!getName().equals(str)) {
			this.name = str;
			this.values.put("Name", this.name);
			notifyPropertyChanged(15);
		}
	}

	public void setState(String str) {
		if (!getState().equals(str)) {
			this.state = str;
			this.values.put("state", this.state);
			notifyPropertyChanged(21);
		}
	}

	public void setTitle(String str) {
		if (!getTitle().equals(str)) {
			this.title = str;
			this.values.put("title", this.title);
			notifyPropertyChanged(11);
		}
	}

	public ApiResult validate() {
		// Only the first failed check is reported. An empty message means the form passed.
		String str = "";
		if (getName().isEmpty()) {
			str = "Name required";
		} else if (getMobile().isEmpty()) {
			str = "Mobile number required";
		} else if (getMobile().length() != 10) {
			str = "Mobile number invalid";
		} else if (getAddress().isEmpty()) {
			str = "Address required";
		} else if (getDob().isEmpty()) {
			str = "Date of birth required";
		} else if (getDate().isEmpty()) {
			str = "Appointment date required";
		}
		return new ApiResult(str.isEmpty(), str);
	}
}
