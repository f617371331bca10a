/*
 * Serializable pair of strings, mobile and old_mobile, read and written as JSON by its mapper.
 */
package com.ju.component.account.entity;

import java.io.Serializable;

public class ThirdMobilePhone implements Serializable{
    public String mobile;
    public String old_mobile;
}
