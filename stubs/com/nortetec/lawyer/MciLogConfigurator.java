// Stand-in for the MCI log4j wrapper's configurator (Mci3MLogUtil uses it without an import, so it lives in this package).
package com.nortetec.lawyer;

import cn.mcitech.log4j.MciLogLevel;
import cn.mcitech.log4j.MciLogger;

import java.util.HashMap;
import java.util.Map;

public class MciLogConfigurator {
    private String mFileName;
    private MciLogLevel mRootLevel = MciLogLevel.DEBUG;
    private final Map<String, MciLogLevel> mLevels = new HashMap<String, MciLogLevel>();
    private String mFilePattern = "%d{yyyy-MM-dd HH:mm:ss} %p %c %m%n";
    private boolean mImmediateFlush = true;
    private boolean mConfigured;

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public MciLogLevel getRootLevel() {
        return mRootLevel;
    }

    /** Takes effect at once once configured, as Mci3MLogUtil.setLogger expects. */
    public void setRootLevel(MciLogLevel level) {
        mRootLevel = level;
        if (mConfigured) {
            configure();
        }
    }

    public void setLevel(String loggerName, MciLogLevel level) {
        mLevels.put(loggerName, level);
    }

    public void setFilePattern(String filePattern) {
        mFilePattern = filePattern;
    }

    public void setImmediateFlush(boolean immediateFlush) {
        mImmediateFlush = immediateFlush;
    }

    public void configure() {
        MciLogger.configure(mFileName, mRootLevel, mLevels, mFilePattern, mImmediateFlush);
        mConfigured = true;
    }
}
