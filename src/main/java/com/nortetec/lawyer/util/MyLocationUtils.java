/*
 * Looks up city names and codes in the 31 string-array resources listed in mCityInt. Each entry is
 * comma-separated, with the city name in field 0, its code in field 1 and its province in field 3.
 * Every lookup reloads and scans all arrays without stopping early, so when several entries match,
 * the last one wins. The class also holds a static province list that any caller can set and read.
 */
package com.nortetec.lawyer.util;

import android.content.Context;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.LawyerOnListData;

import java.util.List;

public class MyLocationUtils {


    /**
     * 得到城市code
     */
    public static String getCityCodeByName(Context context, String cityName) {

        // Returns an empty string when no entry's name matches; cityName must be non-null because
        // equals is called on it.
        String code = "";
        for (int num = 0; num < mCityInt.length; num++) {
            String[] s = context.getResources().getStringArray(mCityInt[num]);
            for (int c = 0; c < s.length; c++) {
                if (cityName.equals(s[c].split(",")[0])) {
                    code = s[c].split(",")[1];
                }
            }
        }
        return code;
    }

    /**
     * 根据Code查城市
     *
     * @param QuerCodeNum 城市Code
     */

    public static String getCityNameByCode(Context context, String QuerCodeNum) {
        String city = null;
        String province = null;
        for (int num = 0; num < mCityInt.length; num++) {
            String[] s = context.getResources().getStringArray(mCityInt[num]);
            for (int c = 0; c < s.length; c++) {
                // A null code returns an empty string before any matching. The query is trimmed
                // here, unlike in getOnlyCityNameByCode.
                if (QuerCodeNum == null) {
                    return "";
                }
                if (QuerCodeNum.trim().equals(s[c].split(",")[1])) {
                    city = s[c].split(",")[0];
                    province = s[c].split(",")[3];
                }
            }
        }
        String kk;

        // Gives "province city", or just the province when the two names are equal; e.g. city "A"
        // with province "B" gives "B A".
        if (province != null && city != null) {
            if (!province.equals(city)) {
                kk = province + " " + city;
            } else {
                kk = province;
            }
            return kk;
        }
        return "";
    }

    /**
     * A shared static holder that loads nothing itself; it stays null until setProvinceList is
     * called.
     */
    private static List<LawyerOnListData.ResultBean> provinceList;

    public static List<LawyerOnListData.ResultBean> getProvinceList() {
        return provinceList;
    }

    public static void setProvinceList(List<LawyerOnListData.ResultBean> provinceList) {
        MyLocationUtils.provinceList = provinceList;
    }

    // 各省城市数组资源
    public static int[] mCityInt = {R.array.city_group_beijing,
            R.array.city_group_shanghai, R.array.city_group_tianjing,
            R.array.city_group_chongqing, R.array.city_group_heilongj,
            R.array.city_group_jilin, R.array.city_group_liaolin, R.array.city_group_neimenggu,
            R.array.city_group_hebei, R.array.city_group_shanxix,
            R.array.city_group_shanxi, R.array.city_group_xinjiang, R.array.city_group_xizang,
            R.array.city_group_qinghai, R.array.city_group_gansu, R.array.city_group_ningxia,
            R.array.city_group_henan, R.array.city_group_jiangsu, R.array.city_group_hubei,
            R.array.city_group_zhejiang, R.array.city_group_anhui, R.array.city_group_fujiang,
            R.array.city_group_jiangxi, R.array.city_group_hunan, R.array.city_group_guizhu,
            R.array.city_group_sichuan, R.array.city_group_guangdong, R.array.city_group_yunnan,
            R.array.city_group_guangxi, R.array.city_group_hainan, R.array.city_group_shandong};

    /**
     * 根据省市code查询市名称
     *
     * @param QuerCodeNum 城市Code
     */
    public static String getOnlyCityNameByCode(Context context, String QuerCodeNum) {
        String city = null;
        String province = null;
        for (int num = 0; num < mCityInt.length; num++) {
            String[] s = context.getResources().getStringArray(mCityInt[num]);
            for (int c = 0; c < s.length; c++) {
                if (QuerCodeNum == null) {
                    return "";
                }
                if (QuerCodeNum.equals(s[c].split(",")[1])) {
                    city = s[c].split(",")[0];
                    province = s[c].split(",")[3];
                }
            }
        }
        if (province != null && city != null) {
            // Returns the city name alone, or the province when the two are the same.
            return province.equals(city) ? province : city;
        }
        return "";
    }
}
