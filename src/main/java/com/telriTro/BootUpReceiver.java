/*
 * Starts PersistentService every time this receiver gets a broadcast, whatever the intent's
 * action.
 */
package com.telriTro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, PersistentService.class));
    }
}
