/*
 * Carries two lists of business types, the user-defined ones and the system ones, each with a
 * getter and setter. Java serialization of an instance also needs the elements in those lists to
 * be serializable.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;
import java.util.List;

/**
 * 业务类型数据（包含 系统业务和用户自定义的业务）
 */

public class AllBusinessInfo implements Serializable {

    private List<BussinessInfosBean> BussinessInfos;//用户业务（自定义的）
    private List<SysBussinessInfosBean> SysBussinessInfos;//系统业务

    public List<BussinessInfosBean> getBussinessInfos() {
        return BussinessInfos;
    }

    public void setBussinessInfos(List<BussinessInfosBean> bussinessInfos) {
        BussinessInfos = bussinessInfos;
    }

    public List<SysBussinessInfosBean> getSysBussinessInfos() {
        return SysBussinessInfos;
    }

    public void setSysBussinessInfos(List<SysBussinessInfosBean> sysBussinessInfos) {
        SysBussinessInfos = sysBussinessInfos;
    }

    /**
     * Each list prints through its own toString, which calls toString on every element; a list
     * that was never set prints as null.
     */
    @Override
    public String toString() {
        return "AllBusinessInfo{" +
                "BussinessInfos=" + BussinessInfos +
                ", SysBussinessInfos=" + SysBussinessInfos +
                '}';
    }
}
