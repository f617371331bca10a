/*
 * Holds a child's birthday, an int sex code and an id as public mutable fields, plus cancel and
 * add flags, and joins all of them into one string in toString.
 */
package com.ju.middleware.ui.adapt.eventbus;

//编辑孩子信息的事件
public class EditKidsInfoEvent {
    public String birthday;
    public int  sex;
    public boolean isCancel;
    public boolean isAdd;
    public long id;

    @Override
    public String toString() {
        return  "EditKidsInfoEvent{" +
                "birthday=" + birthday +
                "sex=" + sex +
                "isCancel=" + isCancel +
                "isAdd=" + isAdd +
                "id=" + id +
                '}';
    }
}
