/*
 * Shows a popup built from intent extras, sounds an alert for about a second, and slides a panel
 * in. onCreate stores and logs six identifying strings from the intent. It calls startDingdong on
 * a new Alert and queues message 1, which calls stopDingdong one second later. It also sends
 * message 3 to slide popupLayout in and cancels the pending notification whose id comes from the
 * extras. The back key sends message 4, which slides the panel out and queues message 5 to finish
 * 1.6 s later; the back button finishes at once.
 */
package com.telriTro;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

public class PopupYeojuActivity extends Activity {

	private Bitmap bm;
	private Drawable d;
	private TranslateAnimation anim;
	private boolean mFlag;

	private int mainImg;

	private String sName;
	private String sPrice;
	private String macAddress;

	private String packageName;
	private String email;
	private String phoneNumber;
	private String uuid;
	private String majorTemp;
	private String minorTemp;

	private Alert alert;

	/**
	 * Messages run on the main thread's looper; the codes here are 0 to reset mFlag, 1 to stop the
	 * sound, 3 to slide in, 4 to slide out and 5 to close.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mFlag = false;
				break;

			case 1:
				alert.stopDingdong();
				Log.d("", "&& 2 sName=" + sName);
				break;

			case 3:
				// Unlike case 4, this case changes no visibility: it only moves popupLayout from
				// 550 px above its layout spot to 10 px below it over 1700 ms.
				anim = new TranslateAnimation(0, 0, -550, 10);
				anim.setDuration(1700);
				findViewById(R.id.popupLayout)
						.startAnimation(anim);
				break;

			case 4:
				anim = new TranslateAnimation(0, 0, 0, -700);
				anim.setDuration(1700);
				findViewById(R.id.popupLayout)
						.startAnimation(anim);
				handler.sendEmptyMessageDelayed(5, 1600);
				break;
			case 5:
				finish();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popup_yeoju);

		mFlag = false;

		Intent intent = getIntent();

		// getStringExtra returns null for any absent key, and the logs below then print null for
		// it.
		uuid = intent.getStringExtra("uuid");
		majorTemp = intent.getStringExtra("majorTemp");
		minorTemp = intent.getStringExtra("minorTemp");
		macAddress = intent.getStringExtra("macAddress");
		phoneNumber = intent.getStringExtra("phoneNumber");
		packageName = intent.getStringExtra("packageName");

		Log.d("", "&& uuid=" + uuid);
		Log.d("", "&& majorTemp=" + majorTemp);
		Log.d("", "&& minorTemp=" + minorTemp);
		Log.d("", "&& macAddress=" + macAddress);
		Log.d("", "&& phoneNumber=" + phoneNumber);
		Log.d("", "&& packageName=" + packageName);

		// The Alert gets the application context rather than the activity.
		alert = new Alert(getApplicationContext());
		alert.startDingdong();
		// Message 1 ends the sound 1000 ms after it starts.
		handler.sendEmptyMessageDelayed(1, 1000);

		Bundle extras = getIntent().getExtras();
		String notiType = "";
		String imgType = "";
		if (extras != null) {
			notiType = extras.getString("notificationId");
			imgType = extras.getString("notificationImg");
		}

		// Sent with no delay, so the slide-in begins once the Looper reaches this message, after
		// onCreate returns.
		handler.sendEmptyMessage(3);

		// 버튼 이벤트
		findViewById(R.id.back_img)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});

		// Finishes at once, with no slide-out.
		findViewById(R.id.backButton)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		// push id를 이용하여 노티 제거
		int notificationId = 0;
		// getInt returns 0 when the key is absent or does not hold an int, so in those cases, as
		// with no extras, the notification with id 0 is cancelled.
		if (extras != null) {
			notificationId = extras.getInt("notificationId");
		}
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(notificationId);
	}

	ProgressDialog progress;

	public void setprogress() {
		try {
			progress = new ProgressDialog(this);
			progress.setMessage("로딩중 입니다....");
			progress.setCancelable(true);
			progress.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public Bitmap decodeBitmap(int img, int showSize) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(this.getResources(), img, options);

		options.inSampleSize = showSize;
		options.inJustDecodeBounds = false;
		Bitmap resizeImage = BitmapFactory.decodeResource(this.getResources(),
				img, options);

		return resizeImage;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = false;

		// Back is not passed to super; it triggers the slide-out and returns false, while other
		// keys return super's result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.sendEmptyMessage(4);
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

}
