/*
 * Holds a key, operator and value list, and reports itself usable only when key and operator are
 * non-empty and the list has items.
 */
package com.ju.middleware.app.init.entrycore;

import com.ju.lib.datareportV2.loginfo.IDataCheck;
import com.ju.lib.datareportV2.utils.NullUtils;

import java.util.List;

public class Trigger implements IDataCheck {
    String key;
    String operator;
    List<String> value;

    @Override
    public boolean isOK() {
        return !NullUtils.isAnyEmpty(key, operator) && !NullUtils.isCollectionEmpty(value);
    }
}
