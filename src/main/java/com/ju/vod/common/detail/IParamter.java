/*
 * Declares a string key-value parameter holder with single and bulk adds, lookup by key and export
 * as a Map.
 */
package com.ju.vod.common.detail;

import java.util.Map;

public interface IParamter {

    void addParamter(String key,String value);
    void addParamters(Map<String,String> params);


    String getParamter(String key);

    Map<String,String> toMap();

}
