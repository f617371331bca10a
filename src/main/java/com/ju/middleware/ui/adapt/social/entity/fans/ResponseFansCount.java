/*
 * Response carrying following, follower, contact-request and contact counts on top of
 * BaseRespnose, read and written by ResponseFansCount$$JsonObjectMapper.
 */
package com.ju.middleware.ui.adapt.social.entity.fans;

import com.ju.syscommon.entity.responese.BaseRespnose;

/**
 * 响应体
 */
public class ResponseFansCount extends BaseRespnose {

    public int resultCode;

    public int followingCount;

    public int followersCount;

    public int contactReqNum;

    public int contactCount;



    /**
     * Leaves out resultCode and the inherited fields.
     */
    @Override
    public String toString() {
        return "ResponseFansCount{" +
                "followingCount= " + followingCount +
                ", followersCount='" + followersCount + '\'' +
                ", contactReqNum='" + contactReqNum + '\'' +
                ", contactCount= " + contactCount +
                '}';
    }
}
