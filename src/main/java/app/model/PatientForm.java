/*
 * Collects an appointment form entered by the user and keeps a request map in step with it. Each
 * setter updates a field, copies the value into values under its request key and notifies the
 * bound property. validate then checks the required fields in a fixed order. getValues returns the
 * live map held in the field.
 */
package app.model;

import androidx.databinding.BaseObservable;

import app.network.soap.ApiResult;

import java.util.HashMap;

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
	 * Keys use the request's own casing, such as Name, Email and Date next to title, dob and
	 * address, so they do not match the field names.
	 */
	public HashMap<String, Object> values = new HashMap<>();

	public PatientForm() {
		// Seeding every key with an empty string means the map holds each key even for fields that
		// are never set.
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

	public void putBase64Image(String base64Image) {
		this.values.put("Base64Image", base64Image);
	}

	public void putInvestigation(String investigation) {
		this.values.put("Investigation", investigation);
	}

	public void setAddress(String address) {
		// The comparison goes through the getter, which maps null to an empty string. Setting an
		// empty string on a fresh form therefore changes nothing and sends no notification.
		// Passing null does pass the check and stores null in both the field and the map.
		if (!getAddress().equals(address)) {
			this.address = address;
			this.values.put("address", address);
			notifyPropertyChanged(3);
		}
	}

	public void setDate(String date) {
		if (!getDate().equals(date)) {
			this.date = date;
			this.values.put("Date", this.date);
			notifyPropertyChanged(22);
		}
	}

	public void setDob(String dob) {
		if (!getDob().equals(dob)) {
			this.dob = dob;
			this.values.put("dob", this.dob);
			notifyPropertyChanged(14);
		}
	}

	public void setEmail(String email) {
		if (!getEmail().equals(email)) {
			this.email = email;
			this.values.put("Email", this.email);
			notifyPropertyChanged(24);
		}
	}

	public void setGender(String gender) {
		if (!getGender().equals(gender)) {
			this.gender = gender;
			this.values.put("Gender", this.gender);
			notifyPropertyChanged(5);
		}
	}

	public void setInvestigation(String investigation) {
		// The map's Investigation entry is written only by putInvestigation; this setter changes
		// the field and notifies.
		if (!getInvestigation().equals(investigation)) {
			this.investigation = investigation;
			notifyPropertyChanged(13);
		}
	}

	public void setMobile(String mobile) {
		if (!getMobile().equals(mobile)) {
			this.mobile = mobile;
			this.values.put("Mobile", this.mobile);
			notifyPropertyChanged(6);
		}
	}

	public void setName(String name) {
		if (!getName().equals(name)) {
			this.name = name;
			this.values.put("Name", this.name);
			notifyPropertyChanged(15);
		}
	}

	public void setState(String state) {
		if (!getState().equals(state)) {
			this.state = state;
			this.values.put("state", this.state);
			notifyPropertyChanged(21);
		}
	}

	public void setTitle(String title) {
		if (!getTitle().equals(title)) {
			this.title = title;
			this.values.put("title", this.title);
			notifyPropertyChanged(11);
		}
	}

	public ApiResult validate() {
		String message = "";
		// The first failing check sets the message and the rest are skipped. For example, name "A"
		// with mobile "98765" fails the ten-character length check and yields "Mobile number
		// invalid".
		if (getName().isEmpty()) {
			message = "Name required";
		} else if (getMobile().isEmpty()) {
			message = "Mobile number required";
		} else if (getMobile().length() != 10) {
			message = "Mobile number invalid";
		} else if (getAddress().isEmpty()) {
			message = "Address required";
		} else if (getDob().isEmpty()) {
			message = "Date of birth required";
		} else if (getDate().isEmpty()) {
			message = "Appointment date required";
		}
		// An empty message means every check passed, so the first argument is true only when all
		// six checks pass.
		return new ApiResult(message.isEmpty(), message);
	}
}
