package com.nortetec.lawyer.engine.eventbus;

import java.util.ArrayList;

/** The pictures left after deleting in the viewer. */
public class DeletePicEvent {
    private ArrayList<String> data;

    public DeletePicEvent(ArrayList<String> data) {
        this.data = data;
    }

    public ArrayList<String> getData() {
        return data;
    }
}
