/*
 * Builds a fixed app-version detail URL by appending a REST path to HOST_NAME.
 */
package com.nortetec.lawyer.engine.param;

public class GetVersionParam extends CommonParam {

	public GetVersionParam() {

	}

	public String getUrl() {

		String url = new StringBuilder(HOST_NAME).append("api/appversion/detail/1").toString();
		return url;

	}
}
