package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: one row of the group blog list.
 */
public class CaseItemData {
}
