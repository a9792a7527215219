/*
 * Streams one audio URL at a time with a single MediaPlayer. playUrl releases any current player,
 * prepares the new one asynchronously and starts it when ready; completion then releases it.
 */
package com.nortetec.lawyer.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

/** Plays one audio URL at a time; a new URL stops the one playing. */
public class PlayerUtil {
    private MediaPlayer mPlayer;

    public void playUrl(String url, final Context context) {
        // Releasing first means a second playUrl cuts off the sound already playing.
        stop();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing on completion frees the player at once and leaves mPlayer null until
                // the next playUrl.
                stop();
            }
        });
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure to set the source or start preparing releases the player and shows a short
            // "playback failed" toast.
            stop();
            Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void stop() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
