/*
 * Wraps a list of HotLawyerData entries in the shared reply envelope.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Reply listing recommended lawyers.
 */
public class HomeLawyerData extends CommonData {
    private List<HotLawyerData> result;

    public List<HotLawyerData> getResult() {
        return result;
    }
}
