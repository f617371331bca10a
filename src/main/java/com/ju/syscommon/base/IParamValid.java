/*
 * Validatable request parameters that can also convert themselves into a map of string keys and
 * values.
 */
package com.ju.syscommon.base;

import java.util.Map;

public interface IParamValid extends IValid {
    Map<String, String> convertToMap();
}
