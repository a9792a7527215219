/*
 * Extracts every entry of a zip file under a target folder, creating folders as needed and
 * overwriting existing files. Any failure stops extraction and propagates, leaving files already
 * written in place.
 */
package com.nortetec.lawyer.engine.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/** Unpacks a zip file into a folder. */
public class UnZip {

    public interface UnZipListener {
        void unzipComplete(boolean success);
    }

    public static void readByApacheZipFile(String zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        // The trailing separator makes the prefix test exact, so a sibling such as folder2 does
        // not pass for folder.
        String folderCanonical = folder.getCanonicalPath() + File.separator;
        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(folder, entry.getName());
                // Names such as ../x resolve outside the folder and abort the whole extraction
                // with a ZipException.
                if (!out.getCanonicalPath().startsWith(folderCanonical)) {
                    throw new ZipException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // The parent is created here because a zip may list a file before, or without, its
                // folder entry.
                out.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } finally {
                    os.close();
                    in.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}
