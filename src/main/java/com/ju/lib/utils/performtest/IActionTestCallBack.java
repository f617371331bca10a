/*
 * Callback that takes named parameters and returns an untyped result.
 */
package com.ju.lib.utils.performtest;

import java.util.Map;

public interface IActionTestCallBack {
    Object handle(Map<String, Object> mapParams);
}
