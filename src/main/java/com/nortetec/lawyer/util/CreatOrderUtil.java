/*
 * Builds JSON request bodies for creating an order and works out a numeric channel code for them.
 * Each createOrder overload reads the UMENG_CHANNEL manifest meta-data through getChannelName,
 * maps that name to a typeCode, and puts the typeCode with its own arguments into an inner object
 * that it wraps under the key "para". The overloads differ only in the extra keys they add:
 * refQuestion, then also BusinessID. getTypeCode runs the same name-to-code mapping alone and
 * returns the number. Nothing is cached, so every call reads the package meta-data again.
 */
package com.nortetec.lawyer.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nortetec.lawyer.activity.IEditAndPicHelper;
import com.nortetec.lawyer.engine.data.PostFileData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so no instance is needed to use it.
 */
public class CreatOrderUtil implements IEditAndPicHelper{
	

	/**
	 * Returns {"para": {...}} with questionId, typeCode, lawyer_id, content, cityCode,
	 * bussinessCode and isBussiness, plus media_list when dataList has items. The Context is used
	 * only to look up the channel name, and a null Context gives typeCode 2.
	 */
	public static JSONObject createOrder(Context context,long questionId,long lawyer_id,String content,String cityCode,int bussinessCode,int isBussiness,List<PostFileData> dataList) {
		String channelName = getChannelName(context);
		// 0 stays only for a non-empty channel name that matches none of the branches below, while
		// a null or empty name gives 2. The match is exact and case-sensitive: "huawei" gives 109,
		// but "Huawei" falls through to 0.
		int typeCode = 0;
		if (TextUtils.isEmpty(channelName)) {
			typeCode = 2;
		} else if (channelName.equals("QQ")) {// QQ
			// QQ and QQ_QD are separate channel names with separate codes, 101 and 102.
			typeCode = 101;
		} else if (channelName.equals("QQ_QD")) {// QQ
			typeCode = 102;
		} else if (channelName.equals("_360")) {// 360
			typeCode = 103;
		} else if (channelName.equals("wandoujia")) {// 豌豆荚
			typeCode = 104;
		} else if (channelName.equals("baidu")) {// 百度
			typeCode = 105;
		} else if (channelName.equals("android")) {// 安卓
			typeCode = 106;
		} else if (channelName.equals("mi")) {// 小米
			typeCode = 107;
		} else if (channelName.equals("anzhi")) {// 安智
			typeCode = 108;
		} else if (channelName.equals("huawei")) {// 华为
			typeCode = 109;
		} else if (channelName.equals("meizu")) {// 魅族
			typeCode = 110;
		} else if (channelName.equals("lenovo")) {// 联想
			typeCode = 111;
		} else if (channelName.equals("_91")) {// 91
			typeCode = 112;
		} else if (channelName.equals("oppo")) {// OPPO
			typeCode = 113;
		} else if (channelName.equals("vivo")) {// vivo
			typeCode = 114;
		} else if (channelName.equals("appchina")) {// 应用汇
			typeCode = 115;
		} else if (channelName.equals("taobao")) {// 淘宝
			typeCode = 116;
		} else if (channelName.equals("gfan")) {// 机锋
			typeCode = 117;
		} else if (channelName.equals("souhu")) {// 搜狐
			typeCode = 118;
		} else if (channelName.equals("ifly")) {// 讯飞
			typeCode = 119;
		} else if (channelName.equals("lawyerSayWeb")) {// 律师说官网
			typeCode = 120;
		} else if (channelName.equals("other")) {// 其他
			typeCode = 121;
		} else if (channelName.equals("ubk")) {// 懂得很
			typeCode = 122;
		} else if (channelName.equals("baofeng")) {// 暴风
			typeCode = 123;
		} else if (channelName.equals("zhihuitui")) {// 智慧推
			typeCode = 124;
		}
		
		// param is the outer object returned to the caller; params collects the fields and is
		// nested in it at the end.
		JSONObject param = new JSONObject();
		JSONObject params = new JSONObject();
		JSONArray imageInfo = new JSONArray();
		JSONArray videoInfo = new JSONArray();
		// If a put throws JSONException, the stack trace is printed and param is returned as built
		// so far; since "para" is added last, that result is an empty object.
		try {
			//渠道，订单来源
			params.put("questionId", questionId);
			params.put("typeCode", typeCode);
			params.put("lawyer_id", lawyer_id);
			// Android's JSONObject.put drops the key when the value is null, so a null content or
			// cityCode is left out of the request rather than sent as null.
			params.put("content", content);
			params.put("cityCode", cityCode);
			params.put("bussinessCode", bussinessCode);
			params.put("isBussiness", isBussiness);
				
			// A null or empty list adds no media_list key at all. Each entry becomes one object,
			// in list order, with url and thumb_url both set to its media URL and an empty
			// description; for example, two files give an array of two such objects. A null
			// element throws NullPointerException, which the JSONException handler does not catch.
			if (dataList!=null&&dataList.size()>0){
				for (int i=0;i<dataList.size();i++){
					JSONObject imageJsonObject = new JSONObject();
					imageJsonObject.put("url", dataList.get(i).getMediaUrl());
					imageJsonObject.put("thumb_url", dataList.get(i).getMediaUrl());
					imageJsonObject.put("description", "");
					// media_type is fixed at 1 for every entry, whatever kind of file the
					// PostFileData holds.
					imageJsonObject.put("media_type", 1);
					imageInfo.put(imageJsonObject);
				}
				params.put("media_list", imageInfo);
			}
			
			
			// The inner object goes under the single key "para", which is the only key of the
			// returned object.
			param.put("para",params);
			
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return param;
	}
	
	
	/**
	 * Same as the overload above, but also puts refQuestion into the inner object every time,
	 * since a long cannot be null.
	 */
	public static JSONObject createOrder(Context context,long questionId,long lawyer_id,String content,String cityCode,int bussinessCode,int isBussiness,List<PostFileData> dataList,long refQuestion) {
		String channelName = getChannelName(context);
		int typeCode = 0;
		if (TextUtils.isEmpty(channelName)) {
			typeCode = 2;
		} else if (channelName.equals("QQ")) {// QQ
			typeCode = 101;
		} else if (channelName.equals("QQ_QD")) {// QQ
			typeCode = 102;
		} else if (channelName.equals("_360")) {// 360
			typeCode = 103;
		} else if (channelName.equals("wandoujia")) {// 豌豆荚
			typeCode = 104;
		} else if (channelName.equals("baidu")) {// 百度
			typeCode = 105;
		} else if (channelName.equals("android")) {// 安卓
			typeCode = 106;
		} else if (channelName.equals("mi")) {// 小米
			typeCode = 107;
		} else if (channelName.equals("anzhi")) {// 安智
			typeCode = 108;
		} else if (channelName.equals("huawei")) {// 华为
			typeCode = 109;
		} else if (channelName.equals("meizu")) {// 魅族
			typeCode = 110;
		} else if (channelName.equals("lenovo")) {// 联想
			typeCode = 111;
		} else if (channelName.equals("_91")) {// 91
			typeCode = 112;
		} else if (channelName.equals("oppo")) {// OPPO
			typeCode = 113;
		} else if (channelName.equals("vivo")) {// vivo
			typeCode = 114;
		} else if (channelName.equals("appchina")) {// 应用汇
			typeCode = 115;
		} else if (channelName.equals("taobao")) {// 淘宝
			typeCode = 116;
		} else if (channelName.equals("gfan")) {// 机锋
			typeCode = 117;
		} else if (channelName.equals("souhu")) {// 搜狐
			typeCode = 118;
		} else if (channelName.equals("ifly")) {// 讯飞
			typeCode = 119;
		} else if (channelName.equals("lawyerSayWeb")) {// 律师说官网
			typeCode = 120;
		} else if (channelName.equals("other")) {// 其他
			typeCode = 121;
		} else if (channelName.equals("ubk")) {// 懂得很
			typeCode = 122;
		} else if (channelName.equals("baofeng")) {// 暴风
			typeCode = 123;
		} else if (channelName.equals("zhihuitui")) {// 智慧推
			typeCode = 124;
		}
		
		JSONObject param = new JSONObject();
		JSONObject params = new JSONObject();
		JSONArray imageInfo = new JSONArray();
		JSONArray videoInfo = new JSONArray();
		try {
			//渠道，订单来源
			params.put("questionId", questionId);
			params.put("typeCode", typeCode);
			params.put("lawyer_id", lawyer_id);
			params.put("content", content);
			params.put("cityCode", cityCode);
			params.put("bussinessCode", bussinessCode);
			params.put("isBussiness", isBussiness);
			// refQuestion is sent as given, including 0 or negative values, with no check.
			params.put("refQuestion", refQuestion);
			
			if (dataList!=null&&dataList.size()>0){
				for (int i=0;i<dataList.size();i++){
					JSONObject imageJsonObject = new JSONObject();
					imageJsonObject.put("url", dataList.get(i).getMediaUrl());
					imageJsonObject.put("thumb_url", dataList.get(i).getMediaUrl());
					imageJsonObject.put("description", "");
					imageJsonObject.put("media_type", 1);
					imageInfo.put(imageJsonObject);
				}
				params.put("media_list", imageInfo);
			}
			
			
			param.put("para",params);
			
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return param;
	}
	/**
	 * Same as the refQuestion overload, adding BusinessID under a key spelled with that exact
	 * casing, next to the lower-case bussinessCode and isBussiness keys.
	 */
	public static JSONObject createOrder(Context context,long questionId,long lawyer_id,String content,String cityCode,int bussinessCode,int isBussiness,List<PostFileData> dataList,long refQuestion,int BusinessID) {
		String channelName = getChannelName(context);
		int typeCode = 0;
		if (TextUtils.isEmpty(channelName)) {
			typeCode = 2;
		} else if (channelName.equals("QQ")) {// QQ
			typeCode = 101;
		} else if (channelName.equals("QQ_QD")) {// QQ
			typeCode = 102;
		} else if (channelName.equals("_360")) {// 360
			typeCode = 103;
		} else if (channelName.equals("wandoujia")) {// 豌豆荚
			typeCode = 104;
		} else if (channelName.equals("baidu")) {// 百度
			typeCode = 105;
		} else if (channelName.equals("android")) {// 安卓
			typeCode = 106;
		} else if (channelName.equals("mi")) {// 小米
			typeCode = 107;
		} else if (channelName.equals("anzhi")) {// 安智
			typeCode = 108;
		} else if (channelName.equals("huawei")) {// 华为
			typeCode = 109;
		} else if (channelName.equals("meizu")) {// 魅族
			typeCode = 110;
		} else if (channelName.equals("lenovo")) {// 联想
			typeCode = 111;
		} else if (channelName.equals("_91")) {// 91
			typeCode = 112;
		} else if (channelName.equals("oppo")) {// OPPO
			typeCode = 113;
		} else if (channelName.equals("vivo")) {// vivo
			typeCode = 114;
		} else if (channelName.equals("appchina")) {// 应用汇
			typeCode = 115;
		} else if (channelName.equals("taobao")) {// 淘宝
			typeCode = 116;
		} else if (channelName.equals("gfan")) {// 机锋
			typeCode = 117;
		} else if (channelName.equals("souhu")) {// 搜狐
			typeCode = 118;
		} else if (channelName.equals("ifly")) {// 讯飞
			typeCode = 119;
		} else if (channelName.equals("lawyerSayWeb")) {// 律师说官网
			typeCode = 120;
		} else if (channelName.equals("other")) {// 其他
			typeCode = 121;
		} else if (channelName.equals("ubk")) {// 懂得很
			typeCode = 122;
		} else if (channelName.equals("baofeng")) {// 暴风
			typeCode = 123;
		} else if (channelName.equals("zhihuitui")) {// 智慧推
			typeCode = 124;
		}
		
		JSONObject param = new JSONObject();
		JSONObject params = new JSONObject();
		JSONArray imageInfo = new JSONArray();
		JSONArray videoInfo = new JSONArray();
		try {
			//渠道，订单来源
			params.put("questionId", questionId);
			params.put("typeCode", typeCode);
			params.put("lawyer_id", lawyer_id);
			params.put("content", content);
			params.put("cityCode", cityCode);
			params.put("bussinessCode", bussinessCode);
			params.put("isBussiness", isBussiness);
			params.put("refQuestion", refQuestion);
			params.put("BusinessID", BusinessID);
			
			if (dataList!=null&&dataList.size()>0){
				for (int i=0;i<dataList.size();i++){
					JSONObject imageJsonObject = new JSONObject();
					imageJsonObject.put("url", dataList.get(i).getMediaUrl());
					imageJsonObject.put("thumb_url", dataList.get(i).getMediaUrl());
					imageJsonObject.put("description", "");
					imageJsonObject.put("media_type", 1);
					imageInfo.put(imageJsonObject);
				}
				params.put("media_list", imageInfo);
			}
			
			
			param.put("para",params);
			
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return param;
	}
	
	
	/**
	 * Reads the string stored under meta-data key UMENG_CHANNEL in this app's own manifest entry.
	 * Returns null for a null Context, a missing PackageManager, ApplicationInfo or meta-data
	 * bundle, a missing key, or a package-name lookup failure, which is printed rather than
	 * thrown.
	 */
	private static String getChannelName(Context ctx) {  
        if (ctx == null) {  
            return null;  
        }  
        String channelName = null;  
        try {  
            PackageManager packageManager = ctx.getPackageManager();  
            if (packageManager != null) {  
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);  
                if (applicationInfo != null) {  
                    if (applicationInfo.metaData != null) {  
                    	// Bundle.getString returns null when the stored value is not a String, so
                    	// a value the manifest parser stores as a number ends up as null here and
                    	// thus as typeCode 2 in the callers.
                    	channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");  
                    }  
                }  
                  
            }  
        } catch (PackageManager.NameNotFoundException e) {  
            e.printStackTrace();  
        }  
        return channelName;  
    }

	/**
	 * Returns the same code the createOrder overloads put under "typeCode", computed from the same
	 * channel lookup: 2 for no channel name, 101 to 124 for the listed names, 0 for any other
	 * name.
	 */
	public static int getTypeCode(Context context) {
		String channelName = getChannelName(context);
		int typeCode = 0;
		if (TextUtils.isEmpty(channelName)) {
			typeCode = 2;
		} else if (channelName.equals("QQ")) {// QQ
			typeCode = 101;
		} else if (channelName.equals("QQ_QD")) {// QQ
			typeCode = 102;
		} else if (channelName.equals("_360")) {// 360
			typeCode = 103;
		} else if (channelName.equals("wandoujia")) {// 豌豆荚
			typeCode = 104;
		} else if (channelName.equals("baidu")) {// 百度
			typeCode = 105;
		} else if (channelName.equals("android")) {// 安卓
			typeCode = 106;
		} else if (channelName.equals("mi")) {// 小米
			typeCode = 107;
		} else if (channelName.equals("anzhi")) {// 安智
			typeCode = 108;
		} else if (channelName.equals("huawei")) {// 华为
			typeCode = 109;
		} else if (channelName.equals("meizu")) {// 魅族
			typeCode = 110;
		} else if (channelName.equals("lenovo")) {// 联想
			typeCode = 111;
		} else if (channelName.equals("_91")) {// 91
			typeCode = 112;
		} else if (channelName.equals("oppo")) {// OPPO
			typeCode = 113;
		} else if (channelName.equals("vivo")) {// vivo
			typeCode = 114;
		} else if (channelName.equals("appchina")) {// 应用汇
			typeCode = 115;
		} else if (channelName.equals("taobao")) {// 淘宝
			typeCode = 116;
		} else if (channelName.equals("gfan")) {// 机锋
			typeCode = 117;
		} else if (channelName.equals("souhu")) {// 搜狐
			typeCode = 118;
		} else if (channelName.equals("ifly")) {// 讯飞
			typeCode = 119;
		} else if (channelName.equals("lawyerSayWeb")) {// 律师说官网
			typeCode = 120;
		} else if (channelName.equals("other")) {// 其他
			typeCode = 121;
		} else if (channelName.equals("ubk")) {// 懂得很
			typeCode = 122;
		} else if (channelName.equals("baofeng")) {// 暴风
			typeCode = 123;
		} else if (channelName.equals("zhihuitui")) {// 智慧推
			typeCode = 124;
		}
		// The result is always 0, 2 or a value from 101 to 124, so a caller can test for 0 to spot
		// a channel name that is set but not recognised.
		return typeCode;
	}
}
