/*
 * Gathers the fields of a comment submission and packs them into a one-element JSON array that is
 * sent as the data query parameter. The three text fields pass through encodeValue, which
 * JSON-escapes them and then URL-encodes them, before getUrl encodes the JSON structure itself.
 */
package com.nortetec.lawyer.engine.param;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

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

		// Numbers are sent as quoted strings. Text values are JSON-escaped and URL-encoded; the
		// replaces then encode {, } and quotes of the JSON structure. For example, MagazineId 3 begins
		// "data=[%7b%22MagazineId%22:%223%22,".
		String url = new StringBuilder(HOST_NAME) . append("ClientInterface.ashx?action=contentcomment&").append("data=[{")
				.append("\"MagazineId\":\"").append(MagazineId).append("\",").append("\"MagazineContent\":\"").append(encodeValue(MagazineContent)).append("\",")
				.append("\"UserId\":\"").append(UserId).append("\",").append("\"UserName\":\"").append(encodeValue(UserName)).append("\",").append("\"Comment\":\"")
				.append(encodeValue(Comment)).append("\",").append("\"RefId\":\"").append(RefId).append("\"}]").toString().replace("{", "%7b").replace("}", "%7d").replace("\"", "%22");
		return url;

	}

	private static String encodeValue(String s) {
		// String.valueOf turns a null field into the text null, so an unset field is sent as the
		// quoted string null instead of failing.
		String v = String.valueOf(s);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < v.length(); i++) {
			char c = v.charAt(i);
			// A quote or backslash gets a leading backslash so it stays inside the JSON string;
			// for example, a"b becomes a\"b.
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append("\\u00").append(c < 0x10 ? "0" : "").append(Integer.toHexString(c));
			} else {
				sb.append(c);
			}
		}
		try {
			// URL encoding runs after escaping, so added backslashes and quotes reach the URL as
			// %5C and %22, and spaces as +.
			return URLEncoder.encode(sb.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java runtime must support UTF-8, so this wrapper only satisfies the checked
			// exception.
			throw new RuntimeException(e);
		}
	}
}
