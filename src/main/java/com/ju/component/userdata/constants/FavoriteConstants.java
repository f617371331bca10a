/*
 * Holds int request codes for favorite operations: setting, deleting, fetching by media info or by
 * products and content types, and votes. The values do not follow declaration order, so refer to
 * them by name.
 */
package com.ju.component.userdata.constants;

public class FavoriteConstants {

    // 单条collect
    public static final int CODE_SET_ONE_FAVORITE = 5;
    // 删除collect
    public static final int CODE_DELETE_ONE_FAVORITE = 6;
    // 通过媒体信息获取collect
    public static final int CODE_GET_FAVORITE_BY_MEDIAINFO = 4;
    /** 删除客户的所有收藏信息 */
    public static final int CODE_DELETE_ALL_FAVORITE_BY_PRODUCTS = 7;

    public static final int CODE_DELETE_BATCH_FAVORITE = 9;

    public static final int CODE_GET_ONE_VOTE = 9;

    public static final int CODE_SET_ONE_VOTE = 10;

    public static final int CODE_GET_FAVORITE_BY_PRODUCTS_AND_CONTENTTYPES = 11;

}
