/*
 * Request parameters for fetching play history, built on BaseParam. isValid picks between two sync
 * modes: paging by startRow and pageSize, or syncing by recordVersion. The nested ContentsBean
 * holds the content types and product code sent with the request.
 */
package com.ju.sysmember.favorite.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.io.Serializable;
import java.util.List;

public class DownloadPlayHistoryParam extends BaseParam {
    //上一次同步游标，分页情况下使用，第一页填0
    public String startRow;
    //上一次同步版本号，非分页情况下使用，第一次填0
    public String recordVersion;
    //每页显示条数，分页情况下使用
    public String pageSize;
    //网关客户端SN码
    public String devSerial;
    //网络模式ID
    public String modelId;
    //desc 降序，asc 升序，默认降序(分页使用)
    public String orderBy;
    //过滤内容类型(分页使用)
    public String filterBy;
    //目标ID，分组ID
    public String targetCustomerId;
    //当使用版本号同步时候，上传的业务类型
    public List<ContentsBean> contents;
    //场景编码
    public String sceneCode;
    //记录ID
    //当使用版本号同步时候，可以不传programId
    //当批量删除时候，可选
    public String programId;

    /**
     * Package-private so that the JSON mapper in this package can create an empty instance before
     * filling its fields.
     */
    DownloadPlayHistoryParam() {

    }

    /**
     * Sets neither pageSize nor recordVersion, so one of them must be assigned before isValid can
     * pass.
     */
    public DownloadPlayHistoryParam(String startRow, String programId,List<ContentsBean> contents) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.contents = contents;
        this.startRow = startRow;
        this.programId = programId;
    }

    @Override
    public boolean isValid() {
        if (null == this.contents || this.contents.size() == 0) {
            setInvalidMsg("contents");
            return false;
        }

        // An empty recordVersion means paging mode: startRow "0" with pageSize "20" passes, while
        // a missing startRow fails.
        if (TextUtils.isEmpty(recordVersion)) {
            if (TextUtils.isEmpty(startRow)) {
                setInvalidMsg("startRow");
                return false;
            }

            if (TextUtils.isEmpty(pageSize)) {
                setInvalidMsg("pageSize");
                return false;
            }
        } else {
            // In version mode startRow and pageSize must be null, not merely empty; recordVersion
            // "5" with startRow "" fails here.
            if (null != startRow) {
                setInvalidMsg("startRow");
                return false;
            }

            if (null != pageSize) {
                setInvalidMsg("pageSize");
                return false;
            }

        }
        return super.isValid();
    }

    public static class ContentsBean implements Serializable {
        /**
         * contentType : ["pay","normal"]
         * productCode : xxxxxxxxxxxx2
         */

        public String productCode;
        public List<String> contentType;

        public ContentsBean() {
        }

        public ContentsBean(String productCode, List<String> contentType) {
            this.productCode = productCode;
            this.contentType = contentType;
        }
    }
}
