/*
 * Request for a page of favorites. It carries paging, ordering and filter strings, a media flag, a
 * record version for incremental updates and a list of content descriptors. It inherits the
 * BaseParam fields, runs the base checks before its own in isValid, and includes the base string
 * in toString.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.Arrays;
import java.util.List;

public class DownloadFavoriteParam extends BaseParam {
    private static final String TAG = "DownloadFavoriteParam";
    /**
     * Starts as "1.0". A parsed "version" key replaces it.
     */
    public String version = "1.0";  //parameter version, default as 1.0

    public String pageSize; //data return page size

    public String startRow; //data return start index

    public boolean skipMedia; //media object data flag;

    public String modelId; //data hierarchy

    public String orderBy; //order by fields

    public String filterBy; //filter fields for favorite content

    //record version used for incremental updates
    public String recordVersion;
    /**
     * Each entry selects one kind of content. Validation needs at least one usable entry.
     */
    public List<DownloadFavoriteContentParam> contents; //favorite content types to download

    public DownloadFavoriteParam() {
    }

    /**
     * Stamps the base part with the current time in seconds. skipMedia stays false.
     */
    public DownloadFavoriteParam(String pageSize, String startRow,
                                 List<DownloadFavoriteContentParam> contents) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.pageSize = pageSize;
        this.startRow = startRow;
        this.contents = contents;
    }

    /**
     * Same as the constructor above, but sets skipMedia explicitly.
     */
    public DownloadFavoriteParam(String pageSize, String startRow, boolean skipMedia, List<DownloadFavoriteContentParam> contents) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.pageSize = pageSize;
        this.startRow = startRow;
        this.skipMedia = skipMedia;
        this.contents = contents;
    }

    @Override
    public boolean isValid() {
        // The base checks run first, so a base failure returns before contents is inspected.
        if (!super.isValid()) {
            return false;
        }
        // A null list and an empty list both fail with the "contents" message.
        if (contents == null || contents.size() == 0) {
            setInvalidMsg("contents");
            return false;
        }
        boolean contentFlag = false;
        // The loop stops at the first non-null valid entry. For [null, entry without productCode,
        // valid entry] it returns true at index 2. Entries after the first valid one are never
        // checked, so their isValid side effects do not run.
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) != null && contents.get(i).isValid()) {
                contentFlag = true;
                break;
            }
        }
        // An invalid entry's isValid may already have recorded its own message, for example
        // "productCode". The "contents" message is set afterwards.
        if (!contentFlag) {
            setInvalidMsg("contents");
            LogUtil.d(TAG, "contents is invalid");
        }
        return contentFlag;
    }

    @Override
    public String toString() {
        // A null list prints as an empty string rather than "null".
        String contentsStr = contents != null ? Arrays.toString(contents.toArray()) : "";
        return "DownloadFavoriteParam{" +
                "recordVersion='" + recordVersion + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", startRow='" + startRow + '\'' +
                ", modelId='" + modelId + '\'' +
                ", orderBy='" + orderBy + '\'' +
                ", filterBy='" + filterBy + '\'' +
                ", contents=" + contentsStr +
                '}' + " " + super.toString();
    }
}
