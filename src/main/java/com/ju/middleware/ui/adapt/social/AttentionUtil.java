/*
 * Keeps a process-wide cache of follow states keyed by id string, created lazily through a
 * double-checked volatile singleton.
 */
package com.ju.middleware.ui.adapt.social;

import java.util.HashMap;

/**
 * @Description : 关注状态管理类
 *
 */

public class AttentionUtil {
    private static volatile AttentionUtil mUtil = null;
    private HashMap<String, Boolean> mStateMap;

    private AttentionUtil(){
        mStateMap = new HashMap<>();
    };

    public static AttentionUtil getInstance(){
        if(mUtil == null){
            synchronized (AttentionUtil.class){
                if(mUtil == null){
                    mUtil = new AttentionUtil();
                }
            }
        }
        return mUtil;
    }

    public void addOrUpdate(String id, Boolean attention){
        mStateMap.put(id, attention);
    }

    public Boolean getState(String uuid){
        return mStateMap.get(uuid);
    }

    /**
     * Numeric ids are looked up by their decimal string, so getState(42L) and getState("42") read
     * the same entry; an id never added gives null.
     */
    public Boolean getState(long uid){
        return mStateMap.get(String.valueOf(uid));
    }

    public void clear(){
        mStateMap.clear();
    }
}
