/*
 * A reply that adds two string flags, exists and qrExists, to the fields of BaseJsonReply, and is
 * filled by its JSON mapper.
 */
package com.ju.component.account.netresponse;

import com.ju.component.account.entity.BaseJsonReply;

import java.io.Serializable;

public class SsoGetReply extends BaseJsonReply implements Serializable {

    private static final long serialVersionUID = -2876719016118542267L;

    public String exists;

    public String qrExists;
}
