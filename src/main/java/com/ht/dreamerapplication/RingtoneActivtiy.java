/*
 * Shows a list of twelve alarm sound names taken from string resources, plays a preview of
 * whichever row is tapped, and on Done saves the tapped name to Prefs under "SelectedRingtone"
 * before closing. A row tap stores its index in checkedposition and calls initMediaPlayer, which
 * releases the previous player and builds a new one from the raw resource matching the label. The
 * Done handler later reads checkedposition. The single mediaPlayer field is shared by the tap
 * handler, each preview's CountDownTimer, the Done handler and onDestroy.
 */
package com.ht.dreamerapplication;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.utility.Prefs;

import java.util.ArrayList;

public class RingtoneActivtiy extends Activity {

	private MediaPlayer mediaPlayer;
	private RingtonesListAdapter adapter;
	private ListView lv_Sound;
	private TextView tv_Done;
	/**
	 * Labels in display order; a list position indexes this list, and the label text, not the
	 * position, decides which raw sound initMediaPlayer loads.
	 */
	private ArrayList<String> values;
	
	/**
	 * Only written by the Done handler, right before the same value is stored in Prefs.
	 */
	private String selectedRingTone = "";
	
	//Used to check select layout position, 100 means nothing selected
	public int checkedposition = 100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sound);

		values = new ArrayList<String>();
		values.add(getResources().getString(R.string.asending));
		values.add(getResources().getString(R.string.birds));
		values.add(getResources().getString(R.string.classic));
		values.add(getResources().getString(R.string.cuckoo));
		values.add(getResources().getString(R.string.digital));
		values.add(getResources().getString(R.string.electronic));
		values.add(getResources().getString(R.string.fire));
		values.add(getResources().getString(R.string.highTone));
		values.add(getResources().getString(R.string.mbira));
		values.add(getResources().getString(R.string.oldClock));
		values.add(getResources().getString(R.string.rooster));
		values.add(getResources().getString(R.string.schoolBell));
		
		lv_Sound = (ListView) findViewById(R.id.lv_Sound);
		tv_Done = (TextView) findViewById(R.id.tv_Done);
		
		// Sizes come from Prefs in raw pixels; an unset key gives 0.
		tv_Done.setTextSize(TypedValue.COMPLEX_UNIT_PX,Prefs.getInt("textsize", 0));
		// Padding is set only on the left and bottom; the same margintop value also sets both
		// vertical margins below.
		tv_Done.setPadding(Prefs.getInt("marginleft", 0), 0, 0, Prefs.getInt("margintop", 0));
		
		
		// The cast requires tv_Done's parent in layout_sound to be a LinearLayout, otherwise a
		// ClassCastException is thrown here.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_Done.getLayoutParams();
		layoutParams.topMargin = Prefs.getInt("margintop", 0);
		layoutParams.bottomMargin = Prefs.getInt("margintop", 0);
		
		// set value for current layout
		tv_Done.setLayoutParams(layoutParams);

		adapter = new RingtonesListAdapter(this, values);
		lv_Sound.setAdapter(adapter);
		lv_Sound.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id)
			{
				// Stored before playback, so Done saves this row even if the preview fails to
				// start.
				checkedposition = position;
				// This creates a new player on every tap, after stopping and releasing the old one.
				initMediaPlayer(values.get(checkedposition));
				// Captured so the timer can tell whether mediaPlayer still points at the player
				// created by this tap.
				final MediaPlayer preview = mediaPlayer;
				try 
				{
					if (mediaPlayer.isPlaying())
					{
						mediaPlayer.stop();
					}
					// The player from initMediaPlayer is new, so start plays the sound from its
					// beginning.
					mediaPlayer.start();
					
					
					// Limits a preview to 30 seconds. The timer stops only the player it started,
					// so a later tap's preview is left to its own timer.
					new CountDownTimer(30000, 1000) // 30 seconds
	                {

	                         public void onTick(long millisUntilFinished) 
	                          {
	                                    // not used
	                          }

	                          public void onFinish() 
	                          {
	                                try
	                                {
	                                     // Example: a tap at 0 s and another at 10 s. The second
	                                     // tap releases the first player and replaces mediaPlayer,
	                                     // so at 30 s the first timer sees preview != mediaPlayer
	                                     // and does nothing, and the second preview stops at 40 s.
	                                     if (preview == mediaPlayer && mediaPlayer.isPlaying())
	                                     {
	                                          mediaPlayer.stop();
	                                     }
	                                     
	                                     
	                                }
	                                catch(Exception e)
	                                {
	                                    e.printStackTrace();
	                                }
	                          }
	                }.start();
					
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		});

		tv_Done.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				// A value of 100 means no row was tapped on this visit, so the previously saved
				// ringtone is left unchanged.
				if(checkedposition!=100){
					selectedRingTone = values.get(checkedposition);
					Prefs.putString("SelectedRingtone", selectedRingTone);
				}		
				// Stops any preview still running, since its CountDownTimer may not have fired
				// yet.
				if (mediaPlayer != null)
				{
					if (mediaPlayer.isPlaying()) 
					{
						mediaPlayer.stop();
					}
					mediaPlayer.release();
				}

				// Sends the fixed result code 12 to the activity that started this one, whether or
				// not a new sound was saved.
				setResult(12);
				finish();
			}
		});

	}
	@Override
	protected void onResume() {
		super.onResume();
		// onStart and onResume both report the activity as resumed to MyApplication; onPause
		// reports it paused.
		MyApplication.activityResumed();
	}
	@Override
	protected void onStart() {
		super.onStart();
		MyApplication.activityResumed();
	}
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		MyApplication.activityPaused();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void hideSystemUI() 
	{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			{ // below api 19
				getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

			} 
			else 
			{
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{ // 16 or above api
				ActionBar actionBar = getActionBar();
				if (actionBar != null) 
				{
					actionBar.hide();
				}
			
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	// Releases whatever player the last tap left in mediaPlayer.
	if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Stops and releases the current preview and points mediaPlayer at the raw sound whose
	 * localized label matches play, ignoring case. An unmatched name falls back to the ascending
	 * sound. MediaPlayer.create returns null on failure, and that null is stored.
	 */
	private void initMediaPlayer(String play) {
		try {

			// Releasing the old player first keeps at most one preview alive, so a running preview
			// stops as soon as another row is tapped.
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				mediaPlayer.release();
			}

			// Each branch compares the trimmed label, ignoring case, against a string resource and
			// maps it to a raw sound; for example, the birds label loads R.raw.birds.
			if (play.trim().equalsIgnoreCase(getResources().getString(R.string.asending).trim())) {
				mediaPlayer = MediaPlayer.create(this, R.raw.ascending);

			}else if (play.trim().equalsIgnoreCase(getResources().getString(R.string.birds).trim())) {
				mediaPlayer = MediaPlayer.create(this, R.raw.birds);

			}else if (play.trim().equalsIgnoreCase(getResources().getString(R.string.classic))) {
				mediaPlayer = MediaPlayer.create(this, R.raw.classicbit);

			}else if (play.trim().equalsIgnoreCase(getResources().getString(R.string.cuckoo))) {
				mediaPlayer = MediaPlayer.create(this, R.raw.cuckoopreview);

			}else if (play.trim().equalsIgnoreCase(getResources().getString(R.string.digital))) {
				mediaPlayer = MediaPlayer.create(this, R.raw.digitalpreview);

			}else if (play.trim().equalsIgnoreCase(getResources().getString(R.string.electronic))) {
				mediaPlayer = MediaPlayer.create(this, R.raw.electronicpreview);

			}else if (play.trim().equalsIgnoreCase(getResources().getString(R.string.fire))) {
				mediaPlayer = MediaPlayer.create(this, R.raw.fire);

			}else if (play.trim().equalsIgnoreCase(getResources().getString(R.string.highTone))) {
				mediaPlayer = MediaPlayer.create(this, R.raw.hightonepreview);

			}else if (play.trim().equalsIgnoreCase(getResources().getString(R.string.mbira))) {
				mediaPlayer = MediaPlayer.create(this, R.raw.mbira);

			}else if (play.trim().equalsIgnoreCase(getResources().getString(R.string.oldClock))) {
				mediaPlayer = MediaPlayer.create(this, R.raw.oldclockpreview);

			}else if (play.trim().equalsIgnoreCase(getResources().getString(R.string.rooster))) {
				mediaPlayer = MediaPlayer.create(this, R.raw.roosterpreview);

			}else if (play.trim().equalsIgnoreCase(getResources().getString(R.string.schoolBell))) {
				mediaPlayer = MediaPlayer.create(this, R.raw.schoolbell);

			}else{
				mediaPlayer = MediaPlayer.create(this, R.raw.ascending);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
