/*
 * Carries the parameters of a music favorite query or collect operation: content type or content
 * list, kg user id and token, paging, the collect flag, source ids and a callback.
 * IMusicApi.getMusicFavoriteList and setMusicFavorite both take it. Fields are private, and their
 * paired getters and setters store and return values unchecked, so a caller fills in what the
 * chosen operation needs before passing the request.
 */
package com.ju.component.music.entity;

import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.favorite.entity.Content;

import java.io.Serializable;
import java.util.List;

public class MusicFavoriteRequest implements Serializable {

    /**
     * contentType : 3
     * contents : [{"id":"1","title":"song"},{"id":"2","title":"song"}]
     * kgUserId : 10000001
     * kgToken : xxxxx
     * pageNum : 1  收藏时候必填
     */


    /**
     * 收藏内容的类型,0:节目合集(收藏视频的时候可用），1:节目（收藏视频的时候可用），2:直播广播(收藏上升频道的时候可用)，3:专辑(收藏专辑的时候可用),4:音乐，5:课程 6：文章7，高清cp 8, 超清cp
     * 该字段不是必填字段，type 和 content 二选一必传
     * type 和 content 同时传字段仅使用 type
     */
    private String contentType;
    /**
     * id : 1
     * title : song
     * 收藏时候必填
     */

    private List<Content> contents;
    private String kgUserId;
    private String kgToken;
    /**
     * No constructor assigns it, so it stays 0 until setPageNum is called; pageSize behaves the
     * same way.
     */
    private int pageNum;
    /**
     * collect : true or false
     * src
     * srcExtraId
     */

    private boolean collect;
    /**
     * 应用id
     **/
    private String srcId;

    //收藏类型参见MediaExtra中的定义
    private String srcExtraId;

    /**
     * Declared with the raw AbsRequestBean.ICallback type, so its result type is not checked at
     * compile time.
     */
    private AbsRequestBean.ICallback callback;
    private int pageSize;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns the stored list itself, so edits made through it change this request.
     */
    public List<Content> getContents() {
        return contents;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this request.
     */
    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    public String getKgUserId() {
        return kgUserId;
    }

    public void setKgUserId(String kgUserId) {
        this.kgUserId = kgUserId;
    }

    public String getKgToken() {
        return kgToken;
    }

    public void setKgToken(String kgToken) {
        this.kgToken = kgToken;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isCollect() {
        return collect;
    }

    /**
     * collect defaults to false, so a request never given setCollect(true) carries collect=false.
     */
    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getSrcId() {
        return srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public String getSrcExtraId() {
        return srcExtraId;
    }

    public void setSrcExtraId(String srcExtraId) {
        this.srcExtraId = srcExtraId;
    }

    public AbsRequestBean.ICallback getCallback() {
        return callback;
    }

    public void setCallback(AbsRequestBean.ICallback callback) {
        this.callback = callback;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Lists every field in declaration order, except that pageSize comes before callback; pageSize
     * is quoted like the strings even though it is an int.
     */
    @Override
    public String toString() {
        return "MusicFavoriteRequest{" +
                "contentType='" + contentType + '\'' +
                ", contents=" + contents +
                ", kgUserId='" + kgUserId + '\'' +
                ", kgToken='" + kgToken + '\'' +
                ", pageNum=" + pageNum +
                ", collect=" + collect +
                ", srcId='" + srcId + '\'' +
                ", srcExtraId='" + srcExtraId + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", callback=" + callback +
                '}';
    }
}
