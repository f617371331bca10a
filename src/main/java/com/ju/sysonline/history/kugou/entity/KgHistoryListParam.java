/*
 * Paged history list request carrying Content items, page and pageSize strings and a ThirdInfo, on
 * top of KgBaseParam.
 */
package com.ju.sysonline.history.kugou.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.favorite.entity.Content;

import java.io.Serializable;
import java.util.List;

public class KgHistoryListParam extends KgBaseParam {
    public List<Content> contents;
    public String  page;
    public String  pageSize;
    public ThirdInfo  thirdInfo;

    public KgHistoryListParam() {
    }

    /**
     * Stamps the parameter with the current time in seconds through the KgBaseParam(long)
     * constructor, then stores contents.
     */
    public KgHistoryListParam(List<Content> contents) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.contents = contents;
    }

    @Override
    public boolean isValid() {
        if (contents == null || contents.size() == 0) {
            setInvalidMsg("contents");
            return false;
        }
        return super.isValid();
    }

    /**
     * Nested JSON object with a string bp and two ints; the constructors leave any int they are
     * not given at 0.
     */
    public static class ThirdInfo  implements Serializable {
        public int  sort;
        public int  listType;
        public String  bp;

        public ThirdInfo() {
        }

        public ThirdInfo(String bp) {
            this.bp = bp;
        }

        public ThirdInfo(String bp, int listType) {
            this.bp = bp;
            this.listType = listType;
        }

        public ThirdInfo(String bp, int listType,int sort) {
            this.bp = bp;
            this.listType = listType;
            this.sort = sort;
        }
    }
}
