/*
 * Shows the stored vehicle and member details in four text fields, reading them once from a
 * ConfigManager in onCreate. Two buttons close the screen after saving the police flag: one stores
 * "OFF" and the other stores "ON". Each builds a new ConfigManager, sets the flag, commits and
 * finishes. Going back, by the on-screen button or the hardware key, starts MainMenu before
 * finishing.
 */
package com.telriTro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

public class FindBeaconActivity extends Activity {

	private EditText vehicleNumberText, vehicleModelText, memberNameText, memberPhoneText;
	private String vehicleNumber, vehicleRealNumber;
	private String memberName;
	private String memberPhone;

	ProgressDialog progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_beacon);

		vehicleNumberText = findViewById(R.id.vehicle_number);
		vehicleModelText = findViewById(R.id.vehicle_model);
		memberNameText = findViewById(R.id.member_name);
		memberPhoneText = findViewById(R.id.member_phone);

		// Values are read once here, so changes saved elsewhere while this screen is open do not
		// show in the labels.
		ConfigManager info = new ConfigManager(getApplicationContext());
		vehicleNumber = info.getVehicleNumber();
		vehicleRealNumber = info.getVehicleRealNumber();
		memberName = info.getMemberName();
		memberPhone = info.getMemberPhone();

		vehicleNumberText.setText("오토바이번호 : "+vehicleNumber);
		vehicleModelText.setText("차대번호 : "+vehicleRealNumber);
		memberNameText.setText("이름 : "+memberName);
		memberPhoneText.setText("전화번호 : "+memberPhone);

		ImageButton btBack = findViewById(R.id.backButton);
		btBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 백버튼을 통해 액티비티폭파처리
				FindBeaconActivity.this.startActivity(new Intent(
						getApplicationContext(), MainMenu.class));
				FindBeaconActivity.this.finish();
			}
		});

		Button btntermination = findViewById(R.id.termination);
		btntermination.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A fresh instance loads the latest stored values, so commit() writes them back
				// with only the flag changed.
				ConfigManager info = new ConfigManager(getApplicationContext());
				info.setPoliceKey("OFF");
				info.commit();
				FindBeaconActivity.this.finish();
			}
		});

		Button btnreport = findViewById(R.id.report);
		btnreport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ConfigManager info = new ConfigManager(getApplicationContext());
				info.setPoliceKey("ON");
				info.commit();
				FindBeaconActivity.this.finish();
			}
		});

	}

	/**
	 * Shows a cancelable progress dialog. Any exception from creating or showing it is printed and
	 * swallowed.
	 */
	public void setprogress() {
		try {
			progress = new ProgressDialog(this);
			progress.setMessage("Now Server to Sending...");
			progress.setCancelable(true);
			progress.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 백버튼을 눌렀을때
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key also opens MainMenu and finishes this screen, then the event still goes
			// on to the default handling in super.
			FindBeaconActivity.this.startActivity(new Intent(
					getApplicationContext(), MainMenu.class));
			FindBeaconActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
