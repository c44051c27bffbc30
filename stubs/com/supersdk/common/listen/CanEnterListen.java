package com.supersdk.common.listen;

/** Stand-in for the channel SDK's listener CanEnterListen (the SDK is a sign-in and billing service, not rebuilt). */
public interface CanEnterListen {
	void canEnterListen(boolean b);
}
