package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Reply listing the icon URLs to choose for a business offer.
 */
public class BusinessIconsData extends CommonData {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
