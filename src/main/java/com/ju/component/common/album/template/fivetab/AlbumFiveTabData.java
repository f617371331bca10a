/*
 * Holds the five-tab page's data as two lists, sidebar items and content lists, behind plain
 * getters and setters. The lists are stored and returned as given, and either one is null until it
 * is set.
 */
package com.ju.component.common.album.template.fivetab;

import com.ju.component.common.album.base.AlbumContentList;
import com.ju.component.common.baseImp.bean.AlbumBean;

import java.util.ArrayList;

/**
 * @ClassName: AlbumFiveTabData
 * @Description: 5tab模板页面数据类
 */
public class AlbumFiveTabData {

    private ArrayList<AlbumBean> mSidebars;
    private ArrayList<AlbumContentList> mResults;

    public ArrayList<AlbumBean> getSidebars() {
        return mSidebars;
    }

    public void setSidebars(ArrayList<AlbumBean> mSidebars) {
        this.mSidebars = mSidebars;
    }

    public ArrayList<AlbumContentList> getResults() {
        return mResults;
    }

    public void setResults(ArrayList<AlbumContentList> mResults) {
        this.mResults = mResults;
    }

}
