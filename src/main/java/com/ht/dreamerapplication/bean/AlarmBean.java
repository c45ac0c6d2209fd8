/*
 * Holds one alarm row as strings, which DatabaseHandler reads back by time. Time is "HH:mm", and
 * the on/off and snooze flags are "on" or "off". alarmNumber is the decimal number that
 * AlarmSettingActivity uses as the alarm's request code.
 */
package com.ht.dreamerapplication.bean;

public class AlarmBean {

	private String time;
	private String onOff;
	private String repeat;
	private String label;
	private String sound;
	private String snoozOnOff;
	private String alarmNumber;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getOnOff() {
		return onOff;
	}

	public void setOnOff(String onOff) {
		this.onOff = onOff;
	}

	public String getRepeat() {
		return repeat;
	}

	public void setRepeat(String repeat) {
		this.repeat = repeat;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public String getSnoozOnOff() {
		return snoozOnOff;
	}

	public void setSnoozOnOff(String snoozOnOff) {
		this.snoozOnOff = snoozOnOff;
	}

	public String getAlarmNumber() {
		return alarmNumber;
	}

	public void setAlarmNumber(String alarmNumber) {
		this.alarmNumber = alarmNumber;
	}
}
