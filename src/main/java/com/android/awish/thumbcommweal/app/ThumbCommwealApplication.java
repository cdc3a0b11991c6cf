/*
 * Starts process-wide services once, in Application.onCreate: ShareSDK, the Volley RequestManager
 * and JPush, each given a context.
 */
package com.android.awish.thumbcommweal.app;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.android.awish.thumbcommweal.net.volley.RequestManager;

public class ThumbCommwealApplication extends Application {
	
	/**
	 * Public and non-final, so any code can change it at runtime.
	 */
	public static boolean DEBUG =  true ;

	@Override
	public void onCreate() {
		super.onCreate();
		ShareSDK.initSDK(getApplicationContext());
		RequestManager.init(this);
		JPushInterface.init(getApplicationContext());

	}
	
	
}
