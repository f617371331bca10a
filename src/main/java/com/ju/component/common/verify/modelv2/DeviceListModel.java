package com.ju.component.common.verify.modelv2;

import java.io.Serializable;
import java.util.List;

/**
 * Device list of the audit entrance: each row is a device model with its feature code and licence.
 */
public class DeviceListModel implements Serializable {

    /**
     * Reply of the audit server: resultCode 0 means success, rows the items.
     */
    public static class DeviceListResponse implements Serializable {
        private int resultCode;
        private List<DeviceListModel.DeviceListResponse.RowsBean> rows;

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public List<DeviceListModel.DeviceListResponse.RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<DeviceListModel.DeviceListResponse.RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean implements Serializable {
            private String featureCode;
            private String deviceCode;
            private String licenseCode;

            public String getFeatureCode() {
                return featureCode;
            }

            public void setFeatureCode(String featureCode) {
                this.featureCode = featureCode;
            }

            public String getDeviceCode() {
                return deviceCode;
            }

            public void setDeviceCode(String deviceCode) {
                this.deviceCode = deviceCode;
            }

            public String getLicenseCode() {
                return licenseCode;
            }

            public void setLicenseCode(String licenseCode) {
                this.licenseCode = licenseCode;
            }
        }
    }

    /**
     * Request payload; fields are public and sent as given.
     */
    public static class RequestValue implements Serializable {
    }
}
