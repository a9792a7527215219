package com.nortetec.lawyer.engine.data;

/**
 * One row of the group blog list.
 */
public class CaseItemData {
}
