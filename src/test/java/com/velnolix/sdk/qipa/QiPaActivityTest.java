/*
 * Drives UnityActivity under Robolectric and checks what each raised event makes the SDK and Unity
 * see, using the calls SuperHelper records and the messages UnityPlayer keeps. Each test launches
 * a fresh activity. Reset then clears every static list, listener and property, so the next test
 * starts empty. Assertions compare recorded strings, so a prefix or a regex is used where a field
 * holds a time or a random token.
 */
package com.velnolix.sdk.qipa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.qipa.gmsupersdk.base.GMHelper;
import com.supersdk.presenter.SuperHelper;
import com.unity3d.player.UnityPlayer;
import com.velnolix.body.UnityActivity;
import com.velnolix.body.event.ZEvent;
import com.velnolix.body.event.ZEventCenter;
import com.velnolix.body.event.ZEventMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The jobs, each raised as the game raises it, with GameApplication and UnityActivity joined as the program joins them. */
@RunWith(RobolectricTestRunner.class)
public class QiPaActivityTest {
	/**
	 * Order as the role events read it: server name, server id, role name, role id, level, money,
	 * vip, guild, power.
	 */
	private static final String[] ROLE = {"Server1", "s1", "Hero", "r1", "10", "500", "3", "Guild", "9000"};
	private ActivityController<UnityActivity> controller;
	private UnityActivity activity;

	@Before
	public void launch() {
		// setup() runs onCreate, onStart and onResume, so each test starts with the four launch
		// calls already recorded.
		controller = Robolectric.buildActivity(UnityActivity.class).setup();
		activity = controller.get();
	}

	/** Robolectric builds a new GameApplication for each test while static state stays. */
	@After
	public void reset() throws Exception {
		// Without clearing, listeners from earlier tests stay registered, and each event would
		// also be handled once for every earlier launch.
		Field listeners = ZEventCenter.class.getDeclaredField("listeners");
		listeners.setAccessible(true);
		((Map<?, ?>) listeners.get(null)).clear();
		// Nulled so that the next test's assertNotNull proves its own launch set the GM api.
		Field gm = GMHelper.class.getDeclaredField("api");
		gm.setAccessible(true);
		gm.set(null, null);
		SuperHelper.calls.clear();
		UnityPlayer.messages.clear();
		// Unset means login fails, which failedLoginSendsNothing relies on.
		System.clearProperty("supersdk.user");
	}

	private static void raise(String name, String... args) {
		// The cast makes the String[] serve as args itself, so each string sits at its own index
		// and arg1 stays null.
		ZEventCenter.dispatchEvent(new ZEvent(name, null, (Object[]) args));
	}

	private static String lastCall() {
		return SuperHelper.calls.get(SuperHelper.calls.size() - 1);
	}

	private static void click(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		// The dialog's button handler posts the listener call and the dismissal to the main
		// looper, so idling runs them before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startBindsTheHelpersAndRegistersTheLogoutListener() {
		// The launch records register_logoutListen before activity_creat, which gets this activity
		// and a null Bundle because nothing was saved.
		assertEquals(Arrays.asList("register_logoutListen[]", "activity_creat[" + activity + ", null]", "activity_start[]", "activity_resume[]"),
				SuperHelper.calls);
		assertNotNull(GMHelper.geApi());
	}

	@Test
	public void loginSendsUserAndToken() {
		System.setProperty("supersdk.user", "1001");
		raise(ZEventMgr.qipa_Login);
		assertEquals(1, UnityPlayer.messages.size());
		// The token is a random UUID, so only the user id 1001 and the * separator are matched
		// exactly.
		assertTrue(UnityPlayer.messages.get(0), UnityPlayer.messages.get(0).matches("SdkCallBack\\.OnLoginSuccess\\(1001\\*.+\\)"));
	}

	@Test
	public void failedLoginSendsNothing() {
		raise(ZEventMgr.qipa_Login);
		assertEquals("login[]", lastCall());
		assertTrue(UnityPlayer.messages.isEmpty());
	}

	@Test
	public void payHandsTheOrderToTheSdk() {
		raise(ZEventMgr.qipa_pay, "ord1", "p1", "Gem", "6.00", "2", "s1", "Server1", "r1", "Hero", "10", "x");
		// Price "6.00" arrives as Float 6.0 and count "2" as int 2; the tenth string does not
		// appear in the order, and pay_time varies, so only the prefix is checked.
		assertTrue(lastCall(), lastCall().startsWith("pay[SupersdkPay{game_order_sn=ord1, good_id=p1, good_name=Gem, money=6.0, count=2, "
				+ "service_id=s1, service_name=Server1, role_id=r1, role_name=Hero, remark=x, pay_time="));
	}

