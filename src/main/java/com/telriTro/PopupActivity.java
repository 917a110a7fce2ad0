/*
 * Shows a notification popup whose title and picture come from the launching intent, slides a
 * panel in and out on a timer, then closes itself. onCreate picks the title and a drawable named
 * disaster1 to disaster15 from the extras. It decodes that drawable at reduced size through
 * decodeBitmap and sets it as the image button background. A Handler then drives the panel by
 * message code: 0 after 500 ms slides popupGong in, 6 seven seconds later slides it up, and 2 two
 * seconds after that hides it and finishes, about 9.5 s after creation. onDestroy clears the
 * queue, and either button or the back key finishes at once.
 */
package com.telriTro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

public class PopupActivity extends Activity {

	private int mainImg;

	private Bitmap bm;
	private Drawable d;

	private boolean mFlag;

	private String email;

	/**
	 * Each case schedules the next code, so the codes form a timed chain; a no-argument Handler
	 * binds to the looper of the thread creating the activity, the main thread here, so all view
	 * work runs on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			TranslateAnimation anim;

			switch (msg.what) {
			case 0:

				findViewById(R.id.popupGong)
						.setVisibility(View.VISIBLE);

				// Arguments are fromX, toX, fromY, toY in pixels: the panel starts 550 px above
				// its layout spot and ends 10 px below it, and with no fill-after it snaps back to
				// its layout position when the 1700 ms run ends.
				anim = new TranslateAnimation(0, 0, -550, 10);
				anim.setDuration(1700);
				findViewById(R.id.popupGong)
						.startAnimation(anim);

				// Counted from the start of the 1700 ms slide-in, so the panel rests for about 5.3
				// s once the slide ends.
				handler.sendEmptyMessageDelayed(6, 7000);

				break;

			case 1:

				anim = new TranslateAnimation(0, 200, 0, 0);
				anim.setDuration(1000);
				findViewById(R.id.popupGong)
						.startAnimation(anim);

				findViewById(R.id.popupGong)
						.setVisibility(View.GONE);

				handler.sendEmptyMessageDelayed(2, 1000);

				break;

			case 2:

				findViewById(R.id.popupGong)
						.setVisibility(View.GONE);

				finish();
				break;

			case 6:
				// Moves the panel 700 px upward over 2000 ms; message 2 is scheduled for the same
				// 2000 ms, so the activity closes as the slide finishes.
				anim = new TranslateAnimation(0, 0, 0, -700);
				anim.setDuration(2000);
				findViewById(R.id.popupGong)
						.startAnimation(anim);

				handler.sendEmptyMessageDelayed(2, 2000);
				break;
			}
		}
	};

	ProgressDialog progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popup);

		mFlag = false;

		Bundle extras = getIntent().getExtras();

		String notiType = "";
		String imgType = "";

		// With no Bundle the first title default is used; with a Bundle that lacks a key,
		// getString returns null, and the checks below turn that into the second default title and
		// image type "1".
		if (extras == null) {
			notiType = "안전운전";
		} else {
			notiType = extras.getString("notificationId");
			imgType = extras.getString("notificationImg");
		}

		if (notiType == null)
			notiType = "안전운전하세요!";
		if (imgType == null)
			imgType = "1";

		// 동적으로 상단 타이틀 가져오기
		TextView topText = findViewById(R.id.main_text_01);
		topText.setText(notiType);

		// 동적으로 이미지 가져오기
		if (imgType.equals("1")) {
			// Matching is exact string equality, so "03" or " 3" do not match here and fall
			// through to the final else; getIdentifier returns 0 when no drawable of that name
			// exists.
			mainImg = this.getResources().getIdentifier("disaster1", "drawable",
					this.getPackageName());
		} else if (imgType.equals("2")) {
			mainImg = this.getResources().getIdentifier("disaster2", "drawable",
					this.getPackageName());
		} else if (imgType.equals("3")) {
			mainImg = this.getResources().getIdentifier("disaster3", "drawable",
					this.getPackageName());
		} else if (imgType.equals("4")) {
			mainImg = this.getResources().getIdentifier("disaster4", "drawable",
					this.getPackageName());
		} else if (imgType.equals("5")) {
			mainImg = this.getResources().getIdentifier("disaster5", "drawable",
					this.getPackageName());
		} else if (imgType.equals("6")) {
			mainImg = this.getResources().getIdentifier("disaster6", "drawable",
					this.getPackageName());
		} else if (imgType.equals("7")) {
			mainImg = this.getResources().getIdentifier("disaster7", "drawable",
					this.getPackageName());

		} else if (imgType.equals("8")) {
			mainImg = this.getResources().getIdentifier("disaster8", "drawable",
					this.getPackageName());

		} else if (imgType.equals("9")) {
			mainImg = this.getResources().getIdentifier("disaster9", "drawable",
					this.getPackageName());
		} else if (imgType.equals("10")) {
			mainImg = this.getResources().getIdentifier("disaster10",
					"drawable", this.getPackageName());
		} else if (imgType.equals("11")) {
			mainImg = this.getResources().getIdentifier("disaster11",
					"drawable", this.getPackageName());
		} else if (imgType.equals("12")) {
			mainImg = this.getResources().getIdentifier("disaster12",
					"drawable", this.getPackageName());
		} else if (imgType.equals("13")) {
			mainImg = this.getResources().getIdentifier("disaster13",
					"drawable", this.getPackageName());
		} else if (imgType.equals("14")) {
			mainImg = this.getResources().getIdentifier("disaster14",
					"drawable", this.getPackageName());

		} else if (imgType.equals("15")) {
			mainImg = this.getResources().getIdentifier("disaster15",
					"drawable", this.getPackageName());
		} else {
			// Any other value, such as "16" or the empty string left when extras is null, falls
			// back to disaster1.
			mainImg = this.getResources().getIdentifier("disaster1", "drawable",
					this.getPackageName());
		}

		// A sample size of 2 halves each side, e.g. a 1000x800 drawable decodes to 500x400, a
		// quarter of the pixel memory.
		bm = decodeBitmap(mainImg, 2);
		d = new BitmapDrawable(bm);

		ImageButton mainImgButton = findViewById(R.id.main_img);
		mainImgButton.setBackgroundDrawable(d);

		findViewById(R.id.main_button2)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		findViewById(R.id.x_button)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		handler.sendEmptyMessageDelayed(0, 500);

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

	/**
	 * The first pass, with inJustDecodeBounds set, only fills the size fields of options and
	 * allocates no pixels. The second pass decodes with inSampleSize set to showSize, which
	 * BitmapFactory rounds down to a power of two, and any value below 1 acts as 1. The result is
	 * null if the resource cannot be decoded.
	 */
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
	protected void onDestroy() {
		// Drops the queued panel messages, so none runs on the closed popup.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes at once, without the slide-out; the event still goes to super, and super's
		// result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

}
