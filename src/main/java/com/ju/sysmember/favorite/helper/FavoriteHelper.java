/*
 * Builds the UploadFavoriteParam sent when uploading favorites, either by passing a caller's
 * record list straight through or by wrapping a single record.
 */
package com.ju.sysmember.favorite.helper;

import android.content.Context;

import com.ju.sysmember.favorite.entity.UploadFavoriteParam;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户收藏操作接口Helper
 */
public class FavoriteHelper {

    /**
     * 创建UploadFavoriteParam
     */
    public static UploadFavoriteParam create(List<UploadFavoriteRecordParam> list, Context context) {
        return new UploadFavoriteParam(list);
    }

    /**
     * 创建UploadFavoriteParam
     */
    public static UploadFavoriteParam create(UploadFavoriteRecordParam favorite, Context context) {
        // A single record goes into a new one-element ArrayList, so the param is always built from
        // a list.
        List<UploadFavoriteRecordParam> list = new ArrayList<>();
        list.add(favorite);
        return new UploadFavoriteParam(list);
    }

}
