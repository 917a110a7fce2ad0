/*
 * Inflates the advertisement popup layout and keeps a reference to its title text view in topText.
 * onCreate sets no text, starts no timer and wires no listener. The screen therefore shows only
 * what the layout itself defines until the default back handling closes it.
 */
package com.telriTro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.TextView;

public class PopupAdverActivity extends Activity {

	private Bitmap bm;
	private Drawable d;
	private TranslateAnimation anim;
	private boolean mFlag;

	private int mainImg;
	private double toLatitude;
	private double toLongitude;

	private TextView topText;

	private String sName;
	private String sPrice;
	private String macAddress;

	private String packageName;
	private String email;
	private WebView wv;
	private String phoneNumber;
	private String uuid;
	private String majorTemp;
	private String minorTemp;
	private String toAddress;

	private Alert alert;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popup_adver);

		mFlag = false;

		topText = findViewById(R.id.main_text_01);

	}

}
