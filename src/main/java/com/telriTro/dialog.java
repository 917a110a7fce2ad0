package com.telriTro;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a message with one button, 확인, that closes it.
 */
public class dialog {

	public void alert_dialog(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("확인", null).show();
	}
}
