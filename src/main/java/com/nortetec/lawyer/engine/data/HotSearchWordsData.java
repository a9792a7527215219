package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Reply listing the hot search words.
 */
public class HotSearchWordsData extends CommonData {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
