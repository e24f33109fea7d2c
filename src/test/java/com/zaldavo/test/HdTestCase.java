package com.zaldavo.test;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.zaldavo.game.hd.hd;

import libhd.ShadowHd;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts hd as Android does and stops it after each test; the native stand-in's record then holds
 * only what the test itself caused.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HdTestCase {
	protected ActivityController<hd> controller;
	protected hd activity;
	protected List<String> startCalls;

	@Before
	public void startHd() {
		ShadowHd.reset();
		start();
	}

	/** Starts hd; startCalls keeps the native calls of the start. */
	protected void start() {
		controller = Robolectric.buildActivity(hd.class).setup();
		activity = controller.get();
		startCalls = new ArrayList<>(ShadowHd.calls);
		ShadowHd.calls.clear();
	}

	@After
	public void stopHd() {
		controller.pause().stop().destroy();
	}

	protected <T> T field(String name) {
		return ReflectionHelpers.getField(activity, name);
	}

	protected static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/** Clicks a button of the dialog shown last. */
	protected static void click(int whichButton) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(whichButton).performClick();
		idle();
	}
}
