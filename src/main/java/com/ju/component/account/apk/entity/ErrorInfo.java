/*
 * Plain holder for an error code and an error name, both strings.
 */
package com.ju.component.account.apk.entity;

public class ErrorInfo {

    public String errorCode;
    public String errorName;
}
