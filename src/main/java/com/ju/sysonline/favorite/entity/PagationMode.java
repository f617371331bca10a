package com.ju.sysonline.favorite.entity;

import com.ju.syscommon.base.IValidList;

import java.util.ArrayList;

/**
 * Allowed values of FavoriteDownloadMultiParam.pagationMode: "0" returns everything, "1" pages
 * by pageSize.
 */
public class PagationMode implements IValidList {

    public static final String ALL = "0";
    public static final String PAGED = "1";

    @Override
    public ArrayList<Object> getList() {
        ArrayList<Object> list = new ArrayList<>();
        list.add(ALL);
        list.add(PAGED);
        return list;
    }
}
