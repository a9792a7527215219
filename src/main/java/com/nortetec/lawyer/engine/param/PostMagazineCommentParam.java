package com.nortetec.lawyer.engine.param;

public class PostMagazineCommentParam extends CommonParam {
	public int MagazineId;// 期刊ID
	public String MagazineContent;// 内容
	public int UserId;// 用戶Id
	public String UserName;// 用戶名
	public String Comment;// 評論内容
	public int RefId;

	public PostMagazineCommentParam() {

	}

	public int getMagazineId() {
		return MagazineId;
	}

	public void setMagazineId(int magazineId) {
		MagazineId = magazineId;
	}

	public String getMagazineContent() {
		return MagazineContent;
	}

	public void setMagazineContent(String magazineContent) {
		MagazineContent = magazineContent;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getComment() {
		return Comment;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public int getRefId() {
		return RefId;
	}

	public void setRefId(int refId) {
		RefId = refId;
	}

	public String getUrl() {

		// Numbers are sent as quoted strings. Values get no JSON escaping. The replaces cover the
		// whole URL but encode only {, } and quotes. For example, MagazineId 3 begins
		// "data=[%7b%22MagazineId%22:%223%22,".
		String url = new StringBuilder(HOST_NAME) . append("ClientInterface.ashx?action=contentcomment&").append("data=[{")
				.append("\"MagazineId\":\"").append(MagazineId).append("\",").append("\"MagazineContent\":\"").append(MagazineContent).append("\",")
				.append("\"UserId\":\"").append(UserId).append("\",").append("\"UserName\":\"").append(UserName).append("\",").append("\"Comment\":\"")
				.append(Comment).append("\",").append("\"RefId\":\"").append(RefId).append("\"}]").toString().replace("{", "%7b").replace("}", "%7d").replace("\"", "%22");
		return url;

	}
}
