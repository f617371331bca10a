/*
 * Holds one tag's icon and text as nullable strings, used as elements of a customer's icon list.
 */
package com.ju.middleware.ui.adapt.social.entity.nearby;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class VTag implements Serializable {
    @JsonField(name = {"icon"})
    public String icon;
    @JsonField(name = {"text"})
    public String text;
}
