package com.nortetec.lawyer.engine.data;

/**
 * One row of the chat message list.
 */
public class MessageItemData {
}
