package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: one entry of the dynamic config list.
 */
public class DynamicConfigsDataBodyConfigInfo {
}
