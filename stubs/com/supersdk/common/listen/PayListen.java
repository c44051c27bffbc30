package com.supersdk.common.listen;

/** Stand-in for the channel SDK's listener PayListen (the SDK is a sign-in and billing service, not rebuilt). */
public interface PayListen {
	void defeat(String s);
	void pay_defeat(String s);
	void pay_success(String s);
}
