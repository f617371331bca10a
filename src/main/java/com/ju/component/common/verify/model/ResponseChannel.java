package com.ju.component.common.verify.model;

import com.ju.middleware.data.showbean.ColumnShowBean;
import java.io.Serializable;
import java.util.List;

/**
 * Channel page under audit. success is not part of the reply: the module sets it once a
 * server answer has been parsed.
 */
public class ResponseChannel implements Serializable {
    private List<ColumnShowBean> columns;

    public List<ColumnShowBean> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnShowBean> columns) {
        this.columns = columns;
    }

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
