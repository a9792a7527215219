/*
 * Streams a URL into a file on the calling thread, optionally continuing a partial file. It tells
 * an optional listener each change of whole percent and then completion.
 */
package com.nortetec.lawyer.engine.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a URL to a file, reporting the progress. */
public class DownloadUtils {

    public interface DownloadListener {
        void downloading(int progress);

        void downloaded();
    }

    /**
     * Runs on the calling thread. With resume, an existing partial file is continued with a
     * Range request; otherwise it is replaced.
     */
    public static void download(String url, File dest, boolean resume, DownloadListener listener) throws IOException {
        // Bytes already on disk count only when resuming into an existing file; they set both the
        // Range start and the base for progress.
        long done = resume && dest.exists() ? dest.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(30 * 1000);
        conn.setReadTimeout(30 * 1000);
        if (done > 0) {
            conn.setRequestProperty("Range", "bytes=" + done + "-");
        }
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("download failed, status " + code);
            }
            // A 200 means the whole file is coming despite any Range, so counting restarts and the
            // file is overwritten instead of appended to.
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            }
            // E.g. 400 bytes on disk and 600 left to send give 1000, and a first read of 100 bytes
            // then reports 50.
            long total = done + conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(dest, done > 0);
            try {
                byte[] buffer = new byte[8192];
                int len;
                int lastProgress = -1;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Progress is reported only when the whole percent changes, not on every
                    // buffer.
                    if (listener != null && progress != lastProgress) {
                        lastProgress = progress;
                        listener.downloading(progress);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
        // This is reached only when the copy ended without an exception; failures propagate after
        // the streams and the connection are closed.
        if (listener != null) {
            listener.downloaded();
        }
    }
}
