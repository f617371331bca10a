package com.ju.sysonline.detail.liveedu.entity;

import com.ju.syscommon.base.IValidList;

import java.util.ArrayList;

/**
 * 是否强制刷新的取值：0 不强制刷新，1 强制刷新
 */
public class ForceRefreshStatus implements IValidList {
    public static final int NOT_FORCE = 0;
    public static final int FORCE = 1;

    @Override
    public ArrayList<Object> getList() {
        ArrayList<Object> list = new ArrayList<>();
        list.add(NOT_FORCE);
        list.add(FORCE);
        return list;
    }
}
