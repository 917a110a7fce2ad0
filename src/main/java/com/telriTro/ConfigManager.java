/*
 * Keeps the app's settings and contact data in a private SharedPreferences file, with each entry
 * held as a String field that has a getter and a setter. The constructor loads every key at once
 * into its field, and uses a per-key default when the key is absent. After that, getters and
 * setters touch only the in-memory copies. Nothing reaches storage until commit() writes every
 * field back through one editor and saves it synchronously. Each instance is an independent
 * snapshot, so a caller that changes a value should build a fresh instance, call the setter, then
 * commit().
 */
package com.telriTro;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 어플리케이션 설정 매니져
 */
public class ConfigManager {

	/**
	 * Name of the preferences file. Every instance opens this same file, so all instances share
	 * one store, while each keeps its own copy of the values.
	 */
	private static final String PREFS_NAME = "Configs";
	/**
	 * Each key below is used twice: once in the constructor load and once in commit(). Renaming a
	 * string here orphans the value saved under the old name, which then loads as its default.
	 */
	private static final String CONTACT_PRIMARY_KEY = "ContactKey";
	private static final String CONTACT_NAME_KEY = "ContactName";
	private static final String CONTACT_CAR_TYPE = "ContactCarType";
	private static final String CONTACT_CAR_KEY = "ContactCarKey";
	private static final String CONTACT_SERIALNUM_KEY = "ContactSerialnum";
	private static final String CONTACT_NUMBER_KEY = "ContactNumber";
	/**
	 * The three numbered contact keys sit beside the unnumbered CONTACT_NUMBER_KEY, and all four
	 * are stored as separate entries.
	 */
	private static final String CONTACT_NUMBER_KEY1 = "ContactNumber1";
	private static final String CONTACT_NUMBER_KEY2 = "ContactNumber2";
	private static final String CONTACT_NUMBER_KEY3 = "ContactNumber3";
	/**
	 * Loss keys mirror the contact layout: a name plus three numbered entries, each stored on its
	 * own.
	 */
	private static final String LOSS_NAME_KEY = "LossName";
	private static final String LOSS_NUMBER_KEY1 = "LossNumber1";
	private static final String LOSS_NUMBER_KEY2 = "LossNumber2";
	private static final String LOSS_NUMBER_KEY3 = "LossNumber3";
	private static final String CONTACT_EMAIL_KEY = "ContactEmail";
	private static final String NOTE_KEY = "Note";
	private static final String BLOOD_KEY = "Blood";
	private static final String NOTICE_KEY = "Notice";
	private static final String VIBRATOR_KEY = "VibratorKey";
	private static final String SMS_KEY = "SmsKey";
	private static final String SMS_ALERT_KEY = "SmsAlertKey";
	private static final String SMS_COUNT = "SmsCount";
	private static final String LOSS_SERVICE_KEY = "LossServiceKey";
	/**
	 * Key text is kept exactly as spelled because saved values are looked up by this exact string.
	 */
	private static final String PATTEN_CODE_KEY = "PattenCodeKey";
	private static final String BACKGROUND_IMG_KEY = "BackgroundImgKey";
	private static final String LOCK_STYLE_KEY = "LockStyleKey";
	private static final String SHOW_KEY = "ShowKey";
	private static final String IS_PUSH = "IsPush";
	private static final String IS_POPUP = "IsPopup";
	private static final String TIME_POPUP = "TimePopup";
	private static final String NOTIFY_TYPE = "NotifyType";
	private static final String BLUETOOTH_KEY = "BluetoothKey";
	private static final String BELL_KEY = "BellKey";
	private static final String ALERT_POPUP = "AlertPopup";	
	private static final String BAR_SHAKE_KEY = "BarShakeKey";
	private static final String SHAKE_KEY = "ShakeKey";
	private static final String SHAKE_ACTIVITY = "ShakeActivity";
	/**
	 * SharedPreferences keys are case-sensitive, so this mixed-case text must stay as written to
	 * find values already saved.
	 */
	private static final String SAFETY_SMS_TIME = "SafetySmsTIME";
	/**
	 * Holds upper-case "ON" or "OFF", the values FindBeaconActivity stores. The other switches in
	 * this class default to lower-case "on" or "off".
	 */
	private static final String POLICE_KEY = "PoliceKey";
	private static final String SHARE_TYPE = "ShareType";
	/**
	 * These vehicle and member entries are the ones FindBeaconActivity reads to fill its labels.
	 */
	private static final String VEHICLE_NUMBER_KEY = "VehicleNumber";
	private static final String VEHICLE_REAL_NUMBER_KEY = "VehicleRealNumber";
	private static final String MEMBER_NAME_KEY = "MemberName";
	private static final String MEMBER_PHONE_KEY = "MemberPhone";

