/*
 * Declares an empty BaseActivity subclass with no screen-specific code of its own.
 */
package com.nortetec.lawyer.activity;

public class ImGroupChatActivity extends BaseActivity {

}
