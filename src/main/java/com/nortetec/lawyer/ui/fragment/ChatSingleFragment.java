/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.nortetec.lawyer.ui.fragment;

public class ChatSingleFragment {
}
