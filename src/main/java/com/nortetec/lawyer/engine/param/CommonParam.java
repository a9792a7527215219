/*
 * Provides a static, reassignable host prefix, copied from Common.HOST when the class loads, for
 * subclasses' request URLs.
 */
package com.nortetec.lawyer.engine.param;

import com.nortetec.lawyer.common.Common;

public class CommonParam {
	public static String HOST_NAME = Common.HOST;
}
