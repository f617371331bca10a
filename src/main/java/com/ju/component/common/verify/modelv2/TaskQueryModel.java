package com.ju.component.common.verify.modelv2;

import java.io.Serializable;
import java.util.List;

/**
 * Paged audit tasks of one process for the signed-in auditor.
 */
public class TaskQueryModel implements Serializable {

    /**
     * Reply of the audit server: resultCode 0 means success, rows the items.
     */
    public static class TaskQueryResponse implements Serializable {
        private int resultCode;
        private List<TaskQueryModel.TaskQueryResponse.RowsBean> rows;

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public List<TaskQueryModel.TaskQueryResponse.RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<TaskQueryModel.TaskQueryResponse.RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean implements Serializable {
            private String flowTitle;
            private String processCode;
            private String businessId;
            private String expand4;

            public String getFlowTitle() {
                return flowTitle;
            }

            public void setFlowTitle(String flowTitle) {
                this.flowTitle = flowTitle;
            }

            public String getProcessCode() {
                return processCode;
            }

            public void setProcessCode(String processCode) {
                this.processCode = processCode;
            }

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public String getExpand4() {
                return expand4;
            }

            public void setExpand4(String expand4) {
                this.expand4 = expand4;
            }
        }
    }

    /**
     * Request payload; fields are public and sent as given.
     */
    public static class RequestValue implements Serializable {
        public String userAccount;
        public String processCode;
        public int page;
        public int size;
        public int devAppType;
    }
}
