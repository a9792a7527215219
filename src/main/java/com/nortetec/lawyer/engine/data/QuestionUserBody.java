/*
 * Holds one participant of a question, stored through LitePal like QuestionDataBody, with an
 * avatar, a name, a numeric role and a long user id.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class QuestionUserBody extends DataSupport implements Serializable {

	final static public int USER_ROLE = 3;
	final static public int ANSWER_LAWYER_ROLE = 1;
	final static public int EVALUATION_LAWYER_ROLE = 2;
	/**
	 * QuestionDataBody.getCurrentUserRole returns -1 when no participant matches, so this value
	 * must stay distinct from the three real role values.
	 */
	final static public int INVALID_ROLE = -1;

	private String Avatar;
    private String TrueName;
    private int Role;
    private long UserId;

	public String getAvatar() {
		return Avatar;
	}

	public void setAvatar(String avatar) {
		Avatar = avatar;
	}

	public String getTrueName() {
		return TrueName;
	}

	public void setTrueName(String trueName) {
		TrueName = trueName;
	}

	public int getRole() {
		return Role;
	}

	public void setRole(int role) {
		Role = role;
	}

	public long getUserId() {
		return UserId;
	}

	public void setUserId(long userId) {
		UserId = userId;
	}
}
