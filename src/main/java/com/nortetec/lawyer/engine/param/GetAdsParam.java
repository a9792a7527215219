/*
 * Builds the fixed advertisement request URL by appending the android ad query to HOST_NAME.
 */
package com.nortetec.lawyer.engine.param;

public class GetAdsParam extends CommonParam {

	public GetAdsParam() {

	}

	public String getUrl() {

		String url = new StringBuilder(HOST_NAME)
				.append("ClientInterface.ashx?action=ad&equipment=android")
				.toString();
		return url;

	}
}
