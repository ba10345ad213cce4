/*
 * Describes one orderable test, read from JSON by Gson and passed between Android components as a
 * Parcelable. The rate is a double. getItem and getRate supply the text shown by TestRateBinding
 * and TestItemBindingImpl.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TestItem implements Parcelable {
	public static final Creator<TestItem> CREATOR = new Creator<TestItem>() {
		@Override
		public TestItem createFromParcel(Parcel parcel) {
			return new TestItem(parcel);
		}

		@Override
		public TestItem[] newArray(int size) {
			return new TestItem[size];
		}
	};
	@SerializedName("Item")
	public String item;
	@SerializedName("Rate")
	public double rate;
	@SerializedName("SubCategory")
	public String subCategory;
	@SerializedName("Tests")
	public String tests;
	@SerializedName("typeid")
	public String typeId;

	/**
	 * Reads fields in the order writeToParcel writes them, with rate as a double between the
	 * strings, so both methods must change together.
	 */
	public TestItem(Parcel parcel) {
		this.typeId = parcel.readString();
		this.item = parcel.readString();
		this.subCategory = parcel.readString();
		this.rate = parcel.readDouble();
		this.tests = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getItem() {
		return this.item;
	}

	public double getRate() {
		return this.rate;
	}

	public String getTests() {
		return this.tests;
	}

	public String getTypeId() {
		return this.typeId;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.typeId);
		parcel.writeString(this.item);
		parcel.writeString(this.subCategory);
		parcel.writeDouble(this.rate);
		parcel.writeString(this.tests);
	}
}
