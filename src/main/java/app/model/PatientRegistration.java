/*
 * Holds a registration form as observable fields and builds a request map from the values that are
 * set. Each setter stores a changed value and copies it into values. Every setter except setState
 * also notifies a bound property. validate runs eight checks in order and returns the first
 * failure.
 */
package app.model;

import android.util.Patterns;

import androidx.databinding.BaseObservable;

import app.network.soap.ApiResult;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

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
	/**
	 * Starts empty, so it holds only the keys whose setter has stored a changed value.
	 */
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

	public void setAddress(String address) {
		if (!getAddress().equals(address)) {
			this.address = address;
			this.values.put("address", address);
			notifyPropertyChanged(3);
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
			this.values.put("email", this.email);
			notifyPropertyChanged(24);
		}
	}

	public void setMobile(String mobile) {
		if (!getMobile().equals(mobile)) {
			this.mobile = mobile;
			// The request key is mobileno, while the field's JSON name is mobile.
			this.values.put("mobileno", this.mobile);
			notifyPropertyChanged(7);
		}
	}

	public void setName(String name) {
		if (!getName().equals(name)) {
			this.name = name;
			this.values.put("name", this.name);
			notifyPropertyChanged(15);
		}
	}

	public void setState(String state) {
		if (!getState().equals(state)) {
			this.state = state;
			this.values.put("state", this.state);
		}
	}

	public ApiResult validate() {
		String message = "";
		if (getName().isEmpty()) {
			message = "Name is required";
		} else if (getEmail().isEmpty()) {
			message = "Email is required";
		} else if (!Patterns.EMAIL_ADDRESS.matcher(getEmail()).matches()) {
			message = "Invalid email";
		} else if (getMobile().isEmpty()) {
			message = "Phone is required";
		} else if (!Patterns.PHONE.matcher(getMobile()).matches()) {
			message = "Invalid phone";
		} else if (getDob().isEmpty()) {
			message = "Date of birth is required";
		} else if (getAddress().isEmpty()) {
			message = "Address is required";
		} else if (getState().isEmpty()) {
			message = "State is required";
		}
		// Returns true with an empty message only when every check passes.
		return new ApiResult(message.isEmpty(), message);
	}
}