	@Test
	public void nonNumericPriceStartsNoPayment() {
		assertThrows(NumberFormatException.class,
				() -> raise(ZEventMgr.qipa_pay, "ord1", "p1", "Gem", "six", "2", "s1", "Server1", "r1", "Hero", "10", "x"));
		// The exception escapes dispatchEvent before pay is called, so the last call is still the
		// launch's activity_resume.
		assertFalse(lastCall().startsWith("pay"));
	}

	@Test
	public void roleEventsReportTheirRoleType() {
		String[][] events = {{ZEventMgr.qipa_Createrole, "createrole"}, {ZEventMgr.qipa_Entergame, "enterserver"}, {ZEventMgr.qipa_Upgrade, "levelup"}};
		for (String[] event : events) {
			raise(event[0], ROLE);
			// Experience repeats the level 10, describe is empty and role_time varies, so only
			// role_type tells the three events apart.
			assertTrue(lastCall(), lastCall().startsWith("setData[GameInfor{role_type=" + event[1] + ", service_name=Server1, service_id=s1, "
					+ "role_id=r1, role_name=Hero, role_level=10, money=500, vip=3, partyName=Guild, power_value=9000, experience=10, describe=, role_time="));
		}
	}

	@Test
	public void selectServerAnswersYesOrNo() {
		raise(ZEventMgr.qipa_SelectServer, "s1", "Server1");
		assertTrue(lastCall(), lastCall().contains("service_name=Server1, service_id=s1,"));
		// An empty server id makes canEnter answer false, hence No.
		raise(ZEventMgr.qipa_SelectServer, "", "Server1");
		assertEquals(Arrays.asList("SdkCallBack.OnLoginSuccess(Yes)", "SdkCallBack.OnLoginSuccess(No)"), UnityPlayer.messages);
	}

	@Test
	public void logoutReachesUnity() {
		raise(ZEventMgr.qipa_Logout);
		assertEquals("logout[]", lastCall());
		// The logout answer reaches Unity through the listener registered at launch, with an empty
		// message.
		assertEquals(Arrays.asList("SdkCallBack.OnLogout()"), UnityPlayer.messages);
	}

	@Test
	public void gmStoreTopUpOpensTheShop() {
		raise(ZEventMgr.qipa_OpenGmStore);
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("SdkCallBack.OnOpenGmStore(openShopFromGMStore)"), UnityPlayer.messages);
	}

	@Test
	public void lifecycleReachesTheSdkWithItsArguments() {
		Bundle saved = new Bundle();
		Intent intent = new Intent("open");
		Intent request = new Intent("pick");
		Intent result = new Intent("picked");
		Configuration config = new Configuration();
		SuperHelper.calls.clear();
		// restart() runs onRestart then onStart, which is why activity_start follows
		// activity_restart in the expected list.
		controller.pause().saveInstanceState(saved).stop().restart().restoreInstanceState(saved).resume().newIntent(intent);
		activity.startActivityForResult(request, 5);
		shadowOf(activity).receiveResult(request, 1, result);
		activity.onConfigurationChanged(config);
		activity.onRequestPermissionsResult(7, new String[] {"android.permission.CAMERA"}, new int[] {0});
		controller.pause().stop().destroy();
		List<String> expected = Arrays.asList("activity_pause[]", "activity_save_instance_state[" + saved + "]",
				"activity_stop[]", "activity_restart[]", "activity_start[]", "activity_restore_instance_state[" + saved + "]",
				"activity_resume[]", "activity_newIntent[" + intent + "]", "activity_Result[5, 1, " + result + "]",
				"activity_configurationChanged[" + config + "]", "activity_RequestPermissionsResult[7, [android.permission.CAMERA], [0]]",
				"activity_pause[]", "activity_stop[]", "activity_destroy[]");
		// Arrays print through deepToString, so the permissions and grant results read
		// [android.permission.CAMERA] and [0].
		assertEquals(expected, SuperHelper.calls);
	}

	@Test
	public void cancelAtTheExitPromptKeepsTheGameRunning() {
		// The back key only opens the exit prompt; finishing is left to its buttons.
		activity.onBackPressed();
		assertEquals("EndGame[]", lastCall());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void busReachesEveryListenerOfANameAndNoOther() {
		List<String> heard = new ArrayList<String>();
		ZEventCenter.addStateListener("a", event -> heard.add("a1 " + event.arg1));
		ZEventCenter.addStateListener("a", event -> heard.add("a2 " + event.arg1));
		ZEventCenter.addStateListener("b", event -> heard.add("b " + event.arg1));
		ZEventCenter.dispatchEvent(new ZEvent("a", "x"));
		ZEventCenter.dispatchEvent(new ZEvent("nobody", "y"));
		assertEquals(Arrays.asList("a1 x", "a2 x"), heard);
	}
}
