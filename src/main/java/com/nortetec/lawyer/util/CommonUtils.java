/*
 * Collects static helpers used across the screens: server date parsing and formatting, relative
 * times, keyboard control, input format checks, adding a phone contact, URL building, tab spacing,
 * comma lists, network checks and an MD5 shortcut. The date methods all pass through myGetDate,
 * which tries a JSON date pattern, then a bare millisecond number, then fixed formats in order.
 * The only state is a static last-click time, guarded by the class lock in isFastDoubleClick.
 */
package com.nortetec.lawyer.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.nortetec.lawyer.common.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Helpers shared by the screens: dates, text checks, keyboard, colours, folders. */
public class CommonUtils {
    /**
     * Matches text like /Date(1500000000000+0800)/. Group 1 is the signed millis; the optional
     * offset is matched but not applied.
     */
    private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");
    /**
     * Order matters: parse need not consume the whole text, so a shorter pattern placed first
     * would accept "2020-01-01 10:00:00" and drop the seconds.
     */
    private static final String[] SERVER_DATE_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    /**
     * Time of the previous isFastDoubleClick call, shared by every caller in the process.
     */
    private static long sLastClickTime;

    /** A server date ("/Date(ms)/", millis, or "yyyy-MM-dd[ HH:mm[:ss]]", "T" allowed), or null. */
    public static Date myGetDate(String serverDate) {
        if (TextUtils.isEmpty(serverDate)) {
            return null;
        }
        String text = serverDate.trim();
        Matcher m = JSON_DATE.matcher(text);
        // This uses find rather than matches, so the pattern may sit inside quotes or other
        // surrounding text.
        if (m.find()) {
            return new Date(Long.parseLong(m.group(1)));
        }
        // At least ten digits are required, so short digit runs fall through to the formats
        // instead of being read as millis near 1970.
        if (text.matches("-?\\d{10,}")) {
            return new Date(Long.parseLong(text));
        }
        for (String format : SERVER_DATE_FORMATS) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                // Strict parsing rejects values such as month 13 instead of rolling them into the
                // next year.
                sdf.setLenient(false);
                return sdf.parse(text);
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    /** The server date in the given pattern; unreadable text comes back as it is. */
    public static String changeServerStringToDate(String serverDate, String pattern) {
        Date date = myGetDate(serverDate);
        if (date == null) {
            // Unreadable text is shown as it came and null becomes an empty string, so callers can
            // put the result on a view directly.
            return serverDate == null ? "" : serverDate;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Gives the same result as changeServerStringToDate, formatted in the default time zone.
     */
    public static String changeServerStringToGMTDate(String serverDate, String pattern) {
        return changeServerStringToDate(serverDate, pattern);
    }

    /** The server date in millis, 0 when unreadable. */
    public static long changeServerStringToLong(String serverDate) {
        Date date = myGetDate(serverDate);
        // Null, empty or unreadable text all give 0.
        return date == null ? 0 : date.getTime();
    }

    /** "刚刚", "n分钟前", "n小时前", "n天前" or the date for older ones. */
    public static String getRelativeDate(Context context, Date date) {
        if (date == null) {
            return "";
        }
        // Elapsed seconds, truncated. For example, 7500 s gives 7500 / 3600 = 2, so "2小时前". A
        // future date makes diff negative and gives "刚刚".
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 30) {
            return diff / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /** Shows or hides the soft keyboard for the view, or else for the screen's focused view. */
    public static void toggleKeyboard(Activity activity, View view, boolean show) {
        if (activity == null) {
            return;
        }
        if (view == null) {
            // Falls back to the decor view when nothing has focus, so hiding still has a window
            // token to use.
            view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Only the process named exactly after the package is checked; the first match
                // decides the result.
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /** The colour with its alpha set from the ratio (0 clear, 1 opaque). */
    public static int getColorByRatio(int color, float ratio) {
        // The ratio is clamped to 0..1 and then scaled: 0.5 gives alpha 127 (0x7F), so 0xFF3366CC
        // becomes 0x7F3366CC. The colour's own alpha is discarded.
        int alpha = (int) (Math.max(0f, Math.min(1f, ratio)) * 255);
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    /** True for a second click within half a second. */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // The stored time updates on every call, even a fast one, so clicks arriving 400 ms apart
        // keep returning true after the first.
        boolean fast = now - sLastClickTime < 500;
        sLastClickTime = now;
        return fast;
    }

    public static boolean isZh(Context context) {
        // Any language code starting with "zh" counts, whatever the region.
        return context.getResources().getConfiguration().locale.getLanguage().startsWith("zh");
    }

    /** The non-empty parts joined with the separator. */
    public static String combineString(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                // The separator goes only between kept parts: ("-", "a", "", null, "b") gives
                // "a-b".
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMobileNum(String text) {
        // Exactly 11 digits starting with 1, with no country code, spaces or dashes.
        return text != null && text.matches("1\\d{10}");
    }

    public static boolean isMoneyNum(String text) {
        // Non-negative amounts with at most two decimals: "12", "12.5" and "12.50" pass, while
        // ".5", "12." and "-1" fail.
        return text != null && text.matches("\\d+(\\.\\d{1,2})?");
    }

    public static boolean isIdCardNum(String text) {
        // Checks format only: 15 digits, or 17 digits followed by a digit or X in either case; the
        // check digit is not computed.
        return text != null && text.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    public static boolean validateEmail(String text) {
        return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** Adds a contact with the name and numbers, unless the first number is known, so incoming calls show the name. */
    public static void insert(String name, String phone1, String phone2, Context context) {
        try {
            // The lookup uses the first number only; the second number is not checked.
            Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone1));
            Cursor cursor = context.getContentResolver().query(lookup, null, null, null, null);
            // A null cursor skips the known-number test, and the insert goes ahead.
            if (cursor != null) {
                boolean known = cursor.getCount() > 0;
                cursor.close();
                if (known) {
                    return;
                }
            }
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            // Null account type and name create a raw contact that belongs to no account.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
            // Back-reference 0 fills RAW_CONTACT_ID with the id produced by the first operation,
            // so the name and numbers attach to the new raw contact within one batch.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
            for (String phone : new String[]{phone1, phone2}) {
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK).build());
            }
            // All operations go to the contacts provider in one batch; a failure, such as a
            // missing permission, lands in the catch below.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            // no contacts access: calls show the bare number
            e.printStackTrace();
        }
    }

    public static void createNeedCommonFolder() {
        Common.getBasePath();
    }

    /** The JavaScript or page URL for the web view, as it is. */
    public static String spliceResourceUrl(Context context, String url) {
        return url;
    }

    /** A full URL: one without a scheme is taken as a path on the server. */
    public static String getValidItemUrl(Context context, String url) {
        // Empty text and URLs that already have a scheme pass through unchanged.
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        // Exactly one slash is added between host and path: "img/a.png" and "/img/a.png" both
        // become Common.HOST followed by "/img/a.png".
        return Common.HOST + (url.startsWith("/") ? "" : "/") + url;
    }

    /** Gives each tab of the bar a side margin, so the indicator is as wide as the tab's text area. */
    public static void reflex(final TabLayout tabLayout) {
        // The work is posted so it runs after the tab views exist. The TabLayout's first child is
        // cast to the group holding one view per tab, and each tab's LinearLayout parameters get
        // 10 dp on both sides.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                int margin = (int) (10 * tabLayout.getResources().getDisplayMetrics().density);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tab.setLayoutParams(params);
                }
            }
        });
    }

    public static ArrayList<String> getStrArrayFromStrWithComma(String text) {
        ArrayList<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(text)) {
            // Parts are trimmed and blanks dropped: " a, ,b ," gives [a, b].
            for (String part : text.split(",")) {
                if (!TextUtils.isEmpty(part.trim())) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }

    public static String buildStrWithStrArray(List<String> list) {
        // Joins with a bare comma, the reverse of getStrArrayFromStrWithComma for items that have
        // no commas or outer spaces.
        return list == null ? "" : TextUtils.join(",", list);
    }

    public static boolean hasNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Requires a connected network, not just an existing one; a network still connecting
        // counts as none.
        return info != null && info.isConnected();
    }

    /** MD5 as 32 lowercase hex digits. */
    public static String MD532(String text) {
        return Md5Helper.toMD5(text);
    }
}
