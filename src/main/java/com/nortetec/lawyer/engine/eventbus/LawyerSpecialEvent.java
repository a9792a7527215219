/*
 * The constructor's first argument becomes keyword1 and the second becomes keyword2. Nothing
 * checks them, so either may be null.
 */
package com.nortetec.lawyer.engine.eventbus;

import com.nortetec.lawyer.engine.data.LawyerGoodAt;

/** The picked specialty and sub-specialty. */
public class LawyerSpecialEvent {
    private LawyerGoodAt keyword1;
    private LawyerGoodAt keyword2;

    public LawyerSpecialEvent(LawyerGoodAt keyword1, LawyerGoodAt keyword2) {
        this.keyword1 = keyword1;
        this.keyword2 = keyword2;
    }

    public LawyerGoodAt getKeyword1() {
        return keyword1;
    }

    public LawyerGoodAt getKeyword2() {
        return keyword2;
    }
}
