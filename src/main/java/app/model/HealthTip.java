package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One health tip; icon is a Base64 image. Getters return null for a missing key.
 */
public class HealthTip {
	@SerializedName("title")
	public String title;
	@SerializedName("subtitle")
	public String subtitle;
	@SerializedName("icon")
	public String icon;

	public String getTitle() {
		return this.title;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	public String getIcon() {
		return this.icon;
	}
}
