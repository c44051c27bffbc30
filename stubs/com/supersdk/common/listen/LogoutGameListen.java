package com.supersdk.common.listen;

/** Stand-in for the channel SDK's listener LogoutGameListen (the SDK is a sign-in and billing service, not rebuilt). */
public interface LogoutGameListen {
	void confirm();
	void cancel();
}
