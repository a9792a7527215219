/*
 * Builds the sub-magazine list URL from its own fixed absolute address instead of the inherited
 * HOST_NAME prefix.
 */
package com.nortetec.lawyer.engine.param;

public class GetHomePageMagazineListParam extends CommonParam {

	public GetHomePageMagazineListParam() {

	}

	public String getUrl() {

		String url = new StringBuilder("http://app.service.example/")
				.append("clientinterface.ashx?action=submagazinelist&equipment=android").toString();
		return url;

	}
}
