/*
 * Request parameters for a follow call, adding the followed user's ID to the BaseParam fields.
 */
package com.ju.component.search.unified.user;

import com.ju.syscommon.entity.BaseParam;

public class FriendFollowParam extends BaseParam {
    /**
     * 被关注的用户ID
     */
    public String followedCustomerId;
}
