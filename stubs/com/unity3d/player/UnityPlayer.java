package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Unity engine's player, which is not rebuilt: it prints and keeps each message that Unity would receive. */
public class UnityPlayer {
	public static final List<String> messages = new ArrayList<String>();

	/**
	 * Unity calls the method; this stub just records.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		String entry = gameObject + "." + method + "(" + message + ")";
		System.out.println("UnitySendMessage " + entry);
		messages.add(entry);
	}
}
