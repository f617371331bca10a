/*
 * Reply holding a list of UserProtInfo entries plus default URL and sha strings, on top of
 * BaseJsonReply. Its mapper fills these public fields directly.
 */
package com.ju.component.account.apk.entity;

import com.ju.component.account.entity.BaseJsonReply;

import java.io.Serializable;
import java.util.List;

/**
 * 用户协议接口返回消息
 */
public class UserProtResponse extends BaseJsonReply implements Serializable {


    public List<UserProtInfo> protList;
    public String defaultPPUrl;
    public String defaultPPSha;
    public String defaultTosUrl;
    public String defaultTosSha;



    @Override
    public String toString() {
        // An ArrayList from the mapper prints each entry using UserProtInfo.toString.
        return "UserProtResponse{" +
                "protList=" + protList +
                ", defaultPPUrl='" + defaultPPUrl + '\'' +
                ", defaultPPSha='" + defaultPPSha + '\'' +
                ", defaultTosUrl='" + defaultTosUrl + '\'' +
                ", defaultTosSha='" + defaultTosSha + '\'' +
                '}';
    }
}
