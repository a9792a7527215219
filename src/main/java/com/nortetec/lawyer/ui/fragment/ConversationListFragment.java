/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.nortetec.lawyer.ui.fragment;

public class ConversationListFragment  {
}
