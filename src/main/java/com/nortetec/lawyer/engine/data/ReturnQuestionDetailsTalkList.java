/*
 * Holds one message of a question's conversation: its text, a pruned copy of the text, legal-basis
 * text, creation time, a reply flag, and the ids linking it to its question, sender and receiver.
 * Every field is set and read independently with no checks.
 */
package com.nortetec.lawyer.engine.data;

public class ReturnQuestionDetailsTalkList {
    /**
     * Separate from content; setting one never updates the other.
     */
    private String prune_content;

    public String getPrune_content() {
        return prune_content;
    }

    public void setPrune_content(String prune_content) {
        this.prune_content = prune_content;
    }

    private String content;
    private String create_time;
    private String hold_legal_basis;
    /**
     * Read through is_reply() and false until set.
     */
    private boolean is_reply;
    /**
     * All four ids are longs that read 0 until set.
     */
    private long question_id;
    private long talk_id;
    private long to_user_id;
    private long user_id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getHold_legal_basis() {
        return hold_legal_basis;
    }

    public void setHold_legal_basis(String hold_legal_basis) {
        this.hold_legal_basis = hold_legal_basis;
    }

    public boolean is_reply() {
        return is_reply;
    }

    public void setIs_reply(boolean is_reply) {
        this.is_reply = is_reply;
    }

    public long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }

    public long getTalk_id() {
        return talk_id;
    }

    public void setTalk_id(long talk_id) {
        this.talk_id = talk_id;
    }

    public long getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(long to_user_id) {
        this.to_user_id = to_user_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
