/*
 * Holds an integer imagePath, set by the constructor or read by Gson from the key image_path.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ImageInfo {
	@SerializedName("image_path")
	public int imagePath;

	public ImageInfo(int id, String title, int imagePath) {
		this.imagePath = imagePath;
	}

	public int getImagePath() {
		return this.imagePath;
	}
}