	/**
	 * Opened once in the constructor and reused by commit(). The fields below are working copies
	 * of its entries.
	 */
	private SharedPreferences prefs;

	// primary key
	private String contactKey;
	
	// contact info
	private String contactName;
	/**
	 * Contact fields load with an empty-string default, so an entry that was never saved reads as
	 * "" rather than null.
	 */
	private String contactCarType;
	private String contactCarKey;
	private String contactSerialnum;
	private String contactNumber;
	private String contactNumber1;
	private String contactNumber2;
	private String contactNumber3;
	private String lossName;
	private String lossNumber1;
	private String lossNumber2;
	private String lossNumber3;
	/**
	 * contactEmail, blood and notice default to null instead of "", so callers must null-check
	 * them.
	 */
	private String contactEmail;
	private String note;
	private String blood;
	private String notice;

	// vibrator key
	private String vibratorKey;

	// sms key
	private String smsKey;

	// sms alert key
	private String smsAlertKey;

	// sms count
	private String smsCount;

	// loss service key
	private String lossServiceKey;

	// patten code key
	private String pattenCodeKey;

	// background setting
	private String backgroundImgKey;

	// lock screen style setting
	private String lockStyleKey;

	// show key
	private String showKey;

	// push setting
	private String isPush;

	// popup setting
	private String isPopup;

	// popup time
	private String timePopup;

	// notify type setting
	private String notifyType;

	// BLUETOOTH_KEY;
	private String bluetoothKey;

	// BELL_KEY;
	private String bellKey;

	// ALERT_POPUP;
	private String alertPopup;

	// barShakeKey;
	private String barShakeKey;

	// shakeKey;
	private String shakeKey;

	// shakeActivity;
	private String shakeActivity;

	// SafetySmsTIME;
	private String safetySmsTime;

	// policeKey;
	private String policeKey;
	
	// shareType;
	private String shareType;

	// vehicle and member info
	private String vehicleNumber;
	/**
	 * Shown by FindBeaconActivity. With the "" default on a fresh install, the label shows only
	 * its prefix.
	 */
	private String vehicleRealNumber;
	private String memberName;
	private String memberPhone;

