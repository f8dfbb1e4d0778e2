/*
 * Keeps one shared MediaPlayer on the music stream. It registers with the speech queue so that
 * music drops to a tenth of its volume while speech plays and returns to full volume afterwards.
 * pause and resume let the recognizer silence music while it listens.
 */
package com.wellerix.travelphone.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.wellerix.travelphone.voice.tts.SpeakCallback;
import com.wellerix.travelphone.voice.tts.SpeechQueue;

public class MusicPlayer implements SpeakCallback{	
	static MusicPlayer instance;
	/**
	 * Field initializers run before this body, so player already exists here.
	 */
	private MusicPlayer() {
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(new PreparedListener(this));
		SpeechQueue.getInstance().addListener(this);
	}

	public static MusicPlayer getInstance() {
		if (instance == null)
			instance = new MusicPlayer();
		return instance;
	}

	/**
	 * Sets paused only if music was playing, so resume restarts only what pause stopped.
	 */
	public void pause() {
		if (player.isPlaying()) {
			player.pause();
			paused = true;
		}
	}

	public void resume() {
		if (paused) {
			player.start();
			paused = false;
		}
	}

	boolean paused = false;
	MediaPlayer player = new MediaPlayer();

	@Override
	public void onStart() {
		player.setVolume(0.1f, 0.1f);
	}

	@Override
	public void onFinish() {
		player.setVolume(1, 1);
	}

}
