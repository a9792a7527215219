/*
 * Records uncaught exceptions in the file log, then hands them to the handler that was the default
 * when this object was built. Each stack frame becomes one log line: first the frames of the
 * direct cause, then those of the exception itself. A block holding the message is logged last.
 */
package com.nortetec.lawyer;

import android.util.Log;

public class MixCrashHandler implements Thread.UncaughtExceptionHandler {

	private final Mci3MLogUtil mci_log = Mci3MLogUtil.getLogger(MixCrashHandler.class);
	private Thread.UncaughtExceptionHandler defaultExceptionHandler;

	MixCrashHandler() {
		defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.i("mixplayer", "uncaughtException message = " + ex.getMessage());
		StringBuffer sb = new StringBuffer();
		// With no earlier default handler, nothing is logged to file or forwarded; only the logcat
		// line above is written.
		if (defaultExceptionHandler != null) {
			sb.append("crash { \n");
			sb.append(ex.getMessage() + "  " + ex.getLocalizedMessage() + "\n");
			Throwable csuse = ex.getCause();
			if (csuse != null) {
				StackTraceElement[] st = csuse.getStackTrace();
				for (StackTraceElement stackTraceElement : st) {
					String exclass = stackTraceElement.getClassName();
					String method = stackTraceElement.getMethodName();
					// Example line: [class:a.B] method:run  lineNum:42
					// ExceptionName:java.lang.IllegalStateException, where the name is the cause's
					// type.
					mci_log.print("[class:" + exclass + "] method:" + method + "  lineNum:" + stackTraceElement.getLineNumber() + "  ExceptionName:" + csuse.getClass().getName());

				}
			}
			StackTraceElement[] st = ex.getStackTrace();
			for (StackTraceElement stackTraceElement : st) {
				String exclass = stackTraceElement.getClassName();
				String method = stackTraceElement.getMethodName();
				mci_log.print("[class:" + exclass + "] method:" + method + "  lineNum:" + stackTraceElement.getLineNumber() + "  ExceptionName:" + ex.getClass().getName());

			}
			sb.append("} \n");
			mci_log.print(sb.toString());
			defaultExceptionHandler.uncaughtException(thread, ex);
		}
	}


}
