/*
 * Plays looping alert sounds on the music stream at full volume and runs repeating vibration
 * patterns, then puts the earlier volume back when stopped. Each start method saves the current
 * music-stream level in currentVolume, raises the stream to maxVolume and starts one player. The
 * matching stop method stops and releases that player, sets it to null, and writes currentVolume
 * back. All players share the single saved level, so a stop restores whatever the most recent
 * start recorded. Only dingdong and jeju are created here; the other players stay null unless
 * assigned elsewhere.
 */
package com.telriTro;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

/**
 * @클래스이름 : Alert.java
 * @클래스한줄소개 :	비프음+진동 관련 
 */
public class Alert
{
	private AudioManager audio;
	/**
	 * Music-stream level saved by the most recent start call and restored by every stop call; it
	 * is zero if a stop runs before any start.
	 */
	private int currentVolume;
	/**
	 * Read once in the constructor; every start method sets the stream to this value.
	 */
	private int maxVolume;
	/**
	 * These five players are set to null in the constructor, so their start and stop methods only
	 * change the volume unless a player is assigned.
	 */
	private MediaPlayer firstMent;
	private MediaPlayer secondMent;
	private MediaPlayer okMent01;
	private MediaPlayer okMent02;
	private MediaPlayer lastMent;
	private MediaPlayer dingdong;
	private MediaPlayer jeju;
	private Vibrator vibrator;

	public Alert(Context context)
	{
		audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		
		maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		
		firstMent = null;
		secondMent = null;
		okMent01 = null;
		okMent02 = null;
		lastMent = null;
		
		//일반 비프음
		dingdong = MediaPlayer.create(context, R.raw.doorbell);
		jeju = MediaPlayer.create(context, R.raw.trans);
		
		if (null != firstMent)
			firstMent.setAudioStreamType(AudioManager.STREAM_MUSIC);

		if (null != firstMent)
			firstMent.setLooping(true);
		
		if (null != secondMent)
			secondMent.setAudioStreamType(AudioManager.STREAM_MUSIC);

		if (null != secondMent)
			secondMent.setLooping(true);
		
		//일반비프음 설정
		if (null != dingdong)
			dingdong.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// Looping keeps the sound repeating until stopDingdong stops it.
		if (null != dingdong)
			dingdong.setLooping(true);
			
		if (null != jeju)
			jeju.setAudioStreamType(AudioManager.STREAM_MUSIC);
		if (null != jeju)
			jeju.setLooping(true);

		vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void start()
	{
		// The level is saved before it is raised, so the matching stop can put it back; flag 0
		// changes the volume without showing any volume UI.
		currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

		if (null != firstMent)
			firstMent.start();
	}

	public void stop()
	{
		if (null != firstMent) {

			firstMent.stop();

			// A released player cannot be started again. Nulling it makes a later
			// startDingdong-style call skip playback and only change the volume.
			firstMent.release();
			firstMent = null;

		}

		
		// Runs even when the player is null, so the volume goes back to the level saved by the
		// last start.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
	}

	public void startSecondMent()
	{
		currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

		if (null != secondMent)
			secondMent.start();
	}

	public void stopSecondMent()
	{
		if (null != secondMent) {

			secondMent.stop();

			secondMent.release();
			secondMent = null;

		}

		audio.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
	}

	public void startOkMent01()
	{
		currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

		if (null != okMent01)
			okMent01.start();
	}

	public void stopOkMent01()
	{
		if (null != okMent01) {
			okMent01.stop();

			okMent01.release();
			okMent01 = null;
		}


		audio.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
	}

	public void startOkMent02()
	{
		currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

		if (null != okMent02) {

			okMent02.start();
		}

	}

	public void stopOkMent02()
	{
		if (null != okMent02) {

			okMent02.stop();

			okMent02.release();
			okMent02 = null;

		}

		audio.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
	}

	public void startLastMent()
	{
		currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

		if (null != lastMent) {

			lastMent.start();
		}
	}

	public void stopLastMent()
	{
		if (null != lastMent) {
			lastMent.stop();

			lastMent.release();
			lastMent = null;
		}

		audio.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
	}

	//일반 비프음
	public void startDingdong()
	{
		currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

		if (null != dingdong) {

			dingdong.start();
		}
		
		// The pattern waits 100 ms and then vibrates for 700 ms. Repeat index 0 loops the whole
		// pattern until vibrator.cancel() is called.
		vibrator.vibrate(new long[]{100,700}, 0);
	}

	public void stopDingdong()
	{
		if (null != dingdong) {
			dingdong.stop();

			dingdong.release();
			dingdong = null;
		}

		// Ends the repeating vibration started by startDingdong or startJeju.
		vibrator.cancel();
		
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
	}

	public void startJeju()
	{
		currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

		if (null != jeju) {

			jeju.start();
		}
		
		vibrator.vibrate(new long[]{100,700}, 0);
	}

	public void stopJeju()
	{
		if (null != jeju) {
			jeju.stop();

			jeju.release();
			jeju = null;
		}

		vibrator.cancel();
		
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
	}
	
	public void vibrateOnce()
	{
		// -1: 반복 없이 한 번만 진동
		vibrator.vibrate(new long[]{100,700}, -1);
	}
	
	public void startVib() {
		// Repeats the 100/700 ms pattern until stopVib is called; unlike the sound methods, it
		// leaves the volume alone.
		vibrator.vibrate(new long[]{100,700}, 0);
	}
	
	public void stopVib() {
		vibrator.cancel();
	}
}
