/*
 * Robolectric tests for the launch screen, BeaconInfoInsert, where the user must tick four consent
 * terms before saving. They check the initial ticks and the alert that names an unticked term.
 * They also check that saving opens a partner app only once the package manager knows that app's
 * launcher activity. The last tests cover the top back button and the back key, including the
 * confirm dialog that ends the process.
 */
package com.telriTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.google.firebase.iid.FirebaseInstanceId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** J0 start and J1 consent. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private BeaconInfoInsert launch() {
		// Fails early if the manifest's launcher is not BeaconInfoInsert, then drives the activity
		// through setup to a resumed state.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(BeaconInfoInsert.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(BeaconInfoInsert.class, launcher).setup().get();
	}

	private static void click(BeaconInfoInsert activity, int id) {
		activity.findViewById(id).performClick();
		// Clicks may post work to the main looper, so it is idled before any assertion runs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherShowsTheFourTerms() {
		BeaconInfoInsert activity = launch();
		assertEquals("위치정보 전송 동의", ((TextView) activity.findViewById(R.id.text_top_03)).getText().toString());
		// Each term has an unticked image and a ticked _1 image, and at launch term 4 shows the
		// unticked one.
		assertEquals(View.GONE, activity.findViewById(R.id.img_agree_004_1).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.img_agree_004).getVisibility());
	}

	private static void agreeToAll(BeaconInfoInsert activity) {
		// Clicks each unticked image, which swaps it for its ticked twin.
		click(activity, R.id.img_agree_001);
		click(activity, R.id.img_agree_002);
		click(activity, R.id.img_agree_003);
		click(activity, R.id.img_agree_004);
	}

	@Test
	public void saveWithAllAgreedOpensThePartnerAppWithTheToken() throws Exception {
		BeaconInfoInsert activity = launch();
		agreeToAll(activity);
		click(activity, R.id.saveButton);
		// With no partner app installed, saving starts nothing and keeps the screen open.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		ComponentName partner = new ComponentName("com.smartGuideService", "com.smartGuideService.Main");
		// Registers a launcher activity for the partner package so that the save can resolve a
		// launch intent for it.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(partner);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(partner, filter);
		click(activity, R.id.saveButton);

		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.smartGuideService", sent.getComponent().getPackageName());
		// The phone extra is expected to be the literal ok, and the token extra the current
		// Firebase token.
		assertEquals("ok", sent.getStringExtra("phone"));
		assertEquals(FirebaseInstanceId.getInstance().getToken(), sent.getStringExtra("tokenNumber"));
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void saveAlertsOnTheFirstTermNotAgreedAndGoesNoFurther() {
		BeaconInfoInsert activity = launch();
		click(activity, R.id.saveButton);
		// With no term ticked, the alert names the first term.
		assertEquals("[개인정보 수집,이용  동의]를 체크해주세요.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		agreeToAll(activity);
		// Unticking term 3 leaves only that term unagreed, so the next save must stop on it.
		click(activity, R.id.img_agree_003_1);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.img_agree_003).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.img_agree_003_1).getVisibility());

		click(activity, R.id.saveButton);

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("[위치정보 전송 동의]를 체크해주세요.", shadowOf(alert).getMessage().toString());
		// A failed check neither starts the partner app nor closes the screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void topBackButtonCloses() {
		BeaconInfoInsert activity = launch();
		click(activity, R.id.backButton);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyAsksAndOnlyConfirmEndsTheApp() {
		BeaconInfoInsert activity = launch();
		pressBack(activity);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("[스마트 가이드 북 서비스]를 종료하시겠습니까?", shadowOf(question).getMessage().toString());
		assertTrue(question.isShowing());
		assertFalse(activity.isFinishing());

		// The negative button only dismisses the question and leaves the activity running.
		question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(question.isShowing());
		assertFalse(activity.isFinishing());

		pressBack(activity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming kills this process and finishes the activity.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertTrue(activity.isFinishing());
	}

	private static void pressBack(BeaconInfoInsert activity) {
		// Sends a full press, down then up, so that code reacting to either event sees it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
