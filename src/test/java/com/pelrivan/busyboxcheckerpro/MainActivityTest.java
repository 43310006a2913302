/*
 * Tests MainActivity against fake devices. Each test writes shell scripts into a temporary folder,
 * points the roottools.path property at that folder so RootShell and RootTools look for busybox
 * and su only there, starts the activity and compares the text Launch.screen renders. Some tests
 * then click a button and check the started intent or the dialog.
 */
package com.pelrivan.busyboxcheckerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MainActivity activity;

	/** Starts the app on a device of scripts (name, then code) and returns its screen. */
	private String start(String... scripts) throws Exception {
		// Arguments come in name, code pairs, so an odd count makes scripts[i + 1] throw;
		// "busybox", "echo BusyBox v9" gives a busybox file that prints that line.
		for (int i = 0; i < scripts.length; i += 2) {
			File script = folder.newFile(scripts[i]);
			Files.writeString(script.toPath(), "#!/bin/sh\n" + scripts[i + 1]);
			// RootShell.find accepts only executable files, and ProcessBuilder runs the file
			// through its shebang line.
			script.setExecutable(true);
		}
		// With no scripts the folder is empty, so every lookup fails.
		System.setProperty("roottools.path", folder.getRoot().getPath());
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return Launch.screen(activity.findViewById(android.R.id.content));
	}

	@Test
	public void rootedDeviceShowsYesPathsVersionsAndBuild() throws Exception {
		// Run with no arguments, su starts sh with the folder first on PATH, so the id command
		// that getShell writes runs the id script and prints uid=0; with --help as its first
		// argument, su prints su v9.
		String screen = start("busybox", "echo BusyBox v9", "id", "echo uid=0", "su", "[ \"$1\" = --help ] && echo su v9 || PATH=${0%/*}:$PATH sh");
		assertTrue(screen, screen.startsWith("BusyBox: YES (green)\nsu: YES (green)\nRoot access: YES (green)\nBusyBox path: " + folder.getRoot() + "/\n"
				+ "su path: " + folder.getRoot() + "/su\nBusyBox version: BusyBox v9\nsu version: su v9\nGet BusyBox [disabled]\n"));
		// The five lines between SDK and ID are matched only by count.
		assertTrue(screen, screen.matches("(?s).*]\nVERSION RELEASE: 15\nVERSION INCREMENTAL: .+\nVERSION SDK: 35\n(.+\n){5}ID: .+\n"));
	}

	@Test
	public void bareDeviceShowsNoAndItsGetButtonOpensTheMarketPage() throws Exception {
		String screen = start();
		assertTrue(screen, screen.startsWith("BusyBox: NO (red)\nsu: NO (red)\nRoot access: NO (red)\nBusyBox path: NOT FOUND (red)\n"
				+ "su path: NOT FOUND (red)\nBusyBox version: Not found\nsu version: Not found\nGet BusyBox [enabled]\n"));
		activity.findViewById(R.id.getButton).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=stericson.busybox", intent.getDataString());
	}

	@Test
	public void suWithoutRootGivesNoAccessNorVersions() throws Exception {
		// This su prints uid=1000 whatever it is sent, so getShell's uid=0 check fails; versions
		// then read Not found even though busybox exists.
		String screen = start("busybox", "echo BusyBox v9", "su", "echo uid=1000");
		assertTrue(screen, screen.startsWith("BusyBox: YES (green)\nsu: YES (green)\nRoot access: NO (red)\nBusyBox path: " + folder.getRoot() + "/\n"
				+ "su path: " + folder.getRoot() + "/su\nBusyBox version: Not found\nsu version: Not found\n"));
	}

	@Test
	public void whatIsBusyBoxShowsTheDialogThatItsButtonCloses() throws Exception {
		start();
		activity.findViewById(R.id.Whatisbutton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.whatisbusy), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.uitleg), shadowOf(dialog).getMessage());
		assertTrue(dialog.getButton(AlertDialog.BUTTON_NEUTRAL).isShown());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Runs the main looper's queued work so the dialog has closed before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
