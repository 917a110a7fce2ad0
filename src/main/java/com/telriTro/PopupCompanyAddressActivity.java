/*
 * Shows a popup with a rental car's return details taken from intent extras. onCreate reads the
 * company name, phone and address, plays the default notification sound, and sends message 3.
 * Message 3 makes popupLayout visible and slides it in; 2 s later, message 6 writes the three
 * values into the main text. The back image or back key sends 4, which slides the panel out and
 * queues 5, which finishes 1.6 s later.
 */
package com.telriTro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class PopupCompanyAddressActivity extends Activity {

	private Bitmap bm;

	private Drawable d;

	private TranslateAnimation anim;

	private boolean mFlag;
	private String email;
	ProgressDialog progress;

	private int mainImg;

	private Alert alert;
	private TextView topText;
	private TextView mainText;

	private Uri uri;
	private String ct_name;
	private String ct_phone;
	private String ct_address;

	private String guidebookPhone;
	private String rentCompany;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				mFlag = false;
				break;

			case 1:
				alert.stopDingdong();
				break;

			case 3:
				findViewById(R.id.popupLayout)
						.setVisibility(View.VISIBLE);

				// The panel starts 550 px above its layout spot and ends 10 px below it; message 6
				// arrives 2000 ms later, just after the 1700 ms slide, and fills in the text.
				anim = new TranslateAnimation(0, 0, -550, 10);
				anim.setDuration(1700);
				findViewById(R.id.popupLayout)
						.startAnimation(anim);

				handler.sendEmptyMessageDelayed(6, 2000);
				break;

			case 4:
				// Slides the panel 700 px up over 1700 ms; message 5 finishes the activity 1600 ms
				// after this starts.
				anim = new TranslateAnimation(0, 0, 0, -700);
				anim.setDuration(1700);
				findViewById(R.id.popupLayout)
						.startAnimation(anim);
				handler.sendEmptyMessageDelayed(5, 1600);
				break;
			case 5:
				finish();
				break;
			case 6:
				// getStringExtra returns null for an absent extra, and string concatenation then
				// shows the word null in that line of the text.
				mainText.setText("- 차량반납 주소 : " + ct_address + "\n" + "- 긴급전화 : "
						+ ct_phone + "\n" + "- 렌터카 회사명 : " + ct_name);
				break;

			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popup_company);

		mFlag = false;
		topText = findViewById(R.id.main_text_01);
		mainText = findViewById(R.id.main_text_02);

		ConfigManager info = new ConfigManager(getApplicationContext());

		guidebookPhone = info.getContactNumber();

		Intent intent = getIntent();

		ct_name = intent.getStringExtra("ct_name");
		ct_phone = intent.getStringExtra("ct_phone");
		ct_address = intent.getStringExtra("ct_address");

		// Looks up the device's default notification sound and plays it once as the popup opens.
		uri = RingtoneManager.getActualDefaultRingtoneUri(
				getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);

		Ringtone ringtone = RingtoneManager.getRingtone(
				getApplicationContext(), uri);
		ringtone.play();

		findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(4);
			}
		});

		handler.sendEmptyMessage(3);

	}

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

		// Back is not passed to super; it starts the slide-out of message 4 and returns false. All
		// other keys get super's handling and its result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.sendEmptyMessage(4);
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}
}
