package app.model;

import android.util.Patterns;

import androidx.databinding.BaseObservable;

import app.network.soap.ApiResult;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Registration form. values starts empty and gains a key only after a setter stores a changed
 * value.
 */
public class PatientRegistration extends BaseObservable {
	@SerializedName("address")
	public String address;
	@SerializedName("dob")
	public String dob;
	@SerializedName("email")
	public String email;
	@SerializedName("mobile")
	public String mobile;
	@SerializedName("name")
	public String name;
	@SerializedName("state")
	public String state;
	public HashMap<String, Object> values = new HashMap<>();

	public String getAddress() {
		return this.address == null ? "" : this.address;
	}

	public String getDob() {
		return this.dob == null ? "" : this.dob;
	}

	public String getEmail() {
		return this.email == null ? "" : this.email;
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

	public HashMap<String, Object> getValues() {
		return this.values;
	}

	public void setAddress(String str) {
		if (!getAddress().equals(str)) {
			this.address = str;
			this.values.put("address", str);
			notifyPropertyChanged(3);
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
			this.values.put("email", this.email);
			notifyPropertyChanged(24);
		}
	}

	public void setMobile(String str) {
		if (!getMobile().equals(str)) {
			this.mobile = str;
			// The map key is "mobileno", unlike the field's own name, "mobile".
			this.values.put("mobileno", this.mobile);
			notifyPropertyChanged(7);
		}
	}

	public void setName(String str) {
		if (!getName().equals(str)) {
			this.name = str;
			this.values.put("name", this.name);
			notifyPropertyChanged(15);
		}
	}

	public void setState(String str) {
		if (!getState().equals(str)) {
			this.state = str;
			this.values.put("state", this.state);
		}
	}

	public ApiResult validate() {
		// Checks run in order and the first failure wins. The email and phone formats are checked
		// only once those fields are non-empty.
		String str = "";
		if (getName().isEmpty()) {
			str = "Name is required";
		} else if (getEmail().isEmpty()) {
			str = "Email is required";
		} else if (!Patterns.EMAIL_ADDRESS.matcher(getEmail()).matches()) {
			str = "Invalid email";
		} else if (getMobile().isEmpty()) {
			str = "Phone is required";
		} else if (!Patterns.PHONE.matcher(getMobile()).matches()) {
			str = "Invalid phone";
		} else if (getDob().isEmpty()) {
			str = "Date of birth is required";
		} else if (getAddress().isEmpty()) {
			str = "Address is required";
		} else if (getState().isEmpty()) {
			str = "State is required";
		}
		return new ApiResult(str.isEmpty(), str);
	}
}
