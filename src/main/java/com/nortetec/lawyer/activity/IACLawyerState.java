/*
 * Lawyer certification state codes: 0 none, 1 in progress, 2 certified, 3 review failed.
 */
package com.nortetec.lawyer.activity;

public interface IACLawyerState {

    public final int IACLAWYERSTATE_NONE = 0;		// 未认证
    public final int IACLAWYERSTATE_ING = 1;		// 认证中
    public final int IACLAWYERSTATE_COMPLATE = 2;	// 已认证
    public final int IACLAWYERSTATE_FAIL = 3;		// 审核失败
    
}
