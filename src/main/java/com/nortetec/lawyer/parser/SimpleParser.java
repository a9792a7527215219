/*
 * Turns a JSON response text into an instance of the given class, but only when its top-level
 * isSuc flag is true. Otherwise it returns null.
 */
package com.nortetec.lawyer.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析器
 *
 * @param <T>
 * @see {@link JSONHelper}
 */
public class SimpleParser<T> implements IParser<T> {

	private Class<T> clazz;

	public SimpleParser(Class<T> clz) {
		this.clazz = clz;
	}

	@Override
	public T parse(String src) {
		T o = null;
		if (src == null) // JSONObjec不能解析null
			return o;
		JSONObject json;
		try {
			json = new JSONObject(src);
			// A missing or non-boolean isSuc makes getBoolean throw JSONException, which is caught
			// below and yields null.
			boolean isSuc = json.getBoolean("isSuc");
			if (isSuc)
				o = JSONHelper.parseObject(json, clazz);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}
}
