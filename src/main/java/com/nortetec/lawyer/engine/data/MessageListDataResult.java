package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Stand-in: one page of messages.
 */
public class MessageListDataResult {
    private List<MessageBody> Items;

    public List<MessageBody> getItems() {
        return Items;
    }
}
