/*
 * Consent screen with four agreement items, each shown as a pair of images that toggle one boolean
 * flag. The save button checks the flags in order and shows a message for the first one still
 * unset. Once all four are set, it shows a progress dialog and fetches the Firebase instance
 * token. If the token is non-empty, it launches the default activity of another installed package
 * with the token as an extra, then finishes. The on-screen back button just finishes, while the
 * hardware BACK key asks for confirmation and then kills the process.
 */
package com.telriTro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * @클래스이름 : BeaconInfoInsert.java
 * @클래스한줄소개 : 서비스 이용 동의 페이지
 * 	개인 정보 동의 
 *  위치 정보 동의 
 *  데이터 전송 서비스 동의 
 */
public class BeaconInfoInsert extends Activity
{
	/**
	 * bm and d are reused for both images decoded in onCreate; only the last assignment stays
	 * referenced.
	 */
	private Bitmap bm;
	private Drawable d;
	private Intent intent;
	/**
	 * Drawable ids looked up by name at runtime; getIdentifier returns 0 when no drawable has that
	 * name.
	 */
	private int topBar, mainButton;
	ProgressDialog progress;
	/**
	 * These fields refer to this instance of the screen and are used by the dialogs.
	 */
	private Activity activity;
	private Context con;
	/**
	 * Read from ConfigManager in onCreate.
	 */
	private String showKey;
	private dialog dial;
	private SgbRestartService sgbRestartService;
	private String resultMsg;
	/**
	 * Rebuilt each time the hardware BACK key is pressed, in onKeyDown.
	 */
	private AlertDialog.Builder dialog;
	/**
	 * All four start false, so the save button proceeds only once each agree button is tapped.
	 * Each tap only toggles one flag.
	 */
	private boolean termsChecked = false;
	private boolean termsChecked2 = false;
	private boolean termsChecked3 = false;
	private boolean termsChecked4 = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must contain every id looked up below, or findViewById returns null and the
		// following setText or listener call throws.
		setContentView(R.layout.beacon_info_insert);
		dial = new dialog();
		con = this;
		activity = this;
		
		final ConfigManager info = new ConfigManager(getApplicationContext());
		
		//열쇠값정보 확인 
		showKey = info.getShowKey();
		
		TextView textViewTop1 = findViewById(R.id.text_top_01);
		TextView textViewMain1 = findViewById(R.id.text_main_01);
		TextView textViewAgree1 = findViewById(R.id.text_agree_01);							
		TextView textViewTop2 = findViewById(R.id.text_top_02);
		TextView textViewMain2 = findViewById(R.id.text_main_02);
		TextView textViewAgree2 = findViewById(R.id.text_agree_02);
		TextView textViewTop3 = findViewById(R.id.text_top_03);
		TextView textViewMain3 = findViewById(R.id.text_main_03);
		TextView textViewAgree3 = findViewById(R.id.text_agree_03);
		TextView textViewTop4 = findViewById(R.id.text_top_04);
		TextView textViewMain4 = findViewById(R.id.text_main_04);
		TextView textViewAgree4 = findViewById(R.id.text_agree_04);
		
		

		topBar = getResources().getIdentifier("bar_014", "drawable", getPackageName());
		mainButton = getResources().getIdentifier("ok_k", "drawable", getPackageName());
	

		textViewTop1.setText("개인정보 수집,이용 동의");
		textViewMain1.setText(" 개인정보 수집,이용 목적 : 긴급신고시 신속한 신고자의 구조 및 수사,수집,이용하는 개인정보의 항목\n– 제주도청 안전 정책과 모바일 DMZ망 내에 저장됩니다.");
	
		textViewTop2.setText("개인정보 제공 동의");
		textViewMain2.setText("제공받는 자 : 제주도청 안전 정책과, 제주지방경찰청\n" +
				"제공받는 자의 이용목적 : 긴급신고시 신속한 신고자의 구조 및 수사\n" +
				"제공 항목 : 수집항목 전체\n" +
				"제공받는 자의 개인정보 이용기간 : 신고접수시부터 신고처리 종결시까지\n" +
				"동의 거부권리 안내 : \u00a0본 개인정보 제공에 대한 동의를 거부하실 수 있으며,이 경우 앱 서비스 이용이 제한됩니다.");
		
