/*
 * Carries one PostFileData result and, since it extends no base class, has no other state.
 */
package com.nortetec.lawyer.engine.data;

public class PostFileRes {

    public PostFileData result;


    public PostFileData getResult() {
        return result;
    }

    public void setResult(PostFileData result) {
        this.result = result;
    }



}
