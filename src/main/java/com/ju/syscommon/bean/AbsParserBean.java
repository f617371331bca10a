/*
 * Bean that parses a response string into T and also receives a second T value that subclasses may
 * fall back on.
 */
package com.ju.syscommon.bean;

public abstract class AbsParserBean<T> extends AbsBean {
    public abstract T parse(String response, T t);
}
