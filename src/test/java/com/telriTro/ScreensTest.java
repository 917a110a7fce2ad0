/*
 * Robolectric tests that open each screen by intent, drive it with clicks, back keys and a stepped
 * main-looper clock, and check texts, background pixels, stored preferences, started activities
 * and whether the screen is finishing. The helpers below are shared by every test: start builds a
 * screen, idle moves time on, text and background read views, and back presses the back key. Each
 * test seeds preferences, system settings, notifications or volume before starting a screen,
 * because setup() runs the screen's create, start and resume in one call.
 */
package com.telriTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J2 to J8: the screens that other apps and the app itself open by intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

	/**
	 * The test application whose SharedPreferences and system services the screens under test use,
	 * so values written or read here are the ones the screens see.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void framesFollowTheClock() {
		// Left running, Robolectric's frames push the clock on while an animation plays; paused,
		// a frame (and the messages held behind it) comes at the end of each idle step.
		ShadowChoreographer.setPaused(true);
	}

	/**
	 * setup() carries the activity through create, start and resume, so its views exist and its
	 * on-create effects have already happened when this returns; several tests pass a null intent
	 * to start a screen with no extras.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Moves the clock in 10 ms steps rather than one jump, so each step ends with a paused frame
	 * and animations advance alongside posted delays; a length that is not a multiple of 10 rounds
	 * up, e.g. idle(15) runs steps at 0 and 10, 20 ms in all.
	 */
	private static void idle(long millis) {
		for (long step = 0; step < millis; step += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Reads one pixel, at (1,1), of the view's bitmap background as a fingerprint of which image
	 * is shown; a background that is not a BitmapDrawable throws ClassCastException, and two
	 * images with the same colour at that pixel would compare equal.
	 */
	private static int background(Activity activity, int id) {
		return ((BitmapDrawable) activity.findViewById(id).getBackground()).getBitmap().getPixel(1, 1);
	}

	/**
	 * Sends a down and then an up event, since the activity's default back handling acts on the
	 * key-up that follows a tracked key-down; a down alone would not close the screen.
	 */
	private static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * All three starts share the "Configs" preferences, so report writes PoliceKey "ON", the next
	 * fresh screen's termination overwrites it with "OFF", and the back button opens MainMenu.
	 */
	@Test
	public void findBeaconShowsStoredInfoAndStoresThePoliceChoice() {
		ConfigManager info = new ConfigManager(app);
		info.setVehicleNumber("12가3456");
		info.setVehicleRealNumber("KMH0001");
		info.setMemberName("홍길동");
		info.setMemberPhone("01099998888");
		info.commit();

		FindBeaconActivity screen = start(FindBeaconActivity.class, null);
		assertEquals("오토바이번호 : 12가3456", text(screen, R.id.vehicle_number));
		assertEquals("차대번호 : KMH0001", text(screen, R.id.vehicle_model));
		assertEquals("이름 : 홍길동", text(screen, R.id.member_name));
		assertEquals("전화번호 : 01099998888", text(screen, R.id.member_phone));
		screen.findViewById(R.id.report).performClick();
		assertEquals("ON", app.getSharedPreferences("Configs", 0).getString("PoliceKey", null));
		assertTrue(screen.isFinishing());

		screen = start(FindBeaconActivity.class, null);
		screen.findViewById(R.id.termination).performClick();
		assertEquals("OFF", app.getSharedPreferences("Configs", 0).getString("PoliceKey", null));

		screen = start(FindBeaconActivity.class, null);
		screen.findViewById(R.id.backButton).performClick();
		assertEquals(MainMenu.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	/**
	 * Tapping topBar3 and then topBar4 each shows a different top image, and topBar2 brings back
	 * the first one; back from this screen opens WebviewMain.
	 */
	@Test
	public void mainTestSwitchesTheTopImageAndBackOpensWebviewMain() {
		MainTestActivity screen = start(MainTestActivity.class, null);
		int main1 = background(screen, R.id.topBar1);
		screen.findViewById(R.id.topBar3).performClick();
		int main2 = background(screen, R.id.topBar1);
		screen.findViewById(R.id.topBar4).performClick();
		int main4 = background(screen, R.id.topBar1);
		screen.findViewById(R.id.topBar2).performClick();
		assertEquals(main1, background(screen, R.id.topBar1));
		assertNotEquals(main1, main2);
		assertNotEquals(main2, main4);
		assertNotEquals(main1, main4);

		back(screen);
		assertEquals(WebviewMain.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	private PopupActivity popup(String id, String img) {
		Intent intent = new Intent(app, PopupActivity.class);
		if (id != null) intent.putExtra("notificationId", id);
		if (img != null) intent.putExtra("notificationImg", img);
		return start(PopupActivity.class, intent);
	}

	/**
	 * Timeline from start: popupGong is gone at 0 ms and visible by 500 ms; at 9400 ms the screen
	 * is still open and at 9500 ms it is finishing.
	 */
	@Test
	public void popupSlidesInThenClosesItselfAfterNineAndAHalfSeconds() {
		PopupActivity screen = popup("지진 발생", "3");
		assertEquals("지진 발생", text(screen, R.id.main_text_01));
		assertEquals(View.GONE, screen.findViewById(R.id.popupGong).getVisibility());
		idle(500);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.popupGong).getVisibility());
		idle(8900);
		assertFalse(screen.isFinishing());
		idle(100);
		assertTrue(screen.isFinishing());
	}

	/**
	 * With no extras the title is "안전운전", but a missing id with an image gives "안전운전하세요!"; image
	 * "99" shows the same picture as "1" and as no extras, while "3" and "15" each give their own
	 * picture.
	 */
	@Test
	public void popupTitleAndImageFallBack() {
		PopupActivity noExtras = start(PopupActivity.class, null);
		assertEquals("안전운전", text(noExtras, R.id.main_text_01));
		assertEquals("안전운전하세요!", text(popup(null, "2"), R.id.main_text_01));

		int first = background(popup("a", "1"), R.id.main_img);
		assertEquals(first, background(noExtras, R.id.main_img));
		assertEquals(first, background(popup("a", "99"), R.id.main_img));
		int third = background(popup("a", "3"), R.id.main_img);
		int last = background(popup("a", "15"), R.id.main_img);
		assertNotEquals(first, third);
		assertNotEquals(first, last);
		assertNotEquals(third, last);
	}

	@Test
	public void popupButtonsAndBackClose() {
		for (int id : new int[] {R.id.main_button2, R.id.x_button}) {
			PopupActivity screen = popup("a", "1");
			screen.findViewById(id).performClick();
			assertTrue(screen.isFinishing());
		}
		PopupActivity screen = popup("a", "1");
		back(screen);
		assertTrue(screen.isFinishing());
	}

	/**
	 * The sound URI and media info are set first so the shadow player knows a 1000 ms clip at that
	 * URI. The body text is still empty at 1900 ms and filled at 2000 ms; after back_img the
	 * screen is finishing at 1600 ms but not yet at 1500 ms.
	 */
	@Test
	public void companyPopupFillsItsTextAfterTwoSecondsAndSlidesOut() {
		Settings.System.putString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND,
				"content://media/internal/audio/media/1");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Intent intent = new Intent(app, PopupCompanyAddressActivity.class)
				.putExtra("ct_name", "제주렌트").putExtra("ct_phone", "064-000-0000").putExtra("ct_address", "제주시 1");
		PopupCompanyAddressActivity screen = start(PopupCompanyAddressActivity.class, intent);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.popupLayout).getVisibility());
		idle(1900);
		assertEquals("", text(screen, R.id.main_text_02));
		idle(100);
		assertEquals("- 차량반납 주소 : 제주시 1\n- 긴급전화 : 064-000-0000\n- 렌터카 회사명 : 제주렌트",
				text(screen, R.id.main_text_02));

		screen.findViewById(R.id.back_img).performClick();
		idle(1500);
		assertFalse(screen.isFinishing());
		idle(100);
		assertTrue(screen.isFinishing());
	}

	/**
	 * Notification 7 is posted first so its removal shows the notificationId extra was used. The
	 * volume is set to 2 so the change is visible: it goes to the maximum while the phone vibrates
	 * and returns to 2 after 1000 ms.
	 */
	@Test
	public void beaconPopupRingsOnceAndCancelsItsNotification() {
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		notifications.notify(7, new Notification());
		AudioManager audio = app.getSystemService(AudioManager.class);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
		Intent intent = new Intent(app, PopupYeojuActivity.class)
				.putExtra("uuid", "u-1").putExtra("macAddress", "AA:BB").putExtra("notificationId", 7);

		PopupYeojuActivity screen = start(PopupYeojuActivity.class, intent);
		assertNull(shadowOf(notifications).getNotification(7));
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("&& uuid=u-1")));
		assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		idle(1000);
		assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Back closes the screen only after a delay, checked after 1600 ms, while the on-screen
		// backButton closes it at once.
		back(screen);
		idle(1600);
		assertTrue(screen.isFinishing());
		screen = start(PopupYeojuActivity.class, intent);
		screen.findViewById(R.id.backButton).performClick();
		assertTrue(screen.isFinishing());
	}

	/**
	 * Only checks that these three screens start with their text views and do not finish straight
	 * away.
	 */
	@Test
	public void advertDangerAndCouponScreensOpen() {
		assertNotNull(start(PopupAdverActivity.class, null).findViewById(R.id.main_text_01));
		PopupDangerActivity danger = start(PopupDangerActivity.class, null);
		assertTrue(danger.findViewById(R.id.main_text_01) instanceof TextView);
		assertTrue(danger.findViewById(R.id.main_text_02) instanceof TextView);
		assertFalse(start(CouponSampleActivity.class, null).isFinishing());
	}
}
