/*
 * Supplies one row view per time entry in the list given by the activity. Each row shows the
 * entry's name up to its first comma, its number followed by a period, and an on/off switch. Rows
 * are inflated once, sized from stored screen and text metrics in Prefs, and reused through a
 * holder kept in the view's tag. Toggling a switch or touching a row calls back into
 * ClockSettingActivity, so the context must be that activity. A touch slides the row out, then
 * asks for confirmation before deleting it by its number.
 */
package com.ht.dreamerapplication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.bean.TimeBean;
import com.ht.dreamerapplication.utility.Prefs;

import java.util.ArrayList;

public class ClockSettings_ListAdapter extends BaseAdapter {

	/**
	 * This list is shared with the activity, which refills it in place; getCount and getItem read
	 * it live.
	 */
	private ArrayList<TimeBean> arr;
	private Context context;
	private View vTouched;
	private int pos=0;
	private LayoutInflater layoutinflater;
	 /**
	  * Points at the holder of the row most recently passed to getView. setParameters writes
	  * through it, so it must be set before that call.
	  */
	 private HolderListItem holder;
	
    public ClockSettings_ListAdapter(Context context, ArrayList<TimeBean> arr) {
   	  
   	 this.context=context;
       this.arr=arr;
       
   	 layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   	}
    

	@Override
	public int getCount() 
	{		
		
		return arr.size();
	}

	@Override
	public Object getItem(int index) 
	{
		return arr.get(index);
	}

