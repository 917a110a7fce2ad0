/*
 * Shows a test screen where the topBar1 button's background switches among three drawable images
 * when topBar2, topBar3 or topBar4 is tapped. Each image is decoded at reduced size by
 * decodeBitmap. onCreate looks up the drawable ids by name and sets the first image at start.
 * Every click handler then overwrites the shared bm and d fields. Pressing back opens WebviewMain
 * and finishes this activity.
 */
package com.telriTro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

public class MainTestActivity extends Activity {
	ProgressDialog progress;
	private Drawable d;
	private Bitmap bm;
	private int mainImg1;
	private int mainImg2;
	private int mainImg3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_test);
		
		// Ids are resolved by resource name at run time; note that mainImg3 takes the drawable
		// named main_4.
		mainImg1 = getResources().getIdentifier("main_1", "drawable", getPackageName());
		mainImg2 = getResources().getIdentifier("main_2", "drawable", getPackageName());
		mainImg3 = getResources().getIdentifier("main_4", "drawable", getPackageName());
		
		bm = decodeBitmap(mainImg1, 2);
		d = new BitmapDrawable(bm);
		ImageButton mainMenuImg0 = findViewById(R.id.topBar1);
		mainMenuImg0.setBackgroundDrawable(d);
		
		ImageButton topBar2 = findViewById(R.id.topBar2);
		
		topBar2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Puts back the first image, the same one shown at startup.
				bm = decodeBitmap(mainImg1, 2);
				d = new BitmapDrawable(bm);
				ImageButton mainMenuImg0 = findViewById(R.id.topBar1);
				mainMenuImg0.setBackgroundDrawable(d);
				
			}
		});
		
		ImageButton topBar3 = findViewById(R.id.topBar3);
		
		topBar3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bm = decodeBitmap(mainImg2, 2);
				d = new BitmapDrawable(bm);
				ImageButton mainMenuImg0 = findViewById(R.id.topBar1);
				mainMenuImg0.setBackgroundDrawable(d);
			}
		});
		
		ImageButton topBar4 = findViewById(R.id.topBar4);
		
		topBar4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bm = decodeBitmap(mainImg3, 2);
				d = new BitmapDrawable(bm);
				ImageButton mainMenuImg0 = findViewById(R.id.topBar1);
				mainMenuImg0.setBackgroundDrawable(d);
			}
		});
		
	}


	public Bitmap decodeBitmap(int lid, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		// The first pass only reads the image's dimensions without allocating pixels, and its
		// result is not kept.
		options.inJustDecodeBounds = true; 

		BitmapFactory.decodeResource(getResources(), lid, options); 

		// A sample size of 2 keeps every second pixel in each direction, so an 800x600 image
		// decodes to 400x300.
		options.inSampleSize = size;

		options.inJustDecodeBounds = false; 

		Bitmap bm = BitmapFactory.decodeResource(getResources(), lid, options);

		return bm;
	}
	
	public void setprogress(){
		try {
		    // Builds a cancelable dialog with a loading message and keeps it in progress; any
		    // failure while showing it is only printed.
		    this.progress = new ProgressDialog(this);
		            this.progress.setMessage("로딩중 입니다....");
		            this.progress.setCancelable(true);
		            this.progress.show(); 
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back opens WebviewMain and finishes this screen rather than only closing it; the key
			// event is still passed on to the superclass afterwards.
			Intent intent = new Intent(getApplicationContext(), WebviewMain.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
