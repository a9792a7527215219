package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

/**
 * One article channel; cached with LitePal.
 */
public class ChannelDataResult extends DataSupport {
}
