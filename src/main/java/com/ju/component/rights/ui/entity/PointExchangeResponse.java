/*
 * Adds a PointExchangeResult under the JSON key "response" to the fields declared by
 * BaseJsonReply.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PointExchangeResponse extends BaseJsonReply {

    @JsonField
    public PointExchangeResult response;
}
