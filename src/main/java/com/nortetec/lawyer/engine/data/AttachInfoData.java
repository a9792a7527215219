package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: reply of updating a letter's attachments; carries the letter order.
 */
public class AttachInfoData extends LetterBasicData {
}
