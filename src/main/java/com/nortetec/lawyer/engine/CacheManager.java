/*
 * Declares a public class with no fields or methods, only the default constructor.
 */
package com.nortetec.lawyer.engine;

public class CacheManager {

}
