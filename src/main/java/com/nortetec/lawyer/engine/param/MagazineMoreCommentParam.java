/*
 * Collects paging and comment-identifying integers through setters. getUrl then joins them as
 * slash-separated path segments after the more-comment endpoint on HOST_NAME. Any field left unset
 * is sent as 0.
 */
package com.nortetec.lawyer.engine.param;

public class MagazineMoreCommentParam extends CommonParam {
	public int currentPage;
	public int pageSize;
	public int magazineId;
	public int id;
	public int refId;

	public MagazineMoreCommentParam() {

	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getMagazineId() {
		return magazineId;
	}

	public void setMagazineId(int magazineId) {
		this.magazineId = magazineId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setRefId(int refId) {
		this.refId = refId;
	}

	public int getRefId() {
		return refId;
	}

	// path: page / page size / magazine id / id / ref id
	public String getUrl() {
		// Segment order must match the field order the server expects. For example, page 2, size
		// 10, magazine 5, id 0 and ref 0 give HOST_NAME + api/magcomment/more/2/10/5/0/0.
		String url = new StringBuilder(HOST_NAME).append("api/magcomment/more/").append(currentPage).append("/").append(pageSize).append("/")
				.append(magazineId).append("/").append(id).append("/").append(refId).toString();
		return url;
	}
}
