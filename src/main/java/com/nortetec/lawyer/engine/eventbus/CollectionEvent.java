package com.nortetec.lawyer.engine.eventbus;

/** A collection of the given kind ("lawyer", "article", "case") changed. */
public class CollectionEvent {
    private String collectionType;

    public CollectionEvent(String collectionType) {
        this.collectionType = collectionType;
    }

    public String getCollectionType() {
        return collectionType;
    }
}
