package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

/**
 * The splash picture; cached with LitePal.
 */
public class SplashPicDataBody extends DataSupport {
}
