/*
 * Keeps one shared wrapper around the system LocationManager that reports whether GPS or network
 * location is on and opens the system location settings.
 */
package com.bramevel.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class LocationHelper {
	 private LocationManager locationManager;
	 private Context context;
	 public static LocationHelper instance;
		
	     public LocationHelper(Context context){
	     this.context= context;
	     if(locationManager==null){
	      locationManager= (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	     }
	    }
	 
	        /**
	         * Double-checked locking on the class creates the instance once. The first context
	         * passed in is kept and later ones are ignored.
	         */
	        public static LocationHelper getInstance(Context context){
	     if(instance==null) {
	      synchronized(LocationHelper.class){
	       if(instance==null) {
	        instance= new LocationHelper(context);
	       }
	      }
	     }
	     return instance;
	    }
	    //判断是否有GPS或者网络定位开启
	    public boolean isLocationEnabled(){
	     if(locationManager==null){
	      locationManager= (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	     }
	     return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
	             || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	    }
     // 跳转到系统定位设置页面
	    public void openLocationSettings() {
	      Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	      // NEW_TASK lets a non-Activity context start the settings screen, and
	      // EXCLUDE_FROM_RECENTS keeps that screen out of the recent-apps list.
	      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
	                                                      context.startActivity(intent);
	    }
}
