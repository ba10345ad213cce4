/*
 * Carries a patient's profile read by Gson from the JSON keys Address, dob, email, Mobile, NAME
 * and state. Getters return the raw fields, so a key absent from the JSON gives null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class PatientDetails {
	@SerializedName("Address")
	public String address;
	@SerializedName("dob")
	public String dob;
	@SerializedName("email")
	public String email;
	@SerializedName("Mobile")
	public String mobile;
	@SerializedName("NAME")
	public String name;
	@SerializedName("state")
	public String state;

	public String getAddress() {
		return this.address;
	}

	public String getDob() {
		return this.dob;
	}

	public String getEmail() {
		return this.email;
	}

	public String getMobile() {
		return this.mobile;
	}

	public String getName() {
		return this.name;
	}

	public String getState() {
		return this.state;
	}
}
