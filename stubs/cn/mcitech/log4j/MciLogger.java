// Stand-in for the MCI log4j wrapper's logger: appends lines to the file that the configurator names.
package cn.mcitech.log4j;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MciLogger {
    private static final Pattern DATE = Pattern.compile("%d\\{([^}]*)\\}");
    private static String sFileName;
    private static MciLogLevel sRootLevel = MciLogLevel.DEBUG;
    private static Map<String, MciLogLevel> sLevels = new HashMap<String, MciLogLevel>();
    private static String sPattern = "%d{yyyy-MM-dd HH:mm:ss} %p %c %m%n";
    private static boolean sImmediateFlush = true;
    private static Writer sWriter;

    private final String mName;

    private MciLogger(String name) {
        mName = name;
    }

    public static MciLogger getLogger(Class<?> claz) {
        return new MciLogger(claz.getName());
    }

    /**
     * Sets where and what all loggers write. levels: logger name prefix to its lowest level. The
     * pattern knows %d{date format}, %p level, %c logger name, %m message and %n line end.
     */
    public static synchronized void configure(String fileName, MciLogLevel rootLevel, Map<String, MciLogLevel> levels,
                                              String pattern, boolean immediateFlush) {
        closeWriter();
        sFileName = fileName;
        sRootLevel = rootLevel;
        sLevels = new HashMap<String, MciLogLevel>(levels);
        sPattern = pattern;
        sImmediateFlush = immediateFlush;
    }

    public void debug(Object message) {
        log(MciLogLevel.DEBUG, message, null);
    }

    public void info(Object message) {
        log(MciLogLevel.INFO, message, null);
    }

    public void info(Object message, Throwable t) {
        log(MciLogLevel.INFO, message, t);
    }

    private void log(MciLogLevel level, Object message, Throwable t) {
        synchronized (MciLogger.class) {
            if (sFileName == null || level.compareTo(levelOf(mName)) < 0) {
                return;
            }
            String text = String.valueOf(message);
            if (t != null) {
                StringWriter trace = new StringWriter();
                t.printStackTrace(new PrintWriter(trace));
                text += System.getProperty("line.separator") + trace;
            }
            try {
                if (sWriter == null) {
                    File file = new File(sFileName);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    sWriter = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
                }
                sWriter.write(format(level, text));
                if (sImmediateFlush) {
                    sWriter.flush();
                }
            } catch (IOException e) {
                closeWriter();
            }
        }
    }

    private static MciLogLevel levelOf(String name) {
        String best = null;
        for (String prefix : sLevels.keySet()) {
            if (name.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? sRootLevel : sLevels.get(best);
    }

    private String format(MciLogLevel level, String text) {
        StringBuffer out = new StringBuffer();
        Matcher m = DATE.matcher(sPattern);
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(
                    new SimpleDateFormat(m.group(1), Locale.getDefault()).format(new Date())));
        }
        m.appendTail(out);
        return out.toString().replace("%p", level.name()).replace("%c", mName)
                .replace("%n", System.getProperty("line.separator")).replace("%m", text);
    }

    private static void closeWriter() {
        if (sWriter != null) {
            try {
                sWriter.close();
            } catch (IOException ignored) {
            }
            sWriter = null;
        }
    }
}
