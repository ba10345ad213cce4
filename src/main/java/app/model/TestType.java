/*
 * Pairs a test name with its type string, both read by Gson from the keys testname and TYPE.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TestType {
	@SerializedName("testname")
	public String testName;
	@SerializedName("TYPE")
	public String type;

	public String getTestName() {
		return this.testName;
	}

	public String getType() {
		return this.type;
	}
}
