package com.supersdk.application;

import android.app.Application;

/** Stand-in for the channel SDK's Application base (the SDK is a sign-in and billing service, not rebuilt). */
public class SuperApplication extends Application {
}
