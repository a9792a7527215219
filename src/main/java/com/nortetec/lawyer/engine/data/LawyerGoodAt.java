/*
 * Describes one lawyer practice type as a LitePal DataSupport model: a type id and name, a
 * reference id, a remark and a child marker.
 */
package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

public class LawyerGoodAt extends DataSupport {

    private int LawyerTypeId;
    private String LawyerTypeName;
    private long RefId;
    private String Remark;
    /**
     * Stored as an int, not a boolean, so callers test it by comparing numbers; it is 0 until set.
     */
    private int IsHaveChild;

    public int getLawyerTypeId() {
        return LawyerTypeId;
    }

    public void setLawyerTypeId(int lawyerTypeId) {
        LawyerTypeId = lawyerTypeId;
    }

    public String getLawyerTypeName() {
        return LawyerTypeName;
    }

    public void setLawyerTypeName(String lawyerTypeName) {
        LawyerTypeName = lawyerTypeName;
    }

    public long getRefId() {
        return RefId;
    }

    public void setRefId(long refId) {
        RefId = refId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getIsHaveChild() {
        return IsHaveChild;
    }

    public void setIsHaveChild(int isHaveChild) {
        IsHaveChild = isHaveChild;
    }
}
