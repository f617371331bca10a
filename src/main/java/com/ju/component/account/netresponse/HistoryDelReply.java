package com.ju.component.account.netresponse;

import com.ju.component.account.entity.BaseJsonReply;

/**
 * Reply inside BaseDelResponse for a login-history delete.
 */
public class HistoryDelReply extends BaseJsonReply {
    private static final long serialVersionUID = 1L;
}
