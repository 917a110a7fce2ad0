/*
 * Inflates the danger popup layout and looks up its title and main text views. onCreate sets no
 * text, starts no timer and wires no listener, so the screen shows whatever the layout defines.
 */
package com.telriTro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.TextView;

public class PopupDangerActivity extends Activity {

	private Bitmap bm;
	private Drawable d;
	private TranslateAnimation anim;
	private boolean mFlag;

	private int mainImg;
	private String lat;
	private String lon;
	private String alti;

	private double toLatitude;
	private double toLongitude;

	private TextView topText;
	private TextView mainText;

	private LocationManager lm;
	private String provider;
	private String resultMsg;
	private String resultMsgBeacon;

	private String sName;
	private String sPrice;
	private String macAddress;

	private String majorTemp;
	private String minorTemp;
	private String packageName;
	private String email;
	private WebView wv;
	private Uri uri;

	private String guideCarNumber;
	private String guidebookPhone;
	private String guidebookEmail;
	private String rentCompany;

	private String phoneNumber;
	private String uuid;
	private String toAddress;

	private Alert alert;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popup_danger);

		mFlag = false;
		// Both views are only stored in fields; nothing here writes text into them, so they keep
		// the layout's text.
		topText = findViewById(R.id.main_text_01);
		mainText = findViewById(R.id.main_text_02);
	}

}
