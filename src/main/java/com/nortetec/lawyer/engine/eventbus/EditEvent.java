package com.nortetec.lawyer.engine.eventbus;

/** The collection edit mode was switched. */
public class EditEvent {
    private boolean edit;

    public EditEvent(boolean edit) {
        this.edit = edit;
    }

    public boolean isEdit() {
        return edit;
    }
}
