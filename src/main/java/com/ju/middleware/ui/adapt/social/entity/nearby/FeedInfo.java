/*
 * Holds a feed entry's identifiers and description as nullable strings, filled and written by the
 * generated FeedInfo mapper.
 */
package com.ju.middleware.ui.adapt.social.entity.nearby;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class FeedInfo implements Serializable {
    @JsonField(name = {"customerId"})
    public String customerId;

    @JsonField(name = {"feedDesc"})
    public String feedDesc;

    @JsonField(name = {"feedId"})
    public String feedId;
}
