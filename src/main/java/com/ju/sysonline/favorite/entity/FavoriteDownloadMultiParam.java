/*
 * Request parameters for a favorites list that covers several contents, with paging, ordering and
 * filter options. isValid checks pagationMode, then that contents is non-empty, then that pageSize
 * is set when pagationMode is "1", and only then the base checks. The first failure names its
 * field through setInvalidMsg and returns false.
 */
package com.ju.sysonline.favorite.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.List;

/**
 * 收藏列表接口参数
 */
public class FavoriteDownloadMultiParam extends BaseParam {

    /**
     * Defaults of "0" are sent unless changed, since the mapper writes every non-null string.
     */
    public String modelId = "0";
    public String recordVersion = "0";
    /**
     * Package-private, read and written by the JSON mapper in this package.
     */
    List<Content> contents;

    public String pageSize;
    public String sortedPageSize;
    public String pagationMode ="0";
    public String orderBy;
    public String filterBy;
    public String filterCode;
    public String areaCode;
    public String regionCode;
    public String ispCode;
    public String topicProductCode;

    public int liveFilterType ;
    MetaInfo metaInfo;

    public FavoriteDownloadMultiParam() {
    }

    public FavoriteDownloadMultiParam(List<Content> contents) {
        // Passes SystemTimeBean.Helper.currentTimeSeconds() to the base constructor; the no-arg
        // constructor does not.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.contents = contents;
    }


    @Override
    public boolean isValid() {
        // Checks pagationMode against a PagationMode through the inherited isValid overload.
        if (!isValid(pagationMode, new PagationMode())) {
            setInvalidMsg("pagationMode");
            return false;
        }
        // An empty list fails like null, so at least one Content is required.
        if (contents == null || contents.size() == 0) {
            setInvalidMsg("contents");
            return false;
        }
        //当pagationMode的值为1时,pageSize不能为空
        if ("1".equals(pagationMode) && TextUtils.isEmpty(pageSize)) {
            setInvalidMsg("pageSize");
            return false;
        }
        // Reached only when the three checks above pass; with the default pagationMode "0",
        // pageSize may be empty.
        return super.isValid();
    }
}