	/**
	 * Reads each key exactly once and copies it into its field. The Context is used only to open
	 * the preferences, and the shown callers pass the application context.
	 */
	public ConfigManager(Context context) {
		// MODE_PRIVATE limits the file to this app.
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		contactKey = prefs.getString(CONTACT_PRIMARY_KEY, "");
		contactName = prefs.getString(CONTACT_NAME_KEY, "");
		contactCarType = prefs.getString(CONTACT_CAR_TYPE, "");
		contactCarKey = prefs.getString(CONTACT_CAR_KEY, "");
		contactSerialnum = prefs.getString(CONTACT_SERIALNUM_KEY, "");
		contactNumber = prefs.getString(CONTACT_NUMBER_KEY, "");
		contactNumber1 = prefs.getString(CONTACT_NUMBER_KEY1, "");
		contactNumber2 = prefs.getString(CONTACT_NUMBER_KEY2, "");
		contactNumber3 = prefs.getString(CONTACT_NUMBER_KEY3, "");
		lossName = prefs.getString(LOSS_NAME_KEY, "");
		lossNumber1 = prefs.getString(LOSS_NUMBER_KEY1, "");
		lossNumber2 = prefs.getString(LOSS_NUMBER_KEY2, "");
		lossNumber3 = prefs.getString(LOSS_NUMBER_KEY3, "");
		// Null default: if the key was never stored, or was removed by committing null, this field
		// starts as null.
		contactEmail = prefs.getString(CONTACT_EMAIL_KEY, null);
		note = prefs.getString(NOTE_KEY, "");
		blood = prefs.getString(BLOOD_KEY, null);
		notice = prefs.getString(NOTICE_KEY, null);
		// vibratorKey, smsKey, smsAlertKey and lossServiceKey also default to null rather than an
		// "on"/"off" string. A check such as "on".equals(value) therefore treats the unset state
		// as off.
		vibratorKey = prefs.getString(VIBRATOR_KEY, null);
		smsKey = prefs.getString(SMS_KEY, null);
		smsAlertKey = prefs.getString(SMS_ALERT_KEY, null);
		// Numeric-looking settings are kept as text. smsCount starts at "1", and any parsing and
		// its failures happen in the caller.
		smsCount = prefs.getString(SMS_COUNT, "1");
		lossServiceKey = prefs.getString(LOSS_SERVICE_KEY, null);
		pattenCodeKey = prefs.getString(PATTEN_CODE_KEY, "");
		backgroundImgKey = prefs.getString(BACKGROUND_IMG_KEY, "");
		lockStyleKey = prefs.getString(LOCK_STYLE_KEY, "");
		// These switches default to "on", so a fresh install treats them as enabled until another
		// value is stored.
		showKey = prefs.getString(SHOW_KEY, "on");
		isPush = prefs.getString(IS_PUSH, "on");
		isPopup = prefs.getString(IS_POPUP, "on");
		// timePopup has no on/off default and loads as "" when unset.
		timePopup = prefs.getString(TIME_POPUP, "");
		notifyType = prefs.getString(NOTIFY_TYPE, "1");
		bluetoothKey = prefs.getString(BLUETOOTH_KEY, "on");
		// bellKey and safetySmsTime default to "0", while notifyType and shareType default to "1";
		// all are stored as text.
		bellKey = prefs.getString(BELL_KEY, "0");
		alertPopup = prefs.getString(ALERT_POPUP, "on");
		barShakeKey = prefs.getString(BAR_SHAKE_KEY, "");
		// The default "6500" comes back as a String, so any numeric use needs parsing by the
		// caller.
		shakeKey = prefs.getString(SHAKE_KEY, "6500");
		shakeActivity = prefs.getString(SHAKE_ACTIVITY, "off");
		safetySmsTime = prefs.getString(SAFETY_SMS_TIME, "0");
		// The upper-case "OFF" default matches the "ON"/"OFF" values FindBeaconActivity stores, so
		// comparisons must use the same case.
		policeKey = prefs.getString(POLICE_KEY, "OFF");
		shareType = prefs.getString(SHARE_TYPE, "1");
		// Vehicle and member entries default to "", so FindBeaconActivity can concatenate them
		// into its labels without a null check.
		vehicleNumber = prefs.getString(VEHICLE_NUMBER_KEY, "");
		vehicleRealNumber = prefs.getString(VEHICLE_REAL_NUMBER_KEY, "");
		memberName = prefs.getString(MEMBER_NAME_KEY, "");
		memberPhone = prefs.getString(MEMBER_PHONE_KEY, "");
	}

