/*
 * Listeners are matched to events by string equality on these values. QiPaExample raises names
 * read as plain text, so changing a value also changes what its events file must say.
 */
package com.velnolix.body.event;

/**
 * The names of the events that the game raises; each value is its own name.
 */
public class ZEventMgr {
	public static final String qipa_init = "qipa_init";
	public static final String qipa_Login = "qipa_Login";
	/**
	 * In the tests qipa_pay carries eleven strings: order, product id, product name, price, count,
	 * server id, server name, role id, role name, a tenth value, remark; the price must parse as a
	 * number.
	 */
	public static final String qipa_pay = "qipa_pay";
	public static final String qipa_Logout = "qipa_Logout";
	/**
	 * The three role events take server name before server id and role name before role id, the
	 * reverse of qipa_pay; qipa_SelectServer takes the id, then the name.
	 */
	public static final String qipa_Createrole = "qipa_Createrole";
	public static final String qipa_Entergame = "qipa_Entergame";
	public static final String qipa_Upgrade = "qipa_Upgrade";
	public static final String qipa_SelectServer = "qipa_SelectServer";
	public static final String qipa_OpenGmStore = "qipa_OpenGmStore";
	public static final String Override_onRestoreInstanceState = "Override_onRestoreInstanceState";
	public static final String Override_onSaveInstanceState = "Override_onSaveInstanceState";
	public static final String Override_onCreate = "Override_onCreate";
	public static final String Override_onStart = "Override_onStart";
	public static final String Override_onRestart = "Override_onRestart";
	public static final String Override_onActivityResult = "Override_onActivityResult";
	public static final String Override_onNewIntent = "Override_onNewIntent";
	public static final String Override_onPause = "Override_onPause";
	public static final String Override_onResume = "Override_onResume";
	public static final String Override_onStop = "Override_onStop";
	public static final String Override_onDestroy = "Override_onDestroy";
	public static final String Override_onConfigurationChanged = "Override_onConfigurationChanged";
	public static final String Override_onRequestPermissionsResult = "Override_onRequestPermissionsResult";
	public static final String Override_onBackPressed = "Override_onBackPressed";
}
