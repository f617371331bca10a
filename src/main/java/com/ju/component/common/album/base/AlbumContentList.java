package com.ju.component.common.album.base;

import com.ju.middleware.app.env.template.ItemBean;

import java.util.ArrayList;

/**
 * Content of one tab of a tabbed album: the topic id and the items shown for it.
 */
public class AlbumContentList {

    private int id;
    private ArrayList<ItemBean> lists;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<ItemBean> getLists() {
        return lists;
    }

    public void setLists(ArrayList<ItemBean> lists) {
        this.lists = lists;
    }
}
