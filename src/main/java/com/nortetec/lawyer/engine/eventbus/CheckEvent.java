package com.nortetec.lawyer.engine.eventbus;

/** A collection row was checked or unchecked. */
public class CheckEvent {
    private boolean checked;

    public CheckEvent(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
