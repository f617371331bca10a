/*
 * Response to a play history download: records, sync cursors and extra info added to the common
 * result and error fields.
 */
package com.ju.sysmember.favorite.entity;

import java.io.Serializable;
import java.util.List;

public class DownloadPlayHistoryResponse extends FavoriteBaseResponse {

    public ExtInfo extInfo;

    public List<PlayHistoryEntityInResp> records;
    //上一次同步版本号，非分页情况下使用
    public String recordVersion;
    //上一次同步游标
    public String startRow;


    public static class ExtInfo implements Serializable {
        public Long totalDuration;
    }
}
