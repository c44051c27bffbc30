package com.velnolix.sdk.qipa;

import com.supersdk.application.SuperApplication;

/**
 * Application 初始化
 *
 */
public class GameApplication extends SuperApplication {
	
	
	/**
	 * Keep the super call so the SuperApplication base setup still runs, then build the one QiPaActivity.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		new QiPaActivity();
	}
	

}
