package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

/**
 * Stand-in: one article channel; cached with LitePal.
 */
public class ChannelDataResult extends DataSupport {
}
