/*
 * Shows the alarm screen over the lock screen, finds the ringing alarm's row in the database and
 * plays its sound in a loop that a 50-second timer ends. onCreate has to keep its order: views are
 * injected before setParameters sizes them from Prefs, and currentAlarmBean is loaded before
 * playAlarm reads its sound and label. Stop and snooze both silence the player, re-register a
 * repeating alarm for the same time tomorrow through AlarmManager, clear the window flags and
 * finish. Snooze also registers a broadcast five minutes after the tap, and stop switches a
 * "Never" alarm off. Wake locks are taken and dropped across the pause, resume and destroy
 * callbacks.
 */
package com.ht.dreamerapplication;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.bean.AlarmBean;
import com.ht.dreamerapplication.utility.CommonMethods;
import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.Prefs;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Full-screen alarm dialog shown when an alarm fires. It finds its alarm by the HH:mm that the
 * broadcast carries (else the current one) among stored alarm times, plays the alarm's sound for
 * up to 50 seconds, and offers stop or snooze.
 */
public class AlarmShow extends Activity {

      /**
       * Opened in onCreate; every alarm lookup, position lookup and on/off update in this activity
       * goes through it.
       */
      public DatabaseHandler dbh;
      @InjectView(R.id.tv_custom_text)TextView tv_custom_text;
      @InjectView(R.id.btn_snooze)Button btn_snooze;
      @InjectView(R.id.btn_stop)Button btn_stop;
      @InjectView(R.id.rl_Dialog)RelativeLayout rl_Dialog;
	  private PowerManager.WakeLock fullWakeLock;
	  private PowerManager.WakeLock partialWakeLock;
      /**
       * Loaded by time in onCreate and read by playAlarm, both button handlers, getSnoozTime and
       * the two scheduling methods.
       */
      public AlarmBean currentAlarmBean;
      private RelativeLayout.LayoutParams param;
      /**
       * Created by initMediaPlayer and shared with the button handlers, the 50-second timer and
       * onDestroy, which releases it and sets it to null.
       */
      MediaPlayer mediaPlayer;
      public AlarmSettingActivity asa;
      /**
       * Holds the stored sound name that playAlarm passes to initMediaPlayer for matching.
       */
      public String currentSound;

