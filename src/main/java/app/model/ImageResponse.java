/*
 * Carries one image string read by Gson from the JSON key image.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ImageResponse {
	@SerializedName("image")
	public String image;

	public String getImage() {
		return this.image;
	}
}
