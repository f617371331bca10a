/*
 * Holds the result code that the response types extending it share; SUCCESS is 0 and DUPLICATE is
 * 1.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

public class BaseSuccessResp {
    public static final int SUCCESS = 0;
    public static final int DUPLICATE = 1;
    public int code;

    public BaseSuccessResp(int code) {
        this.code = code;
    }
}