		textViewTop3.setText("위치정보 전송 동의");
		textViewMain3.setText(" 앱 설치후 긴급신고를 할 경우 보다 신속한 신고자의 구조 및 수사를 위해 신고자의 위치정보를 미리 저장해놓은 보호자 및 제주지방경찰청 종합상황실로 전송합니다.");
	
		textViewTop4.setText("데이터네트워크 연결/wifi/gps 활성화 동의");
		textViewMain4.setText(" 앱에서 발자취, 긴급신고 서비스를 사용시 사용자의 정확한 위치정보 측정 및 전송을 위해 사용방식에 따라 위치 서비스(GPS, bluetooth), WI-FI, 데이터 네트워크(3G/4G)등을 자동으로 활성화시킬 수 있으며, 데이터 네트워크활성화 및 이용으로 인해 데이터 이용요금이 발생할 수 있습니다.");
	
		textViewAgree1.setText("동의합니다.");
		textViewAgree2.setText("동의합니다.");
		textViewAgree3.setText("동의합니다.");
		textViewAgree4.setText("동의합니다.");
		
		
		/*이미지 셋팅*/
		bm = decodeBitmap(topBar);
		d = new BitmapDrawable(bm);
		ImageButton topBarButton = findViewById(R.id.topBar1);
		topBarButton.setBackgroundDrawable(d);
		bm = decodeBitmap(mainButton);
		d = new BitmapDrawable(bm);
		ImageButton saveButton = findViewById(R.id.saveButton);
		saveButton.setBackgroundDrawable(d);
		
