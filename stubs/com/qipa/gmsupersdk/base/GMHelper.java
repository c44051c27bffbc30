package com.qipa.gmsupersdk.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qipa.gmsupersdk.constant.FunctionType;

/** Stand-in for the GM store SDK: the store is a plain dialog whose "Top up" button calls the top-up listener. */
public class GMHelper {
	private static GMHelper api;

	public static void init(Activity activity) {
		System.out.println("GMHelper.init " + activity);
		api = new GMHelper();
	}

	public static GMHelper geApi() {
		return api;
	}

	public void openGMStore(FunctionType type, Activity activity, final IGmTopupListen listen) {
		System.out.println("GMHelper.openGMStore " + type);
		new AlertDialog.Builder(activity).setTitle(type.name()).setPositiveButton("Top up", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listen.onTopupClick();
			}
		}).show();
	}
}
