/*
 * Connects game events raised through ZEventCenter to SuperHelper and GMHelper SDK calls, and
 * sends results back to Unity with UnityPlayer.UnitySendMessage, addressed to the object named by
 * unityActivity.UnitySkdCallBack. The constructor registers one ZEventDispatch per event key. The
 * qipa_init handler must fire first, because it stores the UnityActivity and SuperHelper that the
 * other handlers use. Game actions unpack string arrays from event.args and post their SDK calls
 * to the UI thread with runOnUiThread: login, pay, role data, server check, logout and GM store.
 * Activity lifecycle events are forwarded straight to the matching SuperHelper activity_ methods.
 */
package com.velnolix.sdk.qipa;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.velnolix.body.UnityActivity;
import com.velnolix.body.event.ZEvent;
import com.velnolix.body.event.ZEventCenter;
import com.velnolix.body.event.ZEventDispatch;
import com.velnolix.body.event.ZEventMgr;
import com.qipa.gmsupersdk.base.GMHelper;
import com.qipa.gmsupersdk.base.IGmTopupListen;
import com.qipa.gmsupersdk.constant.FunctionType;
import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.CanEnterListen;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;
import com.supersdk.presenter.SuperHelper;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class QiPaActivity {
	/**
	 * Null until Start_ZEvent copies it from event.arg1; every runOnUiThread hop and every Unity
	 * callback goes through it.
	 */
	private UnityActivity unityActivity;
	/**
	 * Taken from SuperHelper.geApi() in Start_ZEvent and used by the lifecycle handlers, init and
	 * logout; the other methods call geApi() again instead.
	 */
	private SuperHelper superHelper;


	/**
	 * The dispatcher fields are declared below, but Java runs instance field initializers before
	 * the constructor body, so none of the listeners passed here is null.
	 */
	public QiPaActivity() {
		System.out.println("=========kuaiwanActivity");
		ZEventCenter.addStateListener(ZEventMgr.qipa_init, this.Start_ZEvent);
		ZEventCenter.addStateListener(ZEventMgr.qipa_Login, this.Login_ZEvent);
		ZEventCenter.addStateListener(ZEventMgr.qipa_pay, this.Pay_ZEvent);
		ZEventCenter.addStateListener(ZEventMgr.qipa_Logout, this.logout_ZEvent);
		ZEventCenter.addStateListener(ZEventMgr.qipa_Createrole,this.Createrole_ZEvent);
		ZEventCenter.addStateListener(ZEventMgr.qipa_Entergame, this.Entergame_ZEvent);
		ZEventCenter.addStateListener(ZEventMgr.qipa_Upgrade, this.Upgrade_ZEvent);
		ZEventCenter.addStateListener(ZEventMgr.qipa_SelectServer, this.SelectServer_ZEvent);
		//====================================================================打开GM商店页面
		ZEventCenter.addStateListener(ZEventMgr.qipa_OpenGmStore, this.OpenGmStore_ZEvent);
		ZEventCenter.addStateListener(ZEventMgr.Override_onRestoreInstanceState, this.onRestoreInstanceState_ZEvent);
		ZEventCenter.addStateListener(ZEventMgr.Override_onSaveInstanceState, this.onSaveInstanceState_ZEvent);

		ZEventCenter.addStateListener(ZEventMgr.Override_onCreate, this.onCreate_ZEvent);
		ZEventCenter.addStateListener(ZEventMgr.Override_onStart, this.onStart_ZEvent);
		ZEventCenter.addStateListener(ZEventMgr.Override_onRestart, this.onReStartEvent);
		ZEventCenter.addStateListener(ZEventMgr.Override_onActivityResult, this.onActivityResultEvent);
		ZEventCenter.addStateListener(ZEventMgr.Override_onNewIntent, this.onNewIntentEvent);
		ZEventCenter.addStateListener(ZEventMgr.Override_onPause, this.onPause_ZEvent);
		ZEventCenter.addStateListener(ZEventMgr.Override_onResume, this.onResume_ZEvent);
		ZEventCenter.addStateListener(ZEventMgr.Override_onStop, this.onStop_ZEvent);
		ZEventCenter.addStateListener(ZEventMgr.Override_onDestroy, this.onDestroy_ZEvent);
		ZEventCenter.addStateListener(ZEventMgr.Override_onConfigurationChanged, this.onConfigurationChanged);
		ZEventCenter.addStateListener(ZEventMgr.Override_onRequestPermissionsResult, this.onRequestPermissionsResult);
		ZEventCenter.addStateListener(ZEventMgr.Override_onBackPressed, this.backPressed_ZEvent);
	}

	/**
	 * Expects event.arg1 to be the UnityActivity, since a different type throws
	 * ClassCastException; GMHelper is initialised before QiPaInit posts the logout listener
	 * registration.
	 */
	private ZEventDispatch Start_ZEvent = new ZEventDispatch() {
		public void Changed(ZEvent event) {
			System.out.println("=================Start_ZEvent");
			unityActivity = (UnityActivity) event.arg1;
			superHelper  = SuperHelper.geApi();
			GMHelper.init(unityActivity);

			QiPaInit();
		}
	};
	private ZEventDispatch Login_ZEvent = new ZEventDispatch() {
		public void Changed(ZEvent event) {
			System.out.println("=================Login_ZEvent");
			QiPaLogin();
		}
	};
	/**
	 * args must hold at least nine Strings in UpdateRoleInfo order: servername, serverid,
	 * rolename, roleid, rolelevel, balance, vipLevel, group, battle; fewer throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private ZEventDispatch Createrole_ZEvent = new ZEventDispatch() {
		public void Changed(ZEvent event) {
			System.out.println("=================Createrole_ZEvent");
			Object[] roleInfo = event.args;
			UpdateRoleInfo((String) roleInfo[0], (String) roleInfo[1],(String) roleInfo[2], (String) roleInfo[3],(String) roleInfo[4], (String) roleInfo[5],(String) roleInfo[6], (String) roleInfo[7],(String) roleInfo[8],"createrole");
		}
	};
	/**
	 * Same nine-String layout as Createrole_ZEvent, reported with role type "enterserver".
	 */
	private ZEventDispatch Entergame_ZEvent = new ZEventDispatch() {
		public void Changed(ZEvent event) {
			System.out.println("=================Entergame_ZEvent");
			Object[] roleInfo = event.args;
			UpdateRoleInfo((String) roleInfo[0], (String) roleInfo[1],(String) roleInfo[2], (String) roleInfo[3],(String) roleInfo[4], (String) roleInfo[5],(String) roleInfo[6], (String) roleInfo[7],(String) roleInfo[8],"enterserver");
		}
	};

	/**
	 * args must hold eleven Strings: orderno, productid, name, price, buynum, serverid,
	 * servername, roleid, rolename, rolelevel, extends_info.
	 */
	private ZEventDispatch Pay_ZEvent = new ZEventDispatch() {
		public void Changed(ZEvent event) {
			System.out.println("=================Pay_ZEvent");
			Object[] payInfo = event.args;
			// Price goes through Float.parseFloat ("6.00" gives 6.0f) and the count through
			// Integer.parseInt ("1" gives 1); a count such as "1.0" throws NumberFormatException
			// before the SDK is called.
			QiPaPay((String) payInfo[0], (String) payInfo[1],(String) payInfo[2], Float.parseFloat((String) payInfo[3]),
					Integer.parseInt((String) payInfo[4]), (String) payInfo[5],(String) payInfo[6], (String) payInfo[7],(String) payInfo[8],(String) payInfo[9],(String) payInfo[10]);
		}
	};

	/**
	 * Same nine-String layout as Createrole_ZEvent, reported with role type "levelup".
	 */
	private ZEventDispatch Upgrade_ZEvent = new ZEventDispatch() {
		public void Changed(ZEvent event) {
			System.out.println("=================Upgrade_ZEvent");
			Object[] roleInfo = event.args;
			UpdateRoleInfo((String) roleInfo[0], (String) roleInfo[1],(String) roleInfo[2], (String) roleInfo[3],(String) roleInfo[4], (String) roleInfo[5],(String) roleInfo[6], (String) roleInfo[7],(String) roleInfo[8],"levelup");
		}

	};
	/**
	 * args[0] is the server id and args[1] the server name, in the order SelectServer takes them.
	 */
	private ZEventDispatch SelectServer_ZEvent = new ZEventDispatch() {
		public void Changed(ZEvent event) {
			System.out.println("=================SelectServer_ZEvent");
			Object[] serverInfo = event.args;
			SelectServer((String) serverInfo[0], (String) serverInfo[1]);
		}
	};

	private ZEventDispatch logout_ZEvent = new ZEventDispatch() {
		public void Changed(ZEvent event) {
			System.out.println("=================Logout_ZEvent");
			QiPaLogout();
		}
	};
	private ZEventDispatch OpenGmStore_ZEvent = new ZEventDispatch() {
		public void Changed(ZEvent event) {
			System.out.println("=================gmStore_ZEvent");
			QiPaOpenGmStore();
		}
	};

	/**
	 * The lifecycle handlers from here on dereference superHelper, so they rely on qipa_init
	 * having been dispatched before any of these events.
	 */
	private ZEventDispatch onStart_ZEvent = new ZEventDispatch() {
		@Override
		public void Changed(ZEvent zEvent) {
			System.out.println("=================onStart_ZEvent");
			superHelper.activity_start();
		}
	};
	/**
	 * args[0] is the Bundle handed to the activity's onCreate, passed on together with the stored
	 * activity.
	 */
	private ZEventDispatch onCreate_ZEvent = new ZEventDispatch() {
		@Override
		public void Changed(ZEvent zEvent) {
			System.out.println("=================onCreate_ZEvent");
			superHelper.activity_creat(unityActivity, (Bundle) zEvent.args[0]);
		}
	};
	private ZEventDispatch onSaveInstanceState_ZEvent = new ZEventDispatch() {
		@Override
		public void Changed(ZEvent zEvent) {
			System.out.println("=================onSaveInstanceState_ZEvent");
			superHelper.activity_save_instance_state((Bundle) zEvent.args[0]);
		}
	};
	private ZEventDispatch onRestoreInstanceState_ZEvent = new ZEventDispatch() {
		@Override
		public void Changed(ZEvent zEvent) {
			System.out.println("=================onRestoreInstanceState_ZEvent");
			superHelper.activity_restore_instance_state((Bundle) zEvent.args[0]);
		}
	};

	private ZEventDispatch onStop_ZEvent = new ZEventDispatch() {
		@Override
		public void Changed(ZEvent zEvent) {
			System.out.println("=================onStop_ZEvent");
			superHelper.activity_stop();
		}
	};
	private ZEventDispatch onReStartEvent = new ZEventDispatch() {
		@Override
		public void Changed(ZEvent zEvent) {
			System.out.println("=================onReStartEvent");
			superHelper.activity_restart();
		}
	};
	/**
	 * Request and result codes are read through toString before parseInt, so either Integer or
	 * String arguments work: Integer 100 becomes "100", then 100; args[2] is the returned Intent.
	 */
	private ZEventDispatch onActivityResultEvent = new ZEventDispatch() {
		@Override
		public void Changed(ZEvent zEvent) {
			System.out.println("=================onActivityResultEvent");
			superHelper.activity_Result(Integer.parseInt(zEvent.args[0].toString()), Integer.parseInt(zEvent.args[1].toString()),
					(Intent) zEvent.args[2]);
		}
	};
	private ZEventDispatch onNewIntentEvent = new ZEventDispatch() {
		@Override
		public void Changed(ZEvent zEvent) {
			System.out.println("=================onNewIntentEvent");
			superHelper.activity_newIntent((Intent) zEvent.args[0]);
		}
	};
	private ZEventDispatch onPause_ZEvent = new ZEventDispatch() {
		@Override
		public void Changed(ZEvent zEvent) {
			System.out.println("=================onPause_ZEvent");
			superHelper.activity_pause();
		}
	};
	private ZEventDispatch onResume_ZEvent = new ZEventDispatch() {
		@Override
		public void Changed(ZEvent zEvent) {
			System.out.println("=================onResume_ZEvent");
			superHelper.activity_resume();
		}
	};
	private ZEventDispatch onDestroy_ZEvent = new ZEventDispatch() {
		@Override
		public void Changed(ZEvent zEvent) {
			System.out.println("=================onDestroy_ZEvent");
			superHelper.activity_destroy();
		}
	};
	private ZEventDispatch onConfigurationChanged = new ZEventDispatch() {
		@Override
		public void Changed(ZEvent zEvent) {
			System.out.println("=================onConfigurationChanged");
			superHelper.activity_configurationChanged((Configuration) zEvent.args[0]);
		}
	};

	/**
	 * args[0] is parsed the same way as in onActivityResultEvent; args[1] must be a String[] and
	 * args[2] an int[].
	 */
	private ZEventDispatch onRequestPermissionsResult = new ZEventDispatch() {
		@Override
		public void Changed(ZEvent zEvent) {
			System.out.println("=================onRequestPermissionsResult");
			// The request code, the permissions asked and their grant results are forwarded.
			superHelper.activity_RequestPermissionsResult(Integer.parseInt(zEvent.args[0].toString()),(String[]) zEvent.args[1],(int[]) zEvent.args[2]);
		}
	};
	/**
	 * Hands the exit decision to the SDK's EndGame dialog: confirm finishes the activity and then
	 * ends the process with System.exit(0), while cancel does nothing and the game keeps running.
	 */
	private ZEventDispatch backPressed_ZEvent = new ZEventDispatch() {
		public void Changed(ZEvent event) {
			System.out.println("=================backPressed_ZEvent");
			SuperHelper.geApi().EndGame(new LogoutGameListen() {
				@Override
				public void confirm() {
					unityActivity.finish();
					System.exit(0);
				}

				@Override
				public void cancel() {

				}
			});
		}
	};


	/**
	 * Registers the SDK logout listener on the UI thread; only logout_success reaches Unity, as
	 * "OnLogout" with an empty message, and both failure callbacks send nothing.
	 */
	private void QiPaInit() {
		unityActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				superHelper.register_logoutListen(new LogoutListen() {
					@Override
					public void logout_success(String s) {
						UnityPlayer.UnitySendMessage(unityActivity.UnitySkdCallBack, "OnLogout", "");
					}

					@Override
					public void defeat(String s) {

					}

					@Override
					public void logout_defeat(String s) {

					}
				});
			}
		});
	}

	/**
	 * The login call is posted to the UI thread, so the "后" line can print before the login result
	 * arrives.
	 */
	private void QiPaLogin() {
		System.out.println("SDK登陆---前");

		unityActivity.runOnUiThread(new Runnable() {
			public void run() {
				SuperHelper.geApi().login(new LoginListen() {
					@Override
					public void login_success(String jsonstr) {

						try {
							// A missing "super_user_id" or "token" key throws JSONException, which
							// is only printed, so Unity then receives no login callback.
							JSONObject json = new JSONObject(jsonstr);
							String user = json.getString("super_user_id");
							String token = json.getString("token");
							// Joins the id and token with '*', for example user "123" and token
							// "abc" give "123*abc", which Unity has to split on that character.
							String message = user + "*" + token;

							// the token is kept out of the log
							System.out.println("SDK登陆成功后发送message----->" + user);
							UnityPlayer.UnitySendMessage(unityActivity.UnitySkdCallBack, "OnLoginSuccess", message);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void defeat(String s) {

					}

					@Override
					public void login_defeat(String s) {

					}
				});
			}
		});
		System.out.println("SDK登陆---后");
	}


	/**
	 * Builds a SupersdkPay from the unpacked event values and submits it on the UI thread; all
	 * three PayListen callbacks are empty, so nothing is sent back to Unity from here.
	 */
	private void QiPaPay(final String orderno, final String productid, final String name, final Float price, final int buynum,
						 final String serverid, final String servername, final String roleid, final String rolename,final String rolelevel,final String extends_info) {

		unityActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SupersdkPay pay = new SupersdkPay();

				pay.setCount(buynum);
				pay.setGame_order_sn(orderno);
				pay.setGood_id(productid);
				pay.setGood_name(name);
				pay.setMoney(price);

				// Pay time is the current epoch milliseconds written as a decimal string.
				pay.setPay_time(System.currentTimeMillis() + "");
				// The free-form extends_info travels as the order remark.
				pay.setRemark(extends_info);


				pay.setRole_id(roleid);
				pay.setRole_name(rolename);
				pay.setService_name(servername);
				pay.setService_id(serverid);

				SuperHelper.geApi().pay(pay, new PayListen() {

					@Override
					public void defeat(String s) {

					}

					@Override
					public void pay_defeat(String s) {

					}

					@Override
					public void pay_success(String s) {

					}
				});
			}
		});
	}


	/**
	 * Shared by the create-role, enter-game and level-up events; type is the only value that tells
	 * the three reports apart.
	 */
	private void UpdateRoleInfo(final String servername, final String serverid, final String rolename,
								final String roleid, final String rolelevel, final String balance, final String vipLevel
			, final String group, final String battle, final String type) {

		unityActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameInfor gameinfor = new GameInfor();
				gameinfor.setRole_type(type);
				gameinfor.setService_name(servername);//服务器名
				gameinfor.setService_id(serverid);//区服id
				gameinfor.setRole_id(roleid);//角色ID
				gameinfor.setRole_name(rolename);//角色名
				gameinfor.setRole_level(rolelevel);//角色等级
				// The description is always sent as an empty string.
				gameinfor.setDescribe("");//渠道积分描述
				gameinfor.setPower_value(battle);//战力
				gameinfor.setMoney(balance);//剩余游戏币数量
				gameinfor.setExperience(rolelevel);//经验数值
				gameinfor.setVip(vipLevel);//Vip等级
				gameinfor.setPartyName(group);//联盟名称
				// Role time is the current epoch milliseconds as a string, taken when the Runnable
				// runs on the UI thread.
				gameinfor.setRole_time(System.currentTimeMillis() + "");


				// The GameInforListen callbacks are all empty, so the outcome of setData is never
				// sent to Unity.
				SuperHelper.geApi().setData(gameinfor, new GameInforListen() {
					@Override
					public void defeat(String s) {

					}

					@Override
					public void game_info_defeat(String s) {

					}

					@Override
					public void game_info_success(String s) {

					}
				});
			}
		});
	}

	/**
	 * Asks the SDK whether the player may enter the given server, sending only the server name and
	 * id.
	 */
	private void SelectServer(final String serverid, final String servername) {

		unityActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameInfor gameinfor = new GameInfor();
				gameinfor.setService_name(servername);
				gameinfor.setService_id(serverid);

				// The boolean answer is turned into "Yes" or "No", e.g. true gives "Yes", and
				// delivered to Unity under the "OnLoginSuccess" method name.
				SuperHelper.geApi().canEnter(gameinfor, new CanEnterListen() {
					@Override
					public void canEnterListen(boolean b) {

						String message = "";
						if (b) {
							message = "Yes";
						} else {
							message = "No";
						}


						UnityPlayer.UnitySendMessage(unityActivity.UnitySkdCallBack, "OnLoginSuccess", message);
					}
				});
			}
		});
	}


	/**
	 * Sends nothing to Unity itself; a successful logout reaches Unity only through the listener
	 * registered in QiPaInit.
	 */
	private void QiPaLogout() {
		System.out.println("====================登出");
		unityActivity.runOnUiThread(new Runnable() {
			public void run() {
				System.out.println("====================登出");
				superHelper.logout();
			}
		});
	}

	/**
	 * Opens the GM store page for FunctionType.GMStore on the UI thread with the stored activity.
	 */
	private void QiPaOpenGmStore() {
		System.out.println("====================登出");
		unityActivity.runOnUiThread(new Runnable() {
			public void run() {
				GMHelper.geApi().openGMStore(FunctionType.GMStore, unityActivity, new IGmTopupListen() {
					@Override
					public void onTopupClick() {
						// Fires each time the player taps top-up inside the GM store, with the
						// fixed message "openShopFromGMStore".
						UnityPlayer.UnitySendMessage(unityActivity.UnitySkdCallBack, "OnOpenGmStore", "openShopFromGMStore");
					}
				});
			}
		});
	}

}
