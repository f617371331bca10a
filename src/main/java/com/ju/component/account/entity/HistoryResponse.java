package com.ju.component.account.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the login-history query. resultCode 0 means success.
 */
public class HistoryResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public int resultCode = -1;
    public List<HistoryInfo> loginList;

    public int getResultCode() {
        return resultCode;
    }
}
