/*
 * Holds the detailed related-video response and turns it into a ContentDetail. toContentDetail
 * sets the detail URI and the video count, then calls parseContentDetailSources once. That call
 * maps every non-null video to a ContentSourceItem keyed by its list index and fills the vendor
 * fields from the first play way of the first video that has one. Play ways also supply each
 * item's default provider, action URL and fee, plus a quality-to-URL map for switching definition.
 */
package com.ju.vod.main.detail.ui.entity;

import android.net.Uri;
import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.vod.main.detail.vod.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.vod.main.detail.vod.bean.ContentDetail;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class NewsRelatedDetailJson  implements Serializable{

    public String mSignatureServer;
    public List<Video> mVideos;

    public static class Video {
        public long mCategoryId;//category_id
        public String mHorizontalImageUrl;//horizontal_image_url
        public String mId;//id
        public String mIdForRecom;//id_forRecom
        public String mImageUrl;//image_url
        public String mMediaHorizontalImageUrl;//media_horizontal_image_url
        public long mMediaId;//media_id
        public int mPType;//ptype
        public List<PlayWay> mPlayWays;//play_ways
        public long mSeries;//series
        public int mTimeLength;//time_length
        public String mTitle;//title
        public long mVideoId;//video_id

    }

    public ContentDetail toContentDetail(String detailUri){

        ContentDetail contentDetail = new ContentDetail();
        contentDetail.setDetailUri(Uri.parse(detailUri));
        contentDetail.setVideoTotal(mVideos == null ? 0 : mVideos.size());
        if(mVideos == null){
            return contentDetail;
        }

        // The loop stops at the first non-null video: sources are built from the whole list in one
        // call, and the current index is set to that video's position, so [null, v1, v2] gives
        // index 1. If every entry is null, no source items are set.
        for (int i = 0; i < mVideos.size(); i++) {
            Video video = mVideos.get(i);
            if(video == null){
                continue;
            }

            HashMap<Integer, ContentSourceItem> contentSourceItems = parseContentDetailSources(contentDetail, mVideos);
            contentDetail.setContentSourceItems(contentSourceItems);

            //default set
            contentDetail.setCurrentShortCategoryIndex(i);
            break;

        }
        // Marked online whenever the list is non-null, even if no source item was built.
        contentDetail.setIsOnLine(true);

        return contentDetail;
    }

    public static HashMap<Integer, ContentSourceItem> parseContentDetailSources(ContentDetail contentDetail, List<Video> videos) {


        HashMap<Integer, ContentSourceItem> sourceItems = new HashMap<>();

        // A null or empty list returns an empty map without touching contentDetail, so the content
        // type and series-view flags below are set only when there is at least one entry.
        if(videos == null || videos.size() == 0){
            return sourceItems;
        }
        for (int i = 0; i < videos.size(); i++) {
            Video video = videos.get(i);
            if(video == null){
                continue;
            }
            ContentSourceItem contentSourceItem = new ContentSourceItem();

            contentSourceItem.setAction("OpenMedia");    // 写死
            contentSourceItem.setId(video.mId);
            contentSourceItem.setVideoId(String.valueOf(video.mVideoId));
            contentSourceItem.setShortMediaId(String.valueOf(video.mMediaId));
            contentSourceItem.setName(video.mTitle);
            contentSourceItem.setId_forRecom(video.mIdForRecom);
            contentSourceItem.setEpisodeSeries(String.valueOf(video.mSeries));
            contentSourceItem.setDuration(video.mTimeLength);
            contentSourceItem.setSeriesImageUrl(video.mImageUrl);

            HashMap<String, VodStream> playStream = new HashMap<>();
            if(video.mPlayWays != null && video.mPlayWays.size() > 0) {
                // The full play-way list is kept as a JSON string alongside the fields taken from
                // the first entry.
                contentSourceItem.mUnionPlayParam = JsonUtil.serialize(video.mPlayWays);
                PlayWay playWay = video.mPlayWays.get(0);
                int vendorId = playWay.mId;
                String vendorName = MiddlewareFenmevikCloudSourcePlugin.getVendorNameByVendorId(vendorId);
                // Filled only while empty, so the first video with play ways sets the vendor id.
                // The name works the same way, except that an empty name from the lookup lets a
                // later video set it.
                if (TextUtils.isEmpty(contentDetail.getVendorId())) {
                    contentDetail.setVendorId(String.valueOf(vendorId));
                }

                if (TextUtils.isEmpty(contentDetail.getVenderName())) {
                    contentDetail.setVenderName(vendorName);
                }

                contentSourceItem.setEpisodeProviderId(vendorId);     //  默认的playway
                contentSourceItem.setActionUrl(playWay.mVideoPlayParam);
                contentSourceItem.setFee(playWay.mFee);
                for (int j = 0; j < video.mPlayWays.size(); j++) {
                    PlayWay way = video.mPlayWays.get(j);
                    String url = way.mVideoPlayUrl;
                    String definition = way.mVideoQuality;
                    // Entries without a quality are left out, and a repeated quality keeps the URL
                    // of the later entry.
                    if (!TextUtils.isEmpty(definition)) {
                        playStream.put(definition, new VodStream(null, url));
                    }
                }
                contentSourceItem.setChangeDefinitionPlayParams(playStream);
            }

            // Keys are list positions, so nulls leave gaps: [v0, null, v2] gives keys 0 and 2.
            sourceItems.put(i, contentSourceItem);
        }

        contentDetail.setVodContentType("tv");
        contentDetail.setIsSeriesView(true);

        return sourceItems;
    }
}
