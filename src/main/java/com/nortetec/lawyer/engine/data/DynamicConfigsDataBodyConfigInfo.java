package com.nortetec.lawyer.engine.data;

/**
 * One entry of the dynamic config list.
 */
public class DynamicConfigsDataBodyConfigInfo {
}
