/*
 * Holds the message and status flag of a reply read by Gson; an absent status key leaves it false.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {
	@SerializedName("message")
	public String message;
	@SerializedName("status")
	public boolean status;

	public String getMessage() {
		return this.message;
	}

	public boolean getStatus() {
		return this.status;
	}
}
