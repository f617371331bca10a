package com.ju.component.common.verify.modelv2;

import java.io.Serializable;
import java.util.List;

/**
 * Audit processes defined for the TV: each row's value is the process code its tasks are queried by.
 */
public class TvProcessDefineModel implements Serializable {

    /**
     * Reply of the audit server: resultCode 0 means success, rows the items.
     */
    public static class TvProcessDefineResponse implements Serializable {
        private int resultCode;
        private List<TvProcessDefineModel.TvProcessDefineResponse.RowsBean> rows;

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public List<TvProcessDefineModel.TvProcessDefineResponse.RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<TvProcessDefineModel.TvProcessDefineResponse.RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean implements Serializable {
            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Request payload; fields are public and sent as given.
     */
    public static class RequestValue implements Serializable {
    }
}
