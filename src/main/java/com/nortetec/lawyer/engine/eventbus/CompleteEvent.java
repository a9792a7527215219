/*
 * Carries one flag that is fixed at construction and read through isCompelete.
 */
package com.nortetec.lawyer.engine.eventbus;

/** A letter step was completed. */
public class CompleteEvent {
    private boolean compelete;

    public CompleteEvent(boolean compelete) {
        this.compelete = compelete;
    }

    public boolean isCompelete() {
        return compelete;
    }
}
