package com.supersdk.common.listen;

/** Stand-in for the channel SDK's listener LogoutListen (the SDK is a sign-in and billing service, not rebuilt). */
public interface LogoutListen {
	void logout_success(String s);
	void defeat(String s);
	void logout_defeat(String s);
}
