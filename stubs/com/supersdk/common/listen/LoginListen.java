package com.supersdk.common.listen;

/** Stand-in for the channel SDK's listener LoginListen (the SDK is a sign-in and billing service, not rebuilt). */
public interface LoginListen {
	void login_success(String s);
	void defeat(String s);
	void login_defeat(String s);
}
