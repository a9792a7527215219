package com.nortetec.lawyer.engine.data;

/**
 * Reply carrying one system business offer.
 */
public class BusinessCommonData extends CommonData {
    private SysBussinessInfosBean result;

    public SysBussinessInfosBean getResult() {
        return result;
    }
}
