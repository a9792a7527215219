package com.nortetec.lawyer.engine.data;

/**
 * Reply of updating a letter's attachments; carries the letter order.
 */
public class AttachInfoData extends LetterBasicData {
}
