package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * image_path is held as an int, not a path string.
 */
public class ImageInfo {
	@SerializedName("image_path")
	public int imagePath;

	public ImageInfo(int i, String str, int i2) {
		this.imagePath = i2;
	}

	public int getImagePath() {
		return this.imagePath;
	}
}
