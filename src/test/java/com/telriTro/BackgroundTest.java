/*
 * Robolectric tests for the app's background parts: the boot broadcast that starts
 * PersistentService, token registration against a local TokenServer, the Alert sound and vibration
 * calls, and how ConfigManager loads and commits its values. Each test checks effects through
 * Robolectric shadows, such as started services, the music stream volume, the vibrator pattern and
 * the stored preferences, rather than through the classes' own state alone.
 */
package com.telriTro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import com.google.firebase.iid.FirebaseInstanceId;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;
import tokenserver.TokenServer;

/** J9 boot, J10 push token, J11 alert and J12 settings. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void bootBroadcastStartsTheStickyPersistentService() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcast delivery is posted to the main looper, so the looper must be idled before the
		// receiver has started anything.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(PersistentService.class.getName(), started.getComponent().getClassName());
		PersistentService service = Robolectric.setupService(PersistentService.class);
		// Calls onStartCommand directly with the captured intent to check the restart mode that it
		// returns.
		assertEquals(Service.START_STICKY, service.onStartCommand(started, 0, 1));
	}

	@Test
	public void refreshedTokenIsRegisteredWithTheServer() throws Exception {
		// The test server listens on port 18080, and the finally block stops it even when an
		// assertion fails.
		TokenServer server = new TokenServer(18080);
		try {
			Robolectric.setupService(FirebaseInstanceIDService.class).onTokenRefresh();
			// Registration runs off the main thread, so this polls up to 100 times at 50 ms each,
			// about 5 seconds, for the success log before asserting.
			for (int i = 0; i < 100 && !ShadowLog.getLogsForTag("resultMsg==").stream()
					.anyMatch(log -> log.msg.equals("true")); i++) {
				Thread.sleep(50);
			}
			// The server must hold the current Firebase token under the number that the service
			// sends.
			assertEquals(FirebaseInstanceId.getInstance().getToken(), server.tokens.get("01012345678"));
			assertTrue(ShadowLog.getLogsForTag("RESPONSE").stream().anyMatch(log -> log.msg.equals("&& result=\"ok\"")));
		} finally {
			server.stop();
		}
	}

	@Test
	public void registrationFailsOnABadAddressOrAMissingServer() {
		FirebaseInstanceIDService service = Robolectric.setupService(FirebaseInstanceIDService.class);
		// An empty address fails before any connection is made, and nothing listens on local port
		// 1, so that post fails with an I/O error.
		assertThrows(IllegalArgumentException.class, () -> service.postToken(""));
		assertThrows(IOException.class, () -> service.postToken("http://localhost:1/token"));
	}

	@Test
	public void dingdongRingsAtFullVolumeAndVibratesUntilStopped() {
		AudioManager audio = app.getSystemService(AudioManager.class);
		// Starting from volume 3 lets the test see both the raise to the maximum and the restore
		// back to 3.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
		Alert alert = new Alert(app);

		alert.startDingdong();
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(vibrator.isVibrating());
		// A repeat index of 0 loops the vibration pattern until it is cancelled.
		assertEquals(0, vibrator.getRepeat());
		alert.stopDingdong();
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(vibrator.isCancelled());
	}

	@Test
	public void otherAlertsRaiseAndRestoreTheVolumeOrVibrateOnly() {
		AudioManager audio = app.getSystemService(AudioManager.class);
		// Volume 4 differs from the dingdong test's 3, so the restore is checked against this
		// test's own starting value.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
		ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
		Alert alert = new Alert(app);

		alert.startSecondMent();
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(vibrator.isVibrating());
		alert.stopSecondMent();
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		alert.vibrateOnce();
		// A repeat of -1 plays the pattern once, while the repeat of 0 from startVib loops it.
		assertArrayEquals(new long[] {100, 700}, vibrator.getPattern());
		assertEquals(-1, vibrator.getRepeat());
		alert.startVib();
		assertEquals(0, vibrator.getRepeat());
		alert.stopVib();
		assertTrue(vibrator.isCancelled());
	}

	@Test
	public void settingsLoadDefaultsAndReachStorageOnlyOnCommit() {
		ConfigManager config = new ConfigManager(app);
		assertEquals("on", config.getShowKey());
		assertEquals("OFF", config.getPoliceKey());
		assertEquals("6500", config.getShakeKey());
		assertEquals("", config.getMemberPhone());
		assertNull(config.getContactEmail());

		config.setPoliceKey("ON");
		config.setNotifyType(null);
		config.setContactNumber("0640000000");
		// A fresh ConfigManager still reads OFF, which shows that setters change nothing in
		// storage before commit.
		assertEquals("OFF", new ConfigManager(app).getPoliceKey());
		config.commit();

		SharedPreferences stored = app.getSharedPreferences("Configs", 0);
		assertEquals("ON", stored.getString("PoliceKey", null));
		assertEquals("0640000000", stored.getString("ContactNumber", null));
		// The null notifyType removes its key, so a new instance falls back to the default 1.
		assertFalse(stored.contains("NotifyType"));
		assertEquals("1", new ConfigManager(app).getNotifyType());
	}
}