	@Override
	public long getItemId(int position) 
	{
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		
	    if(convertView==null){
			convertView = layoutinflater.inflate(R.layout.layout_time_listitems, null);
			holder=new HolderListItem();
			holder.rl_Display=(RelativeLayout) convertView.findViewById(R.id.rl_Display);
	    	holder.tv_display=(TextView) convertView.findViewById(R.id.tv_display);
	    	holder.tv_yes=(TextView) convertView.findViewById(R.id.tv_yes);
	    	holder.sw_yes=(Switch) convertView.findViewById(R.id.sw_yes);
	    	holder.tv_Number=(TextView) convertView.findViewById(R.id.tv_Number);
	    	
	    	// Sizes and margins are applied only when a row is first inflated; a recycled row
	    	// keeps the values it got then.
	    	holder.tv_yes.setTextSize(TypedValue.COMPLEX_UNIT_PX,Prefs.getInt("textsizesmall", 0));
	    	holder.tv_display.setTextSize(TypedValue.COMPLEX_UNIT_PX,Prefs.getInt("textsizesmall", 0));
	    		holder.tv_Number.setTextSize(TypedValue.COMPLEX_UNIT_PX,Prefs.getInt("textsizesmall", 0));
	    	
	    	holder.sw_yes.getLayoutParams().height=Prefs.getInt("toggleheight", 0);
	    	holder.sw_yes.getLayoutParams().width=Prefs.getInt("togglewidth", 0);
	    	
	    	// The name takes half the stored screen width; with a "widthScreen" of 1080 it is 540
	    	// px.
	    	holder.tv_display.getLayoutParams().width=(int)(Prefs.getInt("widthScreen", 0)*.50);
	    	
	    	holder.param = (RelativeLayout.LayoutParams) holder.tv_yes.getLayoutParams();
			holder.param.rightMargin = Prefs.getInt("marginleft", 0);
			holder.tv_yes.setLayoutParams(holder.param);
			
			holder.param = (RelativeLayout.LayoutParams) holder.tv_display.getLayoutParams();
			holder.param.leftMargin =Prefs.getInt("marginleft", 0);
			
			holder.tv_display.setLayoutParams(holder.param);
			
			holder.rl_Display.setPadding(Prefs.getInt("marginleft", 0), 0,  Prefs.getInt("marginleft", 0), 0);
			// The row is 7% of the stored screen height; with a "heightScreen" of 1920 that is
			// (int)134.4 = 134 px.
			holder.rl_Display.getLayoutParams().height=(int)(Prefs.getInt("heightScreen", 0)*.07);
	    	
			

	    	convertView.setTag(holder);
	    }
	    else{
	    	holder=(HolderListItem) convertView.getTag();
	    }
		
		// Detaching the old listener first stops setChecked in setParameters from firing the
		// previous row's listener and writing its state to the database.
		holder.sw_yes.setOnCheckedChangeListener(null);
		setParameters(position);
		
		
		holder.sw_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				RelativeLayout v = (RelativeLayout) buttonView.getParent();
				TextView tvNumber = (TextView) v.findViewById(R.id.tv_Number);
				
				// The number comes from the row's own text rather than from its position; for
				// example, "3." loses its period, parses to 3 and is passed as "3".
				int localNumber = Integer.parseInt(tvNumber.getText().toString().trim().replace(".", ""));

				String strPosition = "" + localNumber;
				
				if(isChecked){
					
					((ClockSettingActivity) context).updateOnOffinDatabaseByRowNumber(strPosition, true);
				}
				else{
					
					((ClockSettingActivity) context).updateOnOffinDatabaseByRowNumber(strPosition, false);
				}
				
			}
		});
	    
		// Returning false leaves the touch unconsumed, and the animation and dialog start for each
		// touch event the row receives.
		holder.rl_Display.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				
				removeListItem(v);
				return false;
			}
		});
	    
		
	    return convertView;
	}	
	
	private void setParameters(int position){
		
		pos = position;
		
		TimeBean objCity=arr.get(position);
		// Only the text before the first comma is shown; for example, "Paris, France" shows
		// "Paris".
		holder.tv_display.setText(objCity.getCityname().split(",")[0]);
		
		if(objCity.getTimeonoff().equalsIgnoreCase("on")){
			 holder.sw_yes.setChecked(true);
		 }
		 else{
			 holder.sw_yes.setChecked(false);
		}
		 
		// The shown number is the entry's strNumber plus a trailing period, which the switch
		// listener and delete strip again.
		String strLocalNumber =objCity.strNumber;
		
		holder.tv_Number.setText(strLocalNumber+".");
		
		for(int i = 0;i<arr.size();i++) {
			
			holder.sw_yes.isChecked();
		}
		
	}
	
	class HolderListItem {
		
		RelativeLayout rl_Display;
		TextView tv_display,tv_yes;
		Switch sw_yes;
		TextView tv_Number;
		RelativeLayout.LayoutParams param;
    	
	}

	
	/**
	 * Plays the slide-out animation on the row, then after 200 ms shows the confirmation dialog
	 * and cancels the animation. The row is removed only if the user confirms.
	 */
	protected void removeListItem(final View rowView) {
		
		final Animation animation = 
				AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
		
		rowView.startAnimation(animation);
		new Handler().postDelayed(new Runnable(){
			public void run() {
				showAlertDelete(rowView);
				animation.cancel();
			}
		}, 200);
		
		
		
	}
	

	/**
	 * Parses the row number the same way as the switch listener; deleteTimeByNumber then reloads
	 * the data and refreshes this adapter.
	 */
	public void delete(View v) {
		
		RelativeLayout rl=(RelativeLayout) v;
		TextView tv_display = (TextView) rl.findViewById(R.id.tv_display);
		TextView tvNumber = (TextView) rl.findViewById(R.id.tv_Number);

		
		
		int localNumber = Integer.parseInt(tvNumber.getText().toString().trim().replace(".", ""));
		((ClockSettingActivity) context).deleteTimeByNumber("" + localNumber);
		
			
		
	}
	
	private void showAlertDelete(final View v) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(context.getResources().getString(R.string.confirmdelete));
		builder.setMessage(context.getResources().getString(R.string.areyousureyouwant));
		builder.setIcon(R.drawable.delete);
		// YES closes the dialog before delete runs; NO only closes it.
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				delete(v);

			}
		});

		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		builder.show();

	}

	
	private void setTochedView(View vTouched) {
		this.vTouched = vTouched;
	}

}
