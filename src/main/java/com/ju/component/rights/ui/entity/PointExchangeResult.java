/*
 * Declares three JSON fields on top of those from BaseJsonReply: two URL strings and the int
 * isNew.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PointExchangeResult extends BaseJsonReply {

    private static final long serialVersionUID = 126966217840598987L;

    @JsonField
    public String startupUrl;

    @JsonField
    public String myPrizeStartupUrl;

    @JsonField
    public int isNew;
}