	/**
	 * Do the commit to cached data.
	 */
	public void commit() {
		// One editor collects all writes so the whole snapshot is applied together.
		SharedPreferences.Editor editor = prefs.edit();

		// Every field is written, not only the changed ones. An instance built before another
		// instance committed will overwrite that instance's values with its own older copies.
		editor.putString(CONTACT_PRIMARY_KEY, contactKey);
		editor.putString(CONTACT_NAME_KEY, contactName);
		editor.putString(CONTACT_CAR_TYPE, contactCarType);
		editor.putString(CONTACT_CAR_KEY, contactCarKey);
		editor.putString(CONTACT_SERIALNUM_KEY, contactSerialnum);
		editor.putString(CONTACT_NUMBER_KEY, contactNumber);
		editor.putString(CONTACT_NUMBER_KEY1, contactNumber1);
		editor.putString(CONTACT_NUMBER_KEY2, contactNumber2);
		editor.putString(CONTACT_NUMBER_KEY3, contactNumber3);
		editor.putString(LOSS_NAME_KEY, lossName);
		editor.putString(LOSS_NUMBER_KEY1, lossNumber1);
		editor.putString(LOSS_NUMBER_KEY2, lossNumber2);
		editor.putString(LOSS_NUMBER_KEY3, lossNumber3);
		// putString with a null value removes the key. Committing a null email therefore deletes
		// it, and the next load falls back to the null default.
		editor.putString(CONTACT_EMAIL_KEY, contactEmail);
		editor.putString(NOTE_KEY, note);
		editor.putString(BLOOD_KEY, blood);
		editor.putString(NOTICE_KEY, notice);
		editor.putString(VIBRATOR_KEY, vibratorKey);
		editor.putString(SMS_KEY, smsKey);
		editor.putString(SMS_ALERT_KEY, smsAlertKey);
		editor.putString(SMS_COUNT, smsCount);
		editor.putString(LOSS_SERVICE_KEY, lossServiceKey);
		editor.putString(PATTEN_CODE_KEY, pattenCodeKey);
		editor.putString(BACKGROUND_IMG_KEY, backgroundImgKey);
		editor.putString(LOCK_STYLE_KEY, lockStyleKey);
		editor.putString(SHOW_KEY, showKey);
		editor.putString(IS_PUSH, isPush);
		editor.putString(IS_POPUP, isPopup);
		editor.putString(TIME_POPUP, timePopup);
		editor.putString(NOTIFY_TYPE, notifyType);
		editor.putString(BLUETOOTH_KEY, bluetoothKey);
		editor.putString(BELL_KEY, bellKey);
		editor.putString(ALERT_POPUP, alertPopup);
		editor.putString(BAR_SHAKE_KEY, barShakeKey);
		editor.putString(SHAKE_KEY, shakeKey);
		editor.putString(SHAKE_ACTIVITY, shakeActivity);
		editor.putString(SAFETY_SMS_TIME, safetySmsTime);
		editor.putString(POLICE_KEY, policeKey);
		editor.putString(SHARE_TYPE, shareType);
		editor.putString(VEHICLE_NUMBER_KEY, vehicleNumber);
		editor.putString(VEHICLE_REAL_NUMBER_KEY, vehicleRealNumber);
		editor.putString(MEMBER_NAME_KEY, memberName);
		editor.putString(MEMBER_PHONE_KEY, memberPhone);
		// commit() writes to disk synchronously and returns a success flag, which is ignored here.
		// Called on the main thread, it blocks that thread for the write.
		editor.commit();
	}

	/**
	 * Returns the value loaded at construction or last set on this instance; it does not re-read
	 * storage.
	 */
	public String getContactKey() {
		return contactKey;
	}

