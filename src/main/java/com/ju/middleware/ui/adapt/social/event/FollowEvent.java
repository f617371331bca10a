/*
 * Carries a follow flag for one custom id plus an optional tag; constructing it also records that
 * flag in the shared AttentionUtil instance.
 */
package com.ju.middleware.ui.adapt.social.event;

import com.ju.middleware.ui.adapt.social.AttentionUtil;

import java.io.Serializable;

public class FollowEvent implements Serializable {
    private String customId;
    private boolean isFollowed;
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public FollowEvent(String customId,boolean isFollowed) {
        this.customId = customId;
        this.isFollowed = isFollowed;
        AttentionUtil.getInstance().addOrUpdate(customId,isFollowed);
    }

    public String getCustomId() {
        return customId;
    }

    /**
     * Only the constructor updates AttentionUtil; the setters change this object alone.
     */
    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }
}
