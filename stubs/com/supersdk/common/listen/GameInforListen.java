package com.supersdk.common.listen;

/** Stand-in for the channel SDK's listener GameInforListen (the SDK is a sign-in and billing service, not rebuilt). */
public interface GameInforListen {
	void defeat(String s);
	void game_info_defeat(String s);
	void game_info_success(String s);
}
