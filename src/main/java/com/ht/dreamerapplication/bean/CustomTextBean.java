/*
 * One custom text row, holding its text and its on/off flag as a string.
 */
package com.ht.dreamerapplication.bean;

public class CustomTextBean {

	private String onOff;
	private String customText;

	public String getOnOff() {
		return onOff;
	}

	public void setOnOff(String onOff) {
		this.onOff = onOff;
	}

	public String getCustomText() {
		return customText;
	}

	public void setCustomText(String customText) {
		this.customText = customText;
	}
}
