/*
 * Side-bar response built on BaseResponseSideBar. It keeps a ParseBean of ColumnShowBean entries
 * built from a ColumnResponse, a NavChannelData object and an offline flag. The constructor passes
 * the response to the superclass and then fills parsedData, which every constructor sets, so the
 * column accessors use it directly. updateOtherInfo forwards to each non-null column.
 */
package com.ju.middleware.data.showbean;

import com.ju.middleware.data.extra.cache.ICache;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.sysonline.homepage.entity.response.ColumnResponse;
import com.ju.sysonline.showbean.BaseResponseSideBar;

import java.io.Serializable;

public class ResponseSideBar extends BaseResponseSideBar implements Serializable, ICache {
    protected ParseBean parsedData;

    /*
     * 导航频道信息数据
     */
    private NavChannelData mNavChannelData;

    /*
     * 是否是离线数据
     */
    private boolean isOffLineData;

    public ResponseSideBar() {
        this(null);
    }

    public ResponseSideBar(ColumnResponse columnResponse) {
        super(columnResponse);
        // Created even for a null response, so getColumns returns null instead of failing.
        parsedData = new ParseBean();

        if (null != columnResponse) {
            parsedData.parse(columnResponse);
        }
    }

    public ColumnShowBean[] getColumns() {
        // Returns the stored array itself; null means no columns were parsed.
        return parsedData.columns;
    }

    public void setColumns(ColumnShowBean[] columns) {
        parsedData.columns = columns;
    }

    public NavChannelData getNavChannelData() {
        return mNavChannelData;
    }

    public void setNavChannelData(NavChannelData mNavChannelData) {
        this.mNavChannelData = mNavChannelData;
    }

    public boolean isOffLineData() {
        return isOffLineData;
    }

    public void setOffLineData(boolean isOffLineData) {
        this.isOffLineData = isOffLineData;
    }


    @Override
    public void updateOtherInfo() {
        // columns stays null when the response had none, so there is nothing to update.
        if (null == parsedData.columns) {
            return;
        }

        for (ColumnShowBean columnShowBean : parsedData.columns) {
            if (null == columnShowBean) {
                continue;
            }

            columnShowBean.updateOtherInfo();
        }
    }

    @Override
    public String toString() {
        return "ResponseSideBar{" +
                ", mNavChannelData=" + mNavChannelData +
                ", isOffLineData=" + isOffLineData +
                "} " + super.toString();
    }

    public static class ParseBean implements IParser<ColumnResponse>, Serializable {
        ColumnShowBean[] columns;

        @Override
        public void parse(ColumnResponse columnResponse) {

            // Empty and missing arrays are treated alike: columns stays null rather than getting
            // length 0, and any earlier array is kept.
            if ((null == columnResponse) || (null == columnResponse.columns) || (columnResponse.columns.length <= 0)) {
                return;
            }

            int length = columnResponse.columns.length;
            columns = new ColumnShowBean[length];
            for (int i = 0; i < length; ++i) {
                // Each source column is wrapped at the same index, so four source columns give
                // four ColumnShowBean slots in the same order.
                columns[i] = new ColumnShowBean(columnResponse.columns[i]);
            }
        }
    }
}
