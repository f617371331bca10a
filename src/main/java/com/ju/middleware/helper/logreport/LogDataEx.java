/*
 * Holds a string map in a public field without copying it.
 */
package com.ju.middleware.helper.logreport;

import java.util.Map;

public class LogDataEx {

    public Map<String, String> map;

    public LogDataEx(Map<String, String> map) {
        this.map = map;
    }
}
