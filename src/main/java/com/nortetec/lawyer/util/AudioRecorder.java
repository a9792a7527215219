/*
 * Records microphone audio to a file, named at construction, under a "my" folder on external
 * storage. start creates the folder, then configures and starts a MediaRecorder. stop ends and
 * releases it, and getAmplitude reads the level while it runs. A failed start releases the
 * recorder and rethrows, leaving the object ready for another start.
 */
package com.nortetec.lawyer.util;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/** Records the microphone to <external storage>/my/<name>.mp3. */
public class AudioRecorder {
    private final String mPath;
    private MediaRecorder mRecorder;

    public AudioRecorder(String name) {
        mPath = Environment.getExternalStorageDirectory() + "/my/" + name + ".mp3";
    }

    public void start() throws IOException {
        File file = new File(mPath);
        // A false result from mkdirs fails start only when the folder exists neither before nor
        // after the call.
        if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
            throw new IOException("cannot create " + file.getParent());
        }
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mPath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            // Releasing before rethrowing keeps a half-configured recorder from holding the
            // microphone, and clearing the field makes stop and getAmplitude treat it as not
            // recording.
            mRecorder.release();
            mRecorder = null;
            throw e;
        }
    }

    public void stop() throws IOException {
        if (mRecorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // and that is rethrown as IOException. The finally block releases the recorder
                // either way.
                mRecorder.stop();
            } catch (RuntimeException e) {
                throw new IOException(e);
            } finally {
                mRecorder.release();
                mRecorder = null;
            }
        }
    }

    /** The loudest level since the last call, 0 when not recording. */
    public double getAmplitude() {
        return mRecorder == null ? 0 : mRecorder.getMaxAmplitude();
    }
}
