/*
 * Starts playback as soon as the media player finishes preparing.
 */
package com.wellerix.travelphone.voice;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	
	PreparedListener(MusicPlayer musicPlayer) {
		this.musicPlayer = musicPlayer;
	}

	final MusicPlayer musicPlayer;
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
