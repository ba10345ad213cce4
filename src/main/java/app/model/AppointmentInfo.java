/*
 * Holds one appointment read from JSON by Gson or restored from a Parcel, and can write itself
 * back to a Parcel to pass between Android components. The string getters turn missing values into
 * empty strings, so views can show them without null checks.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppointmentInfo implements Parcelable {
	public static final Creator<AppointmentInfo> CREATOR = new Creator<AppointmentInfo>() {
		@Override
		public AppointmentInfo createFromParcel(Parcel parcel) {
			return new AppointmentInfo(parcel);
		}

		@Override
		public AppointmentInfo[] newArray(int size) {
			return new AppointmentInfo[size];
		}
	};
	@SerializedName("App_Date")
	public String appDate;
	@SerializedName("dtEntry")
	public String entryDate;
	@SerializedName("id")
	public int id;
	@SerializedName("NAME")
	public String name;
	@SerializedName("Status")
	public String status;

	/**
	 * Fields are read in the same order writeToParcel writes them: id, name, status, entryDate,
	 * appDate. Changing one order without the other mixes up the values.
	 */
	public AppointmentInfo(Parcel parcel) {
		this.id = parcel.readInt();
		this.name = parcel.readString();
		this.status = parcel.readString();
		this.entryDate = parcel.readString();
		this.appDate = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAppDate() {
		return this.appDate == null ? "" : this.appDate;
	}

	public String getEntryDate() {
		return this.entryDate == null ? "" : this.entryDate;
	}

	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name == null ? "" : this.name;
	}

	public String getStatus() {
		return this.status == null ? "" : this.status;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.id);
		parcel.writeString(this.name);
		parcel.writeString(this.status);
		parcel.writeString(this.entryDate);
		parcel.writeString(this.appDate);
	}
}
