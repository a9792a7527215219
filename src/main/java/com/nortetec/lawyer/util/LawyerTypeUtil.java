/*
 * A lazily created singleton that maps six-digit business-type codes to Chinese type names. It
 * fills its map on each lookup and returns an empty string for an unknown code.
 */
package com.nortetec.lawyer.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 律师业务类型名称查询
 * <p>
 * 单例模式
 */
public class LawyerTypeUtil {

    private static LawyerTypeUtil mInstance = null;
    private Map<String, String> lawCode;

    private LawyerTypeUtil() {
        lawCode = new HashMap<>();
    }

    /**
     * 单例模式
     */
    public static LawyerTypeUtil getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the first check from each constructing
        // one.
        if (mInstance == null) {
            synchronized (LawyerTypeUtil.class) {
                if (mInstance == null) {
                    mInstance = new LawyerTypeUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * 由code得到律师业务类型名称
     */
    public String getLawyerTypeName(String code) {
        // Runs on every lookup. Re-putting the same keys still leaves 17 entries, so repeated
        // calls are harmless.
        initCode();
        String typeName = "";
        if (lawCode.get(code) != null) {
            typeName = lawCode.get(code);
        }
        return typeName;
    }

    private void initCode() {
        lawCode.put("900001", "婚姻继承");
        lawCode.put("900002", "借贷纠纷");
        lawCode.put("900003", "人身损害");
        lawCode.put("900004", "交通事故");
        lawCode.put("900005", "房屋买卖");
        lawCode.put("900006", "消费维权");
        lawCode.put("900007", "劳动用工");
        lawCode.put("900008", "保险理赔");
        lawCode.put("900009", "合同争议");
        lawCode.put("900010", "知识产权");
        lawCode.put("900011", "公司经营");
        lawCode.put("901001", "职务犯罪");
        lawCode.put("901002", "暴力犯罪");
        lawCode.put("901003", "经济犯罪");
        lawCode.put("902001", "行政诉讼");
        lawCode.put("902002", "行政复议");
        lawCode.put("902003", "政府顾问");
    }
}
