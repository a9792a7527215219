/*
 * Declares an empty class with no fields or methods.
 */
package com.nortetec.lawyer.activity;

public class RecorderVideoActivity{
}
