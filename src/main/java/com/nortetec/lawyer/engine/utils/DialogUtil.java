/*
 * Declares an empty utility class with no members or behavior.
 */
package com.nortetec.lawyer.engine.utils;

public class DialogUtil {
}
