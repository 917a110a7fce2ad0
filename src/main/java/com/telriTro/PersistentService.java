/*
 * A service that does no work when started and refuses every bind request.
 */
package com.telriTro;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by BootUpReceiver; keeps running once started.
 */
public class PersistentService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
