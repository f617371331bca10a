/*
 * Holds a need-login key string and three integer codes for the ways member data is updated.
 */
package com.ju.component.member.api;

public class MemberJumpUtils {

    public static final String NEED_LOGIN = "needLogin";
    //更新数据的类型
    public static class UpdateType{
        public static final int TYPE_ONLINE_CACHE = 1;
        public static final int TYPE_ONLINE_UPDATE = 2;
        public static final int TYPE_CACHE = 3;
    }
}
