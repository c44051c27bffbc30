/*
 * Each public method other than geApi appends an entry to the shared static calls list and prints
 * it: the method name plus its arguments, formatted by Arrays.deepToString. The method then
 * answers its listener at once. login succeeds only when the supersdk.user property is non-empty,
 * canEnter passes only a non-empty service id, and pay always fails. activity_creat must run
 * before EndGame, since the dialog uses that activity. register_logoutListen must run before
 * logout.
 */
package com.supersdk.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.CanEnterListen;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the channel's login and payment SDK, a sign-in and billing service that is not rebuilt. Every call is
 * recorded in order and printed. Login signs in the account named by the system property supersdk.user; payment
 * always answers unpaid.
 */
public class SuperHelper {
	private static final SuperHelper api = new SuperHelper();
	public static final List<String> calls = new ArrayList<String>();
	private Activity activity;
	private LogoutListen logoutListen;

	public static SuperHelper geApi() {
		return api;
	}

	private void record(String method, Object... args) {
		String entry = method + Arrays.deepToString(args);
		System.out.println("SuperHelper." + entry);
		calls.add(entry);
	}

	public void register_logoutListen(LogoutListen listen) {
		record("register_logoutListen");
		logoutListen = listen;
	}

	public void logout() {
		record("logout");
		logoutListen.logout_success("logout");
	}

	public void login(LoginListen listen) {
		record("login");
		String user = System.getProperty("supersdk.user");
		if (user == null || user.isEmpty()) {
			listen.login_defeat("no account");
			return;
		}
		listen.login_success(new JSONObject(Map.of("super_user_id", user, "token", UUID.randomUUID().toString())).toString());
	}

	public void pay(SupersdkPay pay, PayListen listen) {
		record("pay", pay);
		listen.pay_defeat("unpaid");
	}

	public void setData(GameInfor infor, GameInforListen listen) {
		record("setData", infor);
		listen.game_info_success("ok");
	}

	public void canEnter(GameInfor infor, CanEnterListen listen) {
		record("canEnter", infor);
		listen.canEnterListen(infor.getService_id() != null && !infor.getService_id().isEmpty());
	}

	public void EndGame(final LogoutGameListen listen) {
		record("EndGame");
		new AlertDialog.Builder(activity).setMessage("Exit the game?").setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listen.confirm();
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listen.cancel();
			}
		}).show();
	}

	public void activity_creat(Activity activity, Bundle savedInstanceState) {
		record("activity_creat", activity, savedInstanceState);
		this.activity = activity;
	}

	public void activity_start() { record("activity_start"); }
	public void activity_restart() { record("activity_restart"); }
	public void activity_resume() { record("activity_resume"); }
	public void activity_pause() { record("activity_pause"); }
	public void activity_stop() { record("activity_stop"); }
	public void activity_destroy() { record("activity_destroy"); }
	public void activity_save_instance_state(Bundle outState) { record("activity_save_instance_state", outState); }
	public void activity_restore_instance_state(Bundle savedInstanceState) { record("activity_restore_instance_state", savedInstanceState); }
	public void activity_Result(int requestCode, int resultCode, Intent data) { record("activity_Result", requestCode, resultCode, data); }
	public void activity_newIntent(Intent intent) { record("activity_newIntent", intent); }
	public void activity_configurationChanged(Configuration config) { record("activity_configurationChanged", config); }

	public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		record("activity_RequestPermissionsResult", requestCode, permissions, grantResults);
	}
}
