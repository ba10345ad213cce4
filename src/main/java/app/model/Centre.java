package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One collection centre of the lab. Getters return null for a missing key.
 */
public class Centre {
	@SerializedName("NAME")
	public String name;
	@SerializedName("Address")
	public String address;
	@SerializedName("Mobile")
	public String mobile;

	public String getName() {
		return this.name;
	}

	public String getAddress() {
		return this.address;
	}

	public String getMobile() {
		return this.mobile;
	}
}
