package com.ju.sysonline.detail.liveedu.entity;

import com.ju.syscommon.base.IValidList;

import java.util.ArrayList;

/**
 * 推荐资源目标类型的取值：1、2
 */
public class TargetType implements IValidList {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    @Override
    public ArrayList<Object> getList() {
        ArrayList<Object> list = new ArrayList<>();
        list.add(TYPE_ONE);
        list.add(TYPE_TWO);
        return list;
    }
}
