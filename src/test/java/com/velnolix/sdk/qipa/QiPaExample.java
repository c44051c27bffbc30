/*
 * Asserts nothing, so the run passes unless a line throws; its value is the printed trace. Lines
 * run strictly in order, and each dispatch or click finishes before the next line, so a click must
 * follow the event that opened its dialog.
 */
package com.velnolix.sdk.qipa;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.velnolix.body.UnityActivity;
import com.velnolix.body.event.ZEvent;
import com.velnolix.body.event.ZEventCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The example: plays Unity's part. It launches UnityActivity, raises each event of the file named by -Devents (its
 * name, then its string arguments; "click N" presses button N of the dialog on top), then pauses, stops and destroys
 * the activity. The stand-ins print what the SDK received and what Unity got back.
 */
@RunWith(RobolectricTestRunner.class)
public class QiPaExample {
	@Test
	public void run() throws Exception {
		ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class).setup();
		// Requires -Devents; without it Paths.get receives null and the run fails at once.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("events")))) {
			String[] words = line.trim().split("\\s+");
			// A blank line trims and splits to one empty word and is skipped like a # line;
			// "qipa_SelectServer s1 Server1" raises qipa_SelectServer with args [s1, Server1], and
			// no argument can contain spaces.
			if (words[0].isEmpty() || words[0].startsWith("#")) {
				continue;
			}
			System.out.println("== " + line);
			if (words[0].equals("click")) {
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Integer.parseInt(words[1])).performClick();
				shadowOf(Looper.getMainLooper()).idle();
			} else {
				ZEventCenter.dispatchEvent(new ZEvent(words[0], null, (Object[]) Arrays.copyOfRange(words, 1, words.length)));
			}
		}
		controller.pause().stop().destroy();
	}
}
