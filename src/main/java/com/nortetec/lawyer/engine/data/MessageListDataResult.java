/*
 * Holds one page of messages as a list of MessageBody items.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * One page of messages.
 */
public class MessageListDataResult {
    private List<MessageBody> Items;

    public List<MessageBody> getItems() {
        return Items;
    }
}