      @Override
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.layout_alarm_dialog);
          
          // Must come before setParameters and playAlarm, which both use the injected views.
          ButterKnife.inject(this);
          
          // The locks have to exist before the first onResume or onPause touches them.
          createWakeLocks();
          
          // These flags let the dialog appear over the lock screen, turn the screen on and keep it
          // on while the alarm rings; both buttons clear them again before finishing.
          this.getWindow().addFlags(
                      WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                              | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                              | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                              | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
          // Touches outside the dialog window do not finish the activity, so the alarm is not
          // dismissed by accident.
          setFinishOnTouchOutside(false);
          
          

          dbh = new DatabaseHandler(this);
          // Device-local calendar; only the hour of day and minute are used, to build the HH:mm
          // fallback key.
          Calendar c = Calendar.getInstance();

          // Fetch current time details
          int hour = c.get(Calendar.HOUR_OF_DAY);
          int min = c.get(Calendar.MINUTE);

          // The alarm is looked up by the time its broadcast carries (a snooze fires at another
          // minute than the stored one), or else by the current minute.
          String currentTime = CommonMethods.getStringTimeFromTime(hour, min);
          String alarmTime = getIntent().getStringExtra(MyBroadcastReceiver.EXTRA_ALARM_TIME);

          // A snooze registered from a 07:00 alarm fires around 07:05 with "07:00" as its extra,
          // so the lookup still finds the 07:00 row instead of searching for 07:05.
          currentAlarmBean = dbh.getAlarmBeanByTime(alarmTime != null ? alarmTime : currentTime);

          // Applies text sizes and padding, and hides snooze when it is off, before the sound
          // starts.
          setParameters();

          asa = CommonMethods.asa;

          playAlarm();
      }

      

     /**
      * Loads the sound, shows the label, wires both buttons, then starts looping playback;
      * initMediaPlayer falls back to the ascending sound for any name it does not match.
      */
     private void playAlarm(){
    	 currentSound = currentAlarmBean.getSound();
  	   	 initMediaPlayer(currentSound);

  	   	 tv_custom_text.setText(currentAlarmBean.getLabel());
  	   	 
  	   	 btn_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 50-second timer may already have stopped the player, so stop is called only
                // while it still plays.
                if(mediaPlayer!=null && mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
                // Stop on a repeating alarm re-arms it for the same time tomorrow. A "Never"
                // alarm is switched off in the database instead, also once the sound has ended.
                if(!currentAlarmBean.getRepeat().equalsIgnoreCase("Never")){
                    // The alarm's database position is the PendingIntent request code; registering
                    // again under the same code with FLAG_UPDATE_CURRENT updates the pending
                    // intent already held for that code.
                    setToRepeat(dbh.getAlarmPositionByTime(currentAlarmBean.getTime()));
                }
                else
                	dbh.updateAlarmOnOffByAlarmTime(currentAlarmBean.getTime(), false);
                // Clearing the flags before finish returns the lock screen and screen timeout to
                // their normal behaviour.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
                finish();
            }
        });

  	   // Snooze silences the sound, schedules a new broadcast five minutes after the tap, re-arms
  	   // a repeating alarm for tomorrow and closes the dialog.
  	   btn_snooze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mediaPlayer!=null && mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }

                // Taken at the moment of the tap; its milliseconds also give the snooze trigger
                // time below.
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_WEEK);

                // getToday turns DAY_OF_WEEK into a three-letter name such as "Mon".
                String today = getToday(day);

                // The stored alarm time plus five minutes, for example 07:58 gives 08:03.
                String tm = getSnoozTime();

                ArrayList<AlarmBean> alarmList = dbh.getActivateAlarmData();

                for (int i=0;i<alarmList.size();i++){
                    AlarmBean alarm = alarmList.get(i);
                    if(tm.equals(alarm.getTime())){
                       String repeat =  alarm.getRepeat();
                        if(today.contains(repeat)){

                        }
                    }
                }

                // Snooze fires five minutes (300000 ms) from the moment of the tap, not from the
                // alarm's stored time. Its request code is the negated alarm number, so the
                // next-day alarm that setToRepeat registers under the number does not replace it.
                setToSnoozTime(calendar.getTimeInMillis() + 5*60*1000, -dbh.getAlarmPositionByTime(currentAlarmBean.getTime()));

                // A repeating alarm gets both a pending snooze and a pending next-day alarm; a
                // "Never" alarm is left enabled here, unlike after stop.
                if(!currentAlarmBean.getRepeat().equalsIgnoreCase(getResources().getString(R.string.never))){
                    setToRepeat(dbh.getAlarmPositionByTime(currentAlarmBean.getTime()));
                }

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
                finish();
            }
        });
  	   // Looping keeps the sound going until stop, snooze, onDestroy or the timer below ends it.
  	   mediaPlayer.setLooping(true);
	   mediaPlayer.start();
	   
	   // Runs 50000 ms with 100 ms ticks; onTick does nothing and only onFinish acts, stopping the
	   // sound if it is still playing at that point.
	   new CountDownTimer(50000, 100) {

		     public void onTick(long millisUntilFinished) {
		     }

		     public void onFinish() {
		    	 if(mediaPlayer!=null && mediaPlayer.isPlaying()){
		                mediaPlayer.stop();
		    	   }
		            }
		 }.start();
     }

      // Returns the current alarm time shifted by five minutes, as HH:mm
      public String getSnoozTime(){
          // Expects HH:mm; splitting on ':' puts the hour at index 0 and the minute at index 1,
          // and parseInt throws if either part is not a number.
          String tm = currentAlarmBean.getTime();

          String[] splitTm =  tm.split(":");
          String strMin = splitTm[1];
          String strHr = splitTm[0];
          int minuteInt = Integer.parseInt(strMin);
          int hrInt = Integer.parseInt(strHr);
          String newTm = "";

          // From :55 on, adding five crosses the hour: the minute becomes minute minus 55 and the
          // hour rises by one, with 23 wrapping to 00, e.g. 23:57 gives 00:02 and 09:58 gives
          // 10:03.
          if(minuteInt >= 55){
              if(hrInt==23){
                  if(minuteInt==55){
                      newTm = "00:00";
                  }
                  if(minuteInt==56){
                      newTm = "00:01";
                  }
                  if(minuteInt==57){
                      newTm = "00:02";
                  }
                  if(minuteInt==58){
                      newTm = "00:03";
                  }
                  if(minuteInt==59){
                      newTm = "00:04";
                  }
              }else{
                  if(minuteInt==55){
                      newTm = (hrInt + 1) + ":" + "00";
                  }
                  if(minuteInt==56){
                      newTm = (hrInt + 1) + ":" + "01";
                  }
                  if(minuteInt==57){
                      newTm = (hrInt + 1) + ":" + "02";
                  }
                  if(minuteInt==58){
                      newTm = (hrInt + 1) + ":" + "03";
                  }
                  if(minuteInt==59){
                      newTm = (hrInt + 1) + ":" + "04";
                  }
              }

                 // The branch above can yield an unpadded hour such as "8:03" from 07:58, so the
                 // result is parsed again and both parts are zero-padded to two digits, giving
                 // 08:03.
                 String[] splitNTm = newTm.split(":");
              String strNTMinut = splitNTm[1];
              String strNTHour = splitNTm[0];
              int NTMinutInt = Integer.parseInt(strNTMinut);
              int NTHrInt = Integer.parseInt(strNTHour);

              if(NTHrInt <= 9){
                  newTm ="0" + NTHrInt + ":";
              }else{
                  newTm = NTHrInt +":";
              }

              if(NTMinutInt <= 9){
                  newTm +="0"+NTMinutInt;
              }else{
                  newTm += NTMinutInt;
              }
          }else{
              // Below :55 the hour stays and only the minute moves, e.g. 06:07 gives 06:12 and
              // 06:03 gives 06:08 after padding.
              if(hrInt <= 9){
                  newTm ="0" + hrInt + ":";
              }else{
                  newTm = hrInt + ":";
              }
              minuteInt = minuteInt + 5;
              if(minuteInt <= 9){
                  newTm += "0"+minuteInt;
              }else{
                  newTm += minuteInt;
              }
          }
          return newTm;
      }
      /**
       * Reads pixel text sizes and paddings from Prefs, each 0 when unset, then, if the alarm's
       * snooze setting is "off", hides snooze and lets stop fill the row.
       */
      public void setParameters(){
    	  tv_custom_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsize", 0));
    	  btn_snooze.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizesmall",0));
    	  btn_stop.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizesmall",0));
    	  // The single "marginleft" value pads both left and right, and "margintop" pads both top
    	  // and bottom.
    	  rl_Dialog.setPadding(Prefs.getInt("marginleft",0), Prefs.getInt("margintop",0), Prefs.getInt("marginleft",0), Prefs.getInt("margintop",0));
    	  if(currentAlarmBean!=null){
    		  if(currentAlarmBean.getSnoozOnOff().equals("off")){
    			  btn_snooze.setVisibility(View.GONE);
    			  // With snooze GONE, stop is laid out again with height MATCH_PARENT, weight 2
    			  // and centered gravity.
    			  btn_stop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
    			  LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f);
    			  params1.gravity = Gravity.CENTER;
    			  btn_stop.setLayoutParams(params1);
    			  }
    	  }
    	 
    	  // The cast needs the label's parent to be a RelativeLayout; its bottom margin reuses
    	  // "margintop", so the gap below the label matches the dialog's top padding.
    	  param = (RelativeLayout.LayoutParams)tv_custom_text.getLayoutParams();
    	  param.bottomMargin=(Prefs.getInt("margintop",0));
    	  
    	  tv_custom_text.setLayoutParams(param);
      }
      /**
       * Compares the sound name, trimmed and ignoring case, with the names in string resources and
       * creates a player for the matching raw file; an unmatched name gets the ascending sound.
       */
      private void initMediaPlayer(String sound) {
          try {

              if(sound.trim().equalsIgnoreCase(getResources().getString(R.string.asending).trim())){
                  mediaPlayer = MediaPlayer.create(this, R.raw.ascending);
              }
              else if(sound.trim().equalsIgnoreCase(getResources().getString(R.string.birds).trim())){
                  mediaPlayer = MediaPlayer.create(this, R.raw.birds);
              }
              else if(sound.trim().equalsIgnoreCase(getResources().getString(R.string.classic).trim())){
                 mediaPlayer = MediaPlayer.create(this, R.raw.classicbit);
              }
              else if(sound.trim().equalsIgnoreCase(getResources().getString(R.string.cuckoo).trim())){
                  mediaPlayer = MediaPlayer.create(this, R.raw.cuckoopreview);
              }
              else if(sound.trim().equalsIgnoreCase(getResources().getString(R.string.digital).trim())){
                   mediaPlayer = MediaPlayer.create(this, R.raw.digitalpreview);
              }
              else if(sound.trim().equalsIgnoreCase(getResources().getString(R.string.electronic).trim())){
                 mediaPlayer = MediaPlayer.create(this, R.raw.electronicpreview);
              }
              else if(sound.trim().equalsIgnoreCase(getResources().getString(R.string.fire).trim())){
                 mediaPlayer = MediaPlayer.create(this, R.raw.fire);
              }
              else if(sound.trim().equalsIgnoreCase(getResources().getString(R.string.highTone).trim())){
                  mediaPlayer = MediaPlayer.create(this, R.raw.hightonepreview);
              }
              else if(sound.trim().equalsIgnoreCase(getResources().getString(R.string.mbira).trim())){
                 mediaPlayer = MediaPlayer.create(this, R.raw.mbira);
              }
              else if(sound.trim().equalsIgnoreCase(getResources().getString(R.string.oldClock).trim())){
                  mediaPlayer = MediaPlayer.create(this, R.raw.oldclockpreview);
              }
              else if(sound.trim().equalsIgnoreCase(getResources().getString(R.string.rooster).trim())){
                  mediaPlayer = MediaPlayer.create(this, R.raw.roosterpreview);
              }
              else if(sound.trim().equalsIgnoreCase(getResources().getString(R.string.schoolBell).trim())){
                  mediaPlayer = MediaPlayer.create(this, R.raw.schoolbell);
              }
              else{
                  mediaPlayer = MediaPlayer.create(this, R.raw.ascending);
              }

          } catch (Exception e) {
              e.printStackTrace();
          }

      }

    /**
     * Registers a one-shot RTC_WAKEUP broadcast for the alarm's HH:mm on today's date plus 24
     * hours, carrying the alarm time so the next AlarmShow finds the same row; a "Never" alarm
     * registers nothing.
     */
    private void setToRepeat(int alarmPosition){
        if (!(currentAlarmBean.getRepeat().equalsIgnoreCase(this
                .getResources().getString(R.string.never)))) {
            // Set Alarm To Repeat
            Intent intent2 = new Intent(this,
                    MyBroadcastReceiver.class);
            intent2.putExtra(MyBroadcastReceiver.EXTRA_ALARM_TIME, currentAlarmBean.getTime());
            // With FLAG_UPDATE_CURRENT, a later call under the same request code reuses this
            // PendingIntent and replaces its extras.
            PendingIntent pendingIntent = PendingIntent
                    .getBroadcast(getBaseContext(), alarmPosition,
                            intent2,
                            PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            String[] data = currentAlarmBean.getTime().split(":");
            int minute = Integer.parseInt(data[1]);
            int hours = Integer.parseInt(data[0]);

            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);

            Calendar calendar = Calendar.getInstance();
            // Seconds are set to zero; e.g. a 07:30 alarm stopped at 07:31 on the 5th is scheduled
            // for 07:30:00 on the 6th.
            calendar.set(year, month, day, hours, minute, 0);
            // Same time on the next day
            manager.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis()+(24*60*60*1000), pendingIntent);
        }
    }

    /**
     * Registers a one-shot wake-up broadcast at the given epoch milliseconds under request code
     * sendCode, carrying the original alarm time rather than the snooze time.
     */
    private void setToSnoozTime(long timeInMillis, int sendCode){
        Intent intent2 = new Intent(this,
                MyBroadcastReceiver.class);
        intent2.putExtra(MyBroadcastReceiver.EXTRA_ALARM_TIME, currentAlarmBean.getTime());
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(getBaseContext(), sendCode,
                        intent2,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        manager.set(AlarmManager.RTC_WAKEUP,timeInMillis, pendingIntent);
    }

	    /**
	     * Wake locks are only created here. The partial lock is acquired on pause and released on
	     * resume or destroy, and the full lock only acquired by wakeDevice.
	     */
	    protected void createWakeLocks()
	    {
	        // Get instance of Power Manager
	        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	         
	        // Create a bright wake lock
	        fullWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "Loneworker - FULL WAKE LOCK") ;
	         
	        // Create a partial wake lock
	        partialWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,  "Loneworker - PARTIAL WAKE LOCK");
	    }
	     
	    /* 
	     * (non-Javadoc)
	     * @see android.app.Activity#onPause()
	     */
	    @Override
	    protected void onPause()
	    {
	        // Call the parent onPause
	        super.onPause() ;
	         
	        // Acquire partial wake lock
	        partialWakeLock.acquire();
	    }
	     
	     
	    /*
	     * (non-Javadoc)
	     * @see android.app.Activity#onResume()
	     */
	    @Override
	    protected void onResume()
	    {
	        // Call the parent onResume
	        super.onResume();
	         
	        // Release the any wake locks
	        if (fullWakeLock.isHeld()) fullWakeLock.release() ;
	        // Each release is guarded by isHeld, because releasing a reference-counted wake lock
	        // that is not held throws.
	        if (partialWakeLock.isHeld()) partialWakeLock.release() ;
	    }
	     
	    /*
	     * (non-Javadoc)
	     * @see android.app.Activity#onDestroy()
	     */
	    @Override
	    protected void onDestroy()
	    {
	        // Call the parent onDestroy
	        super.onDestroy();
	         
	        // Stop any currently playing alarm sound and free the player; the 50-second timer then
	        // finds no player
	        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop() ;
	        // release frees the player's resources, and the field is nulled because a released
	        // player must not be used again.
	        if (mediaPlayer != null) mediaPlayer.release() ;
	        mediaPlayer = null;

	        // Release the partial wake lock that onPause acquired on the way here
	        if (partialWakeLock.isHeld()) partialWakeLock.release() ;
	    }
	     
	    /**
	     * Wake device functionality.
	     */
	    public void wakeDevice()
	    {
	        // The full lock was created with ACQUIRE_CAUSES_WAKEUP, so acquiring it also turns the
	        // screen on.
	        fullWakeLock.acquire() ;
	         
	        // Get instance of Keyguard service and unlock screen
	        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
	        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("TAG");
	         
	        // Disabling the keyguard hides the lock screen until this KeyguardLock re-enables it.
	        kl.disableKeyguard();
	    }

     
     
      /**
       * Maps a Calendar.DAY_OF_WEEK value to a three-letter English day name, the form the snooze
       * handler compares with an alarm's repeat text; a value outside SUNDAY to SATURDAY gives
       * null.
       */
      private String getToday(int day) {

          switch (day) {
              case Calendar.SUNDAY:
                  // Current day is Sunday
                  return "Sun";

              case Calendar.MONDAY:
                  // Current day is Monday
                  return "Mon";
              case Calendar.TUESDAY:
                  return "Tue";
              case Calendar.WEDNESDAY:
                  return "Wed";
              case Calendar.THURSDAY:
                  return "Thu";
              case Calendar.FRIDAY:
                  return "Fri";
              case Calendar.SATURDAY:
                  return "Sat";
          }
          return null;
      }
}
