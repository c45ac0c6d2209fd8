package com.ht.dreamerapplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives an alarm's broadcast and opens AlarmShow in a new task, handing on the alarm's time.
 */
public class MyBroadcastReceiver extends BroadcastReceiver {

	public static final String EXTRA_ALARM_TIME = "alarmTime";

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent show = new Intent(context, AlarmShow.class);
		show.putExtra(EXTRA_ALARM_TIME, intent.getStringExtra(EXTRA_ALARM_TIME));
		show.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(show);
	}
}
