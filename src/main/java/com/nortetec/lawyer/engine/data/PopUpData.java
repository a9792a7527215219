package com.nortetec.lawyer.engine.data;

/**
 * Reply of marking a pop-up message read.
 */
public class PopUpData extends CommonData {
}
