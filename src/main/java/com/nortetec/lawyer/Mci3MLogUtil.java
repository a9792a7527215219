/*
 * Wraps one log4j Logger per class and sets up a single file log that all instances share through
 * the static LogConfigurator. configure must run before any print call, since print reads that
 * configurator's root level; setLogger does nothing until then.
 */
package com.nortetec.lawyer;

import android.os.Environment;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import com.nortetec.lawyer.common.Common;

import java.io.File;

public class Mci3MLogUtil {
	private static LogConfigurator logConfigurator = null;
	private Logger mciLog = null;

	public Mci3MLogUtil(Class<?> claz) {
		mciLog = Logger.getLogger(claz);
	}

	public static Mci3MLogUtil getLogger(Class<?> claz) {
		return new Mci3MLogUtil(claz);
	}

	public void print(Object message) {
		if (Common.NEED_PRINT_MCI_LOG) {
			// At DEBUG root level messages go out as debug, and at INFO as info so they pass the
			// INFO threshold that configure sets; any other level falls back to debug.
			if (logConfigurator.getRootLevel() == Level.DEBUG) {
				mciLog.debug(message);
			} else if (logConfigurator.getRootLevel() == Level.INFO) {
				mciLog.info(message);
			} else {
				mciLog.debug(message);
			}
		}
	}

	public void print(Object message, Throwable t) {
		if (Common.NEED_PRINT_MCI_LOG) {
			mciLog.info(message, t);
		}
	}

	public static void setLogger(Level level) {
		if (logConfigurator != null) {
			logConfigurator.setRootLevel(level);
		}
	}

	public static boolean configure() {
		logConfigurator = new LogConfigurator();
		
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File sdDir = null;
        if (sdCardExist) {
        	sdDir = Environment.getExternalStorageDirectory();
        }else {
        	sdDir = Environment.getDataDirectory();
        }
         
		// The directory is stored in Common, where other code reads the log location; a mounted
		// card at /sdcard gives /sdcard/Lawyer/.
		Common.MCI_LOG_DIR = sdDir + File.separator + "Lawyer" + File.separator;
		String logFileName = Common.MCI_LOG_DIR+Common.MCI_LOG_NAME;
		logConfigurator.setFileName(logFileName);
		logConfigurator.setRootLevel(Level.INFO);
		logConfigurator.setLevel("org.apache", Level.ERROR);
		logConfigurator.setFilePattern("%d{yyyy-MM-dd HH:mm:ss} %m%n");
		// Each event is flushed as it is written, so entries logged just before a crash reach the
		// file.
		logConfigurator.setImmediateFlush(true);
		logConfigurator.configure();
		return true;
	}
}
