/*
 * Turns every Activity callback into a synchronous ZEventCenter dispatch, so all platform work is
 * done by listeners. Each override calls super before it raises, so listeners run with the
 * activity already in its new lifecycle state. An exception from a listener escapes the callback
 * after super has finished. When nothing listens to a name, the event is dropped and only the
 * default Activity behaviour is left, which for the back key means nothing happens.
 */
package com.velnolix.body;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.velnolix.body.event.ZEvent;
import com.velnolix.body.event.ZEventCenter;
import com.velnolix.body.event.ZEventMgr;

/**
 * The game's launcher Activity. It raises qipa_init with itself first, then an Override_* event for each lifecycle
 * method, with that method's own arguments in args.
 */
public class UnityActivity extends Activity {
	/** The Unity object that receives the SDK callbacks. */
	public String UnitySkdCallBack = "SdkCallBack";

	/**
	 * Extra arguments become args and arg1 stays null; primitives are boxed, so
	 * onActivityResult(5, 1, data) arrives as args [Integer 5, Integer 1, data] and listeners must
	 * cast.
	 */
	private void raise(String name, Object... args) {
		ZEventCenter.dispatchEvent(new ZEvent(name, null, args));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters here: qipa_init listeners get the activity as arg1 and run to completion
		// before Override_onCreate goes out, so whatever they set up is in place for it.
		ZEventCenter.dispatchEvent(new ZEvent(ZEventMgr.qipa_init, this));
		raise(ZEventMgr.Override_onCreate, savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		raise(ZEventMgr.Override_onStart);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		raise(ZEventMgr.Override_onRestart);
	}

	@Override
	protected void onResume() {
		super.onResume();
		raise(ZEventMgr.Override_onResume);
	}

	@Override
	protected void onPause() {
		super.onPause();
		raise(ZEventMgr.Override_onPause);
	}

	@Override
	protected void onStop() {
		super.onStop();
		raise(ZEventMgr.Override_onStop);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		raise(ZEventMgr.Override_onDestroy);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		raise(ZEventMgr.Override_onSaveInstanceState, outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		raise(ZEventMgr.Override_onRestoreInstanceState, savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		raise(ZEventMgr.Override_onActivityResult, requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		raise(ZEventMgr.Override_onNewIntent, intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		raise(ZEventMgr.Override_onConfigurationChanged, newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The two arrays go in as single elements of args, not spread out.
		raise(ZEventMgr.Override_onRequestPermissionsResult, requestCode, permissions, grantResults);
	}

	/** The SDK's exit prompt decides whether the game ends, so the default finish is not called. */
	@Override
	public void onBackPressed() {
		// With no listener for Override_onBackPressed the back key has no effect, since
		// super.onBackPressed is never called.
		raise(ZEventMgr.Override_onBackPressed);
	}
}
