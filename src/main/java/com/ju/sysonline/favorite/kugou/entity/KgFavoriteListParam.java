/*
 * Request body for the favorites list call: a list of Content entries, token and user id, paging
 * numbers, a song-menu id and the inherited BaseParam fields.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.ju.syscommon.entity.BaseParam;
import com.ju.sysonline.favorite.entity.Content;

import java.util.List;

public class KgFavoriteListParam extends BaseParam {

    public List<Content> contents;

    public String kugouToken;

    /**
     * 酷狗userId
     */
    public String kugouUserId;

    public int page;

    public int pageSize;

    public String songMenuId;

    @Override
    public boolean isValid() {
        // A null or empty contents list fails with the message "contents" before the base checks
        // run; a non-empty list leaves the verdict to BaseParam.isValid.
        if (contents == null || contents.size() == 0) {
            setInvalidMsg("contents");
            return false;
        }
        return super.isValid();
    }
}
