package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: one row of the chat message list.
 */
public class MessageItemData {
}
