/*
 * One weather row as strings. The temperature is a rounded whole number with no unit, and the
 * condition is the first "weather" entry's "main" text. The place name is shown up to its first
 * comma.
 */
package com.ht.dreamerapplication.bean;

public class WeatherBean {

	public String strNumber;

	private String onOff;
	private String weatherTemperature;
	private String cityname;
	private String condition;

	public String getOnOff() {
		return onOff;
	}

	public void setOnOff(String onOff) {
		this.onOff = onOff;
	}

	public String getWeatherTemperature() {
		return weatherTemperature;
	}

	public void setWeatherTemperature(String weatherTemperature) {
		this.weatherTemperature = weatherTemperature;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}
}
