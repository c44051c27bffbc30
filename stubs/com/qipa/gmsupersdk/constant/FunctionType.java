package com.qipa.gmsupersdk.constant;

/** Stand-in for the GM store SDK's page types. */
public enum FunctionType {
	GMStore
}