		//동의 체크여부 
		//개인정보 수집,이용 동의 
		findViewById(R.id.img_agree_001).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each agreement uses two stacked images: tapping the unchecked one sets the flag
				// and shows the checked one. Tapping the checked one, below, clears the flag and
				// swaps them back.
				termsChecked = true;
				findViewById(R.id.img_agree_001).setVisibility(View.GONE);
				findViewById(R.id.img_agree_001_1).setVisibility(View.VISIBLE);
			}
		});
		findViewById(R.id.img_agree_001_1).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				termsChecked = false;
				findViewById(R.id.img_agree_001).setVisibility(View.VISIBLE);
				findViewById(R.id.img_agree_001_1).setVisibility(View.GONE);
			}
		});
		
		//개인정보 제공 동의
		findViewById(R.id.img_agree_002).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				termsChecked2 = true;
				findViewById(R.id.img_agree_002).setVisibility(View.GONE);
				findViewById(R.id.img_agree_002_1).setVisibility(View.VISIBLE);
			}
		});
		findViewById(R.id.img_agree_002_1).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				termsChecked2 = false;
				findViewById(R.id.img_agree_002).setVisibility(View.VISIBLE);
				findViewById(R.id.img_agree_002_1).setVisibility(View.GONE);
			}
		});
		
		//위치정보 전송 동의
		findViewById(R.id.img_agree_003).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				termsChecked3 = true;
				findViewById(R.id.img_agree_003).setVisibility(View.GONE);
				findViewById(R.id.img_agree_003_1).setVisibility(View.VISIBLE);
			}
		});
		findViewById(R.id.img_agree_003_1).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				termsChecked3 = false;
				findViewById(R.id.img_agree_003).setVisibility(View.VISIBLE);
				findViewById(R.id.img_agree_003_1).setVisibility(View.GONE);
			}
		});
		
		//데이터네트워크 연결/WIFI/GPS활성화 동의
		findViewById(R.id.img_agree_004).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				termsChecked4 = true;
				findViewById(R.id.img_agree_004).setVisibility(View.GONE);
				findViewById(R.id.img_agree_004_1).setVisibility(View.VISIBLE);
			}
		});
		findViewById(R.id.img_agree_004_1).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				termsChecked4 = false;
				findViewById(R.id.img_agree_004).setVisibility(View.VISIBLE);
				findViewById(R.id.img_agree_004_1).setVisibility(View.GONE);
			}
		});
		
		
		
		//설정완료 저장 
		findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The else-if chain reports only the first unset flag. For example, with items 1
				// and 3 agreed but 2 and 4 not, only the message for item 2 appears.
				if (termsChecked == false) {
					dial.alert_dialog(con, "[개인정보 수집,이용  동의]를 체크해주세요.");
				} else if (termsChecked2 == false) {
					dial.alert_dialog(con, "[개인정보 제공 동의]를 체크해주세요.");
				} else if (termsChecked3 == false) {
					dial.alert_dialog(con, "[위치정보 전송 동의]를 체크해주세요.");
				} else if (termsChecked4 == false) {
					dial.alert_dialog(con, "[데이터네트워크 연결/WIFI/GPS활성화 동의]를 체크해주세요.");
				}

				// This is a separate test from the chain above, so it runs only when no message
				// was shown.
				if (termsChecked == true && termsChecked2 == true && termsChecked3 == true && termsChecked4 == true) {
					// Shown before the token lookup; it is dismissed only on the launch path
					// below, and because it is cancelable the user can close it otherwise.
					setprogress();
					// FirebaseInstanceId.getToken can return null while the token has not been
					// generated yet, hence the check on the next line.
					String token = FirebaseInstanceId.getInstance().getToken();
					if (token != null && !token.equals("")) {
						// getLaunchIntentForPackage returns null when that package has no
						// launchable activity; then, as with no token, this screen remains.
						Intent sendIntent = getPackageManager().getLaunchIntentForPackage("com.smartGuideService");
						if (sendIntent == null) return;
						// The launched app receives "phone" set to "ok" and the token under
						// "tokenNumber".
						sendIntent.putExtra("phone", "ok");
						sendIntent.putExtra("tokenNumber",token);
						startActivity(sendIntent);
						progress.dismiss();
						// Finishing removes this screen, so returning from the launched app does
						// not come back here.
						BeaconInfoInsert.this.finish();
					}
				}
			}
		});
		
		//back 버튼 클릭  
		ImageButton back =findViewById(R.id.backButton);
		back.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Closes only this screen, with no confirmation, unlike the hardware BACK key.
				BeaconInfoInsert.this.finish();
			}
		});
		
	}

	/**
	 * Decodes a drawable resource id into a bitmap. The first pass, with inJustDecodeBounds set,
	 * only reads the image size into options. Because inSampleSize is then fixed at 1 whatever
	 * those bounds are, the second pass decodes the image at full size.
	 */
	public Bitmap decodeBitmap(int lid)
	{
		Bitmap bm;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), lid, options);
		options.inSampleSize = 1;
		options.inJustDecodeBounds = false;
		bm = BitmapFactory.decodeResource(getResources(), lid, options);
		return bm;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

	}
	public void setprogress()
	  {
		  try {
				// A new dialog is created on every call and stored in progress; any exception
				// while building or showing it is printed and otherwise ignored.
				progress = new ProgressDialog(this);
				progress.setMessage("로딩중 입니다....");
				progress.setCancelable(true);
				progress.show();
				
			} 
			catch (Exception e) {
					e.printStackTrace();
				
			}
			
	  }
	
	//하드키 백버튼을 눌렀을때 종료 확인
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Asks for confirmation before leaving. BACK is consumed here, so the screen stays until
		// 확인 is chosen; other keys go on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// con is this activity, so the dialog is attached to this screen.
			dialog = new AlertDialog.Builder(con);
			dialog.setMessage("[스마트 가이드 북 서비스]를 종료하시겠습니까?");
			dialog.setNegativeButton("아니요", null);
			dialog.setPositiveButton("확인", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialogInterface, int which)
				{
					// Choosing 확인 sends the task to the background and then kills this app's whole
					// process, not just this screen.
					moveTaskToBack(true);
					android.os.Process.killProcess(android.os.Process.myPid());
					finish();
				}
			});
			dialog.create().show();
			// Returning true consumes BACK, so the default finish does not happen while the dialog
			// is open.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
