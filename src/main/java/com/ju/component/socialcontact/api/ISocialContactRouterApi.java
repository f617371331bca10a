/*
 * Route path constants for SocialContact pages. Each one starts with /SocialContact/ and is
 * grouped by the comments into registration, friends and following, sharing circle, privacy,
 * device binding, fan wall and cinema pages. As interface String constants they are compile-time
 * constants that get inlined into callers, so changing a value means code that uses it must be
 * recompiled to see the new path.
 */
package com.ju.component.socialcontact.api;

public interface ISocialContactRouterApi {

    //注册
    String PATH_LOGIN_CONTAINER = "/SocialContact/LoginContainer";
    String PATH_SHARECONFIRM = "/SocialContact/ShareConfirm";
    String PATH_WEIBO_SHARE = "/SocialContact/WeiboShare";
    String PATH_SOCIAL_TRAMPOLINE = "/SocialContact/SocialTrampoline";
    String PATH_COMPLETE_CUSTOMER_INFO = "/SocialContact/CompleteCustomerInfo";
    //注册

    //朋友关注
    String PATH_FANS = "/SocialContact/Fans";
    String PATH_UGC_DETAIL = "/SocialContact/UgcDetail";
    String PATH_ATTENTION = "/SocialContact/Attention";
    String PATH_DYNAMICS = "/SocialContact/Dynamics";
    //朋友关注

    //分享圈
    String PATH_SHARED = "/SocialContact/Shared";
    String PATH_NEARBY = "/SocialContact/Nearby";
    String PATH_INVITATION = "/SocialContact/Invitation";
    //分享圈

    String PATH_SET_PRIVACY = "/SocialContact/SetPrivacy";

    //绑定设备
    String PATH_BINDING_DEVICE = "/SocialContact/BindingDevice";

    //粉丝墙
    String PATH_FANS_DETAIL = "/SocialContact/FansDetail";

    //一家影院
    String PATH_CREATE_NEW_CINEMA = "/SocialContact/CreateNewCinema";
    String PATH_ADD_NEW_CINEMA = "/SocialContact/AddNewCinema";
    String PATH_MY_AND_MORE_CINEMA = "/SocialContact/MyAndMoreCinema";
    //一家影院
}
