/*
 * Mutable, serializable request bean for favorite operations. It carries a content type, a list of
 * Content items, an account user id and token, paging values, a collect flag, a source id and a
 * callback. Callers fill it through setters and read it back through getters. No validation or
 * defaulting happens, so unset strings stay null and unset numbers stay zero.
 */
package com.ju.component.hising.entity;

import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.favorite.entity.Content;

import java.io.Serializable;
import java.util.List;

public class HiSingFavoriteRequest implements Serializable {

    private String contentType;
    private List<Content> contents;
    private String kgUserId;
    private String kgToken;
    /**
     * The paging values are 0 until they are set, and nothing here checks that they are positive.
     */
    private int pageNum;
    private int pageSize;
    /**
     * The collect flag is false unless setCollect(true) is called.
     */
    private boolean collect;
    private String srcId;
    /**
     * This field is not transient, so serializing a request with a non-null callback works only if
     * that callback object is itself serializable.
     */
    private AbsRequestBean.ICallback callback;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public List<Content> getContents() {
        return contents;
    }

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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getSrcId() {
        return srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public AbsRequestBean.ICallback getCallback() {
        return callback;
    }

    public void setCallback(AbsRequestBean.ICallback callback) {
        this.callback = callback;
    }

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
                ", callback=" + callback +
                '}';
    }
}
