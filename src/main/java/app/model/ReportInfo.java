/*
 * Describes one report as read by Gson: date, patient name, a ready indicator, the report URL and
 * the title, all kept as strings. Getters return the raw fields, so missing keys give null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ReportInfo {
	@SerializedName("ReportDate")
	public String date;
	@SerializedName("NAME")
	public String name;
	@SerializedName("Report_Ready")
	public String reportReady;
	@SerializedName("Reporturl")
	public String reportUrl;
	@SerializedName("ReportTitle")
	public String title;

	public String getDate() {
		return this.date;
	}

	public String getName() {
		return this.name;
	}

	public String getReportReady() {
		return this.reportReady;
	}

	public String getReportUrl() {
		return this.reportUrl;
	}

	public String getTitle() {
		return this.title;
	}
}
