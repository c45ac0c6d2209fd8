/*
 * Adapts a list of sound names to rows of layout_listitems_sound, each showing the name beside a
 * check control, with padding, text size and control size read from Prefs when a row is first
 * inflated.
 */
package com.ht.dreamerapplication;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.utility.Prefs;

import java.util.ArrayList;

public class RingtonesListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> arrSound;
	private LayoutInflater inflater;
	/**
	 * Shared holder field, reassigned on every getView call, so it refers only to the row
	 * currently being bound.
	 */
	private HolderListItem holder;
	private int selectedPosition = 0;
	
	public RingtonesListAdapter(Context context, ArrayList<String> arrSound) {
		this.context = context;
		this.arrSound = arrSound;
		this.inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arrSound.size();
	}

	@Override
	public Object getItem(int position) {
		return arrSound.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.layout_listitems_sound, null);
			holder = new HolderListItem();
			holder.rl_Ringtone = (RelativeLayout) view
					.findViewById(R.id.rl_Ringtone);
			holder.tv_Ringtone = (TextView) view.findViewById(R.id.tv_Ringtone);
			holder.rb_Ringtone = (InertCheckBox) view
					.findViewById(R.id.rb_Ringtone);

			// Vertical padding is half of margintop using integer division; for example, 25 gives
			// 12 above and 12 below.
			holder.rl_Ringtone.setPadding(Prefs.getInt("marginleft", 0), 
					(Prefs.getInt("margintop", 0)/2), 
					Prefs.getInt("marginleft", 0), 
					(Prefs.getInt("margintop", 0)/2));
			
			holder.tv_Ringtone.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
	                Prefs.getInt("textsizesmall", 0));
			
			holder.rb_Ringtone.setBackgroundResource(R.drawable.single_radio_chice);

			// The control is a square 4% of heightScreen; for example, 1800 gives 72 by 72 px, and
			// an unset value gives 0.
			holder.rb_Ringtone.getLayoutParams().height = (int) (Prefs.getInt("heightScreen", 0)*.04);
			holder.rb_Ringtone.getLayoutParams().width = (int) (Prefs.getInt("heightScreen", 0)*.04);

			view.setTag(holder);
		} else {
			holder = (HolderListItem) view.getTag();
		}

		// Set on each call because a recycled row still shows the label it was last bound to.
		holder.tv_Ringtone.setText(arrSound.get(position));

		return view;
	}

	class HolderListItem {
		RelativeLayout rl_Ringtone;
		TextView tv_Ringtone;
		InertCheckBox rb_Ringtone;
	}
}