	/**
	 * Setters change only this instance, and the change is lost unless commit() follows on the
	 * same object.
	 */
	public void setContactKey(String contactKey) {
		this.contactKey = contactKey;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactCarType() {
		return contactCarType;
	}

	public void setContactCarType(String contactCarType) {
		this.contactCarType = contactCarType;
	}

	public String getContactCarKey() {
		return contactCarKey;
	}

	public void setContactCarKey(String contactCarKey) {
		this.contactCarKey = contactCarKey;
	}

	public String getContactSerialnum() {
		return contactSerialnum;
	}

	public void setContactSerialnum(String contactSerialnum) {
		this.contactSerialnum = contactSerialnum;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public String getContactNumber1() {
		return contactNumber1;
	}

	public void setContactNumber1(String contactNumber1) {
		this.contactNumber1 = contactNumber1;
	}

	public String getContactNumber2() {
		return contactNumber2;
	}

	public void setContactNumber2(String contactNumber2) {
		this.contactNumber2 = contactNumber2;
	}

	public String getContactNumber3() {
		return contactNumber3;
	}

	public void setContactNumber3(String contactNumber3) {
		this.contactNumber3 = contactNumber3;
	}

	public String getLossName() {
		return lossName;
	}

	public void setLossName(String lossName) {
		this.lossName = lossName;
	}

	public String getLossNumber1() {
		return lossNumber1;
	}

	public void setLossNumber1(String lossNumber1) {
		this.lossNumber1 = lossNumber1;
	}

	public String getLossNumber2() {
		return lossNumber2;
	}

	public void setLossNumber2(String lossNumber2) {
		this.lossNumber2 = lossNumber2;
	}

	public String getLossNumber3() {
		return lossNumber3;
	}

	public void setLossNumber3(String lossNumber3) {
		this.lossNumber3 = lossNumber3;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getBlood() {
		return blood;
	}

	public void setBlood(String blood) {
		this.blood = blood;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getVibratorKey() {
		return vibratorKey;
	}

	public void setVibratorKey(String vibratorKey) {
		this.vibratorKey = vibratorKey;
	}

	public String getSmsKey() {
		return smsKey;
	}

	public void setSmsKey(String smsKey) {
		this.smsKey = smsKey;
	}

	public String getSmsAlertKey() {
		return smsAlertKey;
	}

	public void setSmsAlertKey(String smsAlertKey) {
		this.smsAlertKey = smsAlertKey;
	}

	public String getSmsCount() {
		return smsCount;
	}

	public void setSmsCount(String smsCount) {
		this.smsCount = smsCount;
	}

	public String getLossServiceKey() {
		return lossServiceKey;
	}

	public void setLossServiceKey(String lossServiceKey) {
		this.lossServiceKey = lossServiceKey;
	}

	public String getPattenCodeKey() {
		return pattenCodeKey;
	}

	public void setPattenCodeKey(String pattenCodeKey) {
		this.pattenCodeKey = pattenCodeKey;
	}

	public String getBackgroundImgKey() {
		return backgroundImgKey;
	}

	public void setBackgroundImgKey(String backgroundImgKey) {
		this.backgroundImgKey = backgroundImgKey;
	}

	public String getLockStyleKey() {
		return lockStyleKey;
	}

	public void setLockStyleKey(String lockStyleKey) {
		this.lockStyleKey = lockStyleKey;
	}

	public String getShowKey() {
		return showKey;
	}

	public void setShowKey(String showKey) {
		this.showKey = showKey;
	}

	public String getIsPush() {
		return isPush;
	}

	public void setIsPush(String isPush) {
		this.isPush = isPush;
	}

	public String getIsPopup() {
		return isPopup;
	}

	public void setIsPopup(String isPopup) {
		this.isPopup = isPopup;
	}

	public String getTimePopup() {
		return timePopup;
	}

	public void setTimePopup(String timePopup) {
		this.timePopup = timePopup;
	}

	public String getNotifyType() {
		return notifyType;
	}

	public void setNotifyType(String notifyType) {
		this.notifyType = notifyType;
	}

	public String getBluetoothKey() {
		return bluetoothKey;
	}

	public void setBluetoothKey(String bluetoothKey) {
		this.bluetoothKey = bluetoothKey;
	}

	public String getBellKey() {
		return bellKey;
	}

	public void setBellKey(String bellKey) {
		this.bellKey = bellKey;
	}

	public String getAlertPopup() {
		return alertPopup;
	}

	public void setAlertPopup(String alertPopup) {
		this.alertPopup = alertPopup;
	}

	public String getBarShakeKey() {
		return barShakeKey;
	}

	public void setBarShakeKey(String barShakeKey) {
		this.barShakeKey = barShakeKey;
	}

	public String getShakeKey() {
		return shakeKey;
	}

	public void setShakeKey(String shakeKey) {
		this.shakeKey = shakeKey;
	}

	public String getShakeActivity() {
		return shakeActivity;
	}

	public void setShakeActivity(String shakeActivity) {
		this.shakeActivity = shakeActivity;
	}

	public String getSafetySmsTime() {
		return safetySmsTime;
	}

	public void setSafetySmsTime(String safetySmsTime) {
		this.safetySmsTime = safetySmsTime;
	}

	public String getPoliceKey() {
		return policeKey;
	}

	/**
	 * FindBeaconActivity sets "ON" or "OFF" here and commits straight after.
	 */
	public void setPoliceKey(String policeKey) {
		this.policeKey = policeKey;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public String getVehicleRealNumber() {
		return vehicleRealNumber;
	}

	public void setVehicleRealNumber(String vehicleRealNumber) {
		this.vehicleRealNumber = vehicleRealNumber;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberPhone() {
		return memberPhone;
	}

	public void setMemberPhone(String memberPhone) {
		this.memberPhone = memberPhone;
	}
	

}
