/*
 * Holds process-wide settings as static fields: endpoint addresses, statistics options, collection
 * switches and query fragments for the client interface. The final fields are fixed at compile
 * time. The non-final ones are shared mutable state that any class can reassign at runtime, so
 * readers see whichever value was written last.
 */
package com.nortetec.lawyer;

import com.nortetec.lawyer.util.Util;

public class GlobalSettingParameter {
	public static String MCI_LOG_DIR = "";
	public static final String MCI_LOG_NAME = "crashInfo.txt";

	public static final String LOGIN_ADDRESS = "http://service.example/MiniService.asmx/Login";
	public static final String SERVER_ADDRESS = "http://service.example/MiniService.asmx/GetServerList";
	public static final String STATISTIC_HOME = "http://demo.example/";
	public static final String STATISTIC_ADDRESS = "Web/spss.ashx?action=android";
	public static final int STATISTIC_BATCH_COUNT = 2;

	public static final boolean COLLECT_VIEW = true;
	public static final boolean COLLECT_DOWNLOAD = true;
	public static final boolean COLLECT_SPSS = true;
	public static final boolean COLLECT_MCISPSS = true;

	public static String mBaseFilePath = "/WorldScreen/";
	public static final String NEW_SERVER = "http://news.example/app/";

	public static String HOST_NAME = "http://demo.example/";
	public static String BASE_PATH = "";
	public static String USER_ID = "";

	/**
	 * Evaluated once, when the class is first loaded, so it reflects the storage path reported at
	 * that moment.
	 */
	public static String APP_DOWNLOAD_PATH = Util.getSDCardPath();
	/**
	 * Starts as Common.HOST plus a fixed APK path; AboutUsActivity replaces it with the URL from
	 * any version response that carries a non-empty one.
	 */
	public static String DOWNLOAD_APP_ADDRESS = com.nortetec.lawyer.common.Common.HOST + "/download/ipsviewer.apk";

	public static final String SPSS_ONLINE = "clientinterface.ashx?action=spssonline&data=";
	public static final String SPSS_OFFLINE = "clientinterface.ashx?action=spssoffline&data=";

	/**
	 * Ends with an open parameter, so the caller appends the user id directly to this fragment.
	 */
	public static final String BOOK_LIST = "clientinterface.ashx?action=submagazinelist&equipment=android&userid=";
	public static final String NEWS_LIST = "clientinterface.ashx?action=news&";
	public static final String AD_LIST = "clientinterface.ashx?action=ad&equipment=android";
	public static final String DOWNLOAD_ADDRESS = "publicationsController.do?cmd=downLoadSave&appDownloadStr=";
	public static final String VEW_ADDRESS = "publicationsController.do?cmd=downViewSave&appViewStr=";
	public static final String HOTTEST_LIST = "clientinterface.ashx?action=hot&equipment=android";
	public static final String NEWS_DETAIL = "client/newsshow.aspx#id=";

}
