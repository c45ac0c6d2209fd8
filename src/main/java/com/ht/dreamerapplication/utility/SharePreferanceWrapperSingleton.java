/*
 * Wraps the SharedPreferences file SecurityAppPref behind one lazily created instance, with typed
 * getters and setters that commit each write immediately. Callers must call setPref with a Context
 * and then setEditor or setEditor1 before any get or set, since pref and editor start null.
 * setPreferances turns screen dimensions into stored layout sizes.
 */
package com.ht.dreamerapplication.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

public class SharePreferanceWrapperSingleton {
	
	/**
	 * Static, so one setPref call serves every caller of the shared instance.
	 */
	private static SharedPreferences pref;
	private SharedPreferences.Editor editor;
	private static SharePreferanceWrapperSingleton singleton = null;
	
	private SharePreferanceWrapperSingleton(){ }

	public static SharePreferanceWrapperSingleton getSingletonInstance(){
		if (singleton == null) singleton = new SharePreferanceWrapperSingleton();
		return singleton;
	}
	
	
	
	
	
	/**
	 * Missing keys read as 0 here, and as 0.0, an empty string or false in the other getters.
	 */
	public int getValueFromSharedPref(String KEY){
		return pref.getInt(KEY, 0);
	}
	
	public float getFloatValueFromSharedPref(String KEY){
		return pref.getFloat(KEY, 0);
	}
	
	
	public void setValueToSharedPref(String KEY, int VALUE) {
		editor.putInt(KEY, VALUE);
		editor.commit();
	}
	
	public void setValueToSharedPref(String KEY, float VALUE) {
		editor.putFloat(KEY, VALUE);
		editor.commit();
	}
	
	public void setValueToSharedPref(String KEY, String VALUE) {
		editor.putString(KEY, VALUE);
		editor.commit();
	}
	
	public String getValueFromShared_Pref(String KEY){
		return pref.getString(KEY, "");
	}
	
	
	public void setValueToSharedPref(String KEY, boolean VALUE) {
		editor.putBoolean(KEY, VALUE);
		editor.commit();
	}
	
	public boolean getBoolValueFromSharedPref(String KEY){
		return pref.getBoolean(KEY, false);
	}
	
	/**
	 * Writes go through singleton1's editor, while the final commit uses this instance's editor,
	 * so both need an editor set first. Example for 1080 by 1920 pixels: textsize and margintop
	 * 57, buttonwidth 324, toggleheight 67, because the casts truncate.
	 */
	public void setPreferances(SharePreferanceWrapperSingleton singleton1,int width,int height,int orientation){
		int widthScreen=0;
		int heightScreen=0;
		
		// In both orientations widthScreen gets the shorter side and heightScreen the longer one.
		if(orientation==Configuration.ORIENTATION_LANDSCAPE){
			if(height>width){
			      widthScreen=width;
	              heightScreen=height;
			}else {
				widthScreen=height;
				heightScreen=width;
			}
		}else{
			if(height>width){
			      widthScreen=width;
	              heightScreen=height;
			}else {
				widthScreen=height;
				heightScreen=width;
			}
		}
		singleton1.setValueToSharedPref("widthScreen", widthScreen);
		singleton1.setValueToSharedPref("heightScreen", heightScreen);
		
		double d1=heightScreen;
		
		int textsize=(int) (d1*(3.0/100.0));
	    
		singleton1.setValueToSharedPref("textsize", textsize);
		
		singleton1.setValueToSharedPref("margintop", textsize);
		
		 double d2=widthScreen;
		 singleton1.setValueToSharedPref("buttonwidth", (int)(d2*0.3));
		 
		 singleton1.setValueToSharedPref("toggleheight", (int)(d1*0.035));
		 singleton1.setValueToSharedPref("togglewidth", (int)(d2*0.14));
		 singleton1.setValueToSharedPref("marginleft", (int)(d2*0.03));
		 singleton1.setValueToSharedPref("textsizesmall", (int)(d1*0.025));
		 singleton1.setValueToSharedPref("textsizelarge", (int)(d1*0.045));
		 
		 editor.commit();
	} 
	
	public void setPref(Context context){
		 pref=context.getSharedPreferences("SecurityAppPref", Context.MODE_PRIVATE);
	}
	
	public void setEditor(){
		editor=pref.edit();
		// Commits the still empty edit right away; setEditor1 only fetches the editor.
		editor.commit();
	}
	
	public void setEditor1(){
		editor=pref.edit();
	}
	
}
