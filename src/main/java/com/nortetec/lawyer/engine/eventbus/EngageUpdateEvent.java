/*
 * Carries the changed engagement. The LegalWorkBody reference is stored as given, not copied.
 */
package com.nortetec.lawyer.engine.eventbus;

import com.nortetec.lawyer.engine.data.LegalWorkBody;

/** An engagement changed. */
public class EngageUpdateEvent {
    private LegalWorkBody legalWorkBody;

    public EngageUpdateEvent(LegalWorkBody legalWorkBody) {
        this.legalWorkBody = legalWorkBody;
    }

    public LegalWorkBody getLegalWorkBody() {
        return legalWorkBody;
    }
}
