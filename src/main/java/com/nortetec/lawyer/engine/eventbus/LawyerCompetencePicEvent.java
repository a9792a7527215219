package com.nortetec.lawyer.engine.eventbus;

/** A licence picture (or the add item) was tapped. */
public class LawyerCompetencePicEvent {
    private int id;

    public LawyerCompetencePicEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
