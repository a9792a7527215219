/*
 * Builds the magazine comment-count request URL under HOST_NAME. The caller stores the ID list
 * through the setter first, and getUrl appends it as-is, without URL encoding, after the
 * magazineid key.
 */
package com.nortetec.lawyer.engine.param;

public class GetHomePageMagazineListCommentCountParam extends CommonParam {
	public String magazineIds;

	public GetHomePageMagazineListCommentCountParam() {

	}

	public String getMagazineIds() {
		return magazineIds;
	}

	public void setMagazineids(String magazineIds) {
		this.magazineIds = magazineIds;
	}

	/**
	 * If magazineIds was never set, StringBuilder appends the text null, so the URL ends in
	 * magazineid=null.
	 */
	public String getUrl() {
		// magazineIds is a comma separated list, e.g. "1,2"
		String url = new StringBuilder(HOST_NAME)
				.append("ClientInterface.ashx?action=magcommentcount")
				.append("&magazineid=").append(magazineIds)
				.toString();
		return url;

	}

}
