package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: reply of marking a pop-up message read.
 */
public class PopUpData extends CommonData {
}
