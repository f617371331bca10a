/*
 * Response holding favorite media: the records array, the startRow returned for the next request
 * and the total record count; toString prints these, then the inherited fields.
 */
package com.ju.sysmember.favorite.entity;

import java.util.Arrays;

public class FavoriteMediaResponse extends FavoriteBaseResponse {
    public UploadFavoriteRecordParam[] records;
    //下次请求时服务器上一秒的时间
    public String startRow;
    //记录总条数
    public int totalCount;

    @Override
    public String toString() {
        return "FavoriteMediaResponse{" +
                "records=" + Arrays.toString(records) +
                ", startRow='" + startRow + '\'' +
                ", totalCount=" + totalCount +
                "} " + super.toString();
    }
}
