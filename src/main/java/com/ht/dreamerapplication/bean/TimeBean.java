/*
 * One clock row, holding a time zone ID, its on/off flag and the place name. The display shows the
 * part of the name before the first comma.
 */
package com.ht.dreamerapplication.bean;

public class TimeBean {

	public String strNumber;

	private String timezone;
	private String timeonoff;
	private String cityname;

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getTimeonoff() {
		return timeonoff;
	}

	public void setTimeonoff(String timeonoff) {
		this.timeonoff = timeonoff;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
}
