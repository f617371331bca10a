/*
 * Holds a list of integer element type codes. The constructor and the setter store the caller's
 * list itself, so later changes to that list show through the getter.
 */
package com.ju.middleware.ui.adapt.eventbus;

import java.util.ArrayList;

/**
 * 携带需要显示的元素类型列表的刷新事件
 */
public class ElementViewRefreshEvent {

    private ArrayList<Integer> mShowTypeList = new ArrayList<>();

    public ElementViewRefreshEvent(ArrayList list) {
        mShowTypeList = list;
    }

    public void setShowTypeList(ArrayList<Integer> typeList){
        mShowTypeList = typeList;
    }

    public ArrayList<Integer> getShowTypeList(){
        return mShowTypeList;
    }
}
