/*
 * Wraps a single PayStatusBean under the JSON key "response", and its generated mapper does the
 * conversion.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class PayStatusResponse implements Serializable {

    @JsonField
    public PayStatusBean response;
}
