/*
 * Holds the brief related-video response, which is a signature string and a list of videos, each
 * with an id, creation time, title and log info. toShortRelatedListItem turns it into a
 * ShortRelatedListItem for the short related list.
 */
package com.ju.vod.main.detail.ui.entity;

import com.google.gson.annotations.SerializedName;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.LogInfo;
import com.ju.vod.main.detail.extension.data.dm.ShortRelatedBean;
import com.ju.vod.main.detail.extension.data.dm.ShortRelatedListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsRelatedBriefJson implements Serializable {

    @SerializedName("signatureServer")
    public String mSignatureServer;

    @SerializedName("videos")
    public List<Video> mVideos;

    public static class Video {
        @SerializedName("created_time")
        public int mCreatedTime;

        @SerializedName("id")
        public String mId;

        @SerializedName("logInfo")
        public LogInfo mLogInfo;

        @SerializedName("title")
        public String mTitle;
    }

    public ShortRelatedListItem toShortRelatedListItem(String algId) {
        ShortRelatedListItem item = new ShortRelatedListItem();
        item.setAlgId(algId);
        // The total counts every entry, nulls included, while the loop below skips nulls, so the
        // total can exceed the number of beans built.
        item.setTotalCount(mVideos == null ? 0 : mVideos.size());

        // With no video list, the item carries only the alg id and a zero total, and no related
        // list is set.
        if (mVideos == null) {
            return item;
        }

        ArrayList<ShortRelatedBean> relatedBeans = new ArrayList<>();
        for (Video video : mVideos) {
            if (video == null)
                continue;

            ShortRelatedBean bean = new ShortRelatedBean();
            long id = 0;
            try {
                // Long.valueOf throws NumberFormatException for a null or non-numeric id; that is
                // logged and leaves id at 0, so "123" gives 123 and "abc" gives 0.
                id = Long.valueOf(video.mId);
            } catch (NumberFormatException e) {
                LogUtil.i("NewsRelatedBriefJson", e,"****** toShortRelatedListItem param print————>");
            }
            bean.setId(id);
            bean.setTime(video.mCreatedTime);
            bean.setTitle(video.mTitle);
            bean.setLogInfo(video.mLogInfo);
            relatedBeans.add(bean);
        }
        item.setRelatedList(relatedBeans);

        return item;
    }

}
