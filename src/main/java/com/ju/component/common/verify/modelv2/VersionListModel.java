package com.ju.component.common.verify.modelv2;

import java.io.Serializable;
import java.util.List;

/**
 * App version list of the audit entrance for one device feature code.
 */
public class VersionListModel implements Serializable {

    /**
     * Reply of the audit server: resultCode 0 means success, rows the items.
     */
    public static class VersionListResponse implements Serializable {
        private int resultCode;
        private List<VersionListModel.VersionListResponse.RowsBean> rows;

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public List<VersionListModel.VersionListResponse.RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<VersionListModel.VersionListResponse.RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean implements Serializable {
            private String versionTitle;
            private String versionCode;
            private String sysVersionTitle;

            public String getVersionTitle() {
                return versionTitle;
            }

            public void setVersionTitle(String versionTitle) {
                this.versionTitle = versionTitle;
            }

            public String getVersionCode() {
                return versionCode;
            }

            public void setVersionCode(String versionCode) {
                this.versionCode = versionCode;
            }

            public String getSysVersionTitle() {
                return sysVersionTitle;
            }

            public void setSysVersionTitle(String sysVersionTitle) {
                this.sysVersionTitle = sysVersionTitle;
            }
        }
    }

    /**
     * Request payload; fields are public and sent as given.
     */
    public static class RequestValue implements Serializable {
        public String devAppType;
        public String featureCode;
    }
}
