/*
 * Scene record with trigger and parameter lists, usable through IScene interchangeably with Entry.
 */
package com.ju.middleware.app.init.entrycore;

import com.ju.lib.datareportV2.loginfo.IDataCheck;
import com.ju.lib.datareportV2.utils.NullUtils;

import java.util.List;

public class Core implements IDataCheck, IScene {
    List<Trigger> trigger;
    List<String> params;

    @Override
    public boolean isOK() {
        // Valid only when both lists are non-null and non-empty, as judged by NullUtils.
        return !NullUtils.isCollectionEmpty(trigger) && !NullUtils.isCollectionEmpty(params);
    }


    @Override
    public List<String> getParams() {
        return params;
    }

    @Override
    public List<Trigger> getTrigger() {
        return trigger;
    }
}
