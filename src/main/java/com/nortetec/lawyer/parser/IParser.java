package com.nortetec.lawyer.parser;

/**
 * Interface of parser
 * 
 */
public interface IParser<T> {
    /**
     * Parse text int object of Response
     * 
     * @param source
     *            response text
     * @return response object
     */
    public T parse(final String source);
}
