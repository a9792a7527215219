package com.nortetec.lawyer.engine;

import com.nortetec.lawyer.engine.data.AllBusinessInfo;
import com.nortetec.lawyer.engine.data.CommonData;

/**
 * Reply listing the system and the lawyer's own business offers.
 */
public class BussinessData extends CommonData {
    private AllBusinessInfo result;

    public AllBusinessInfo getResult() {
        return result;
    }
}
