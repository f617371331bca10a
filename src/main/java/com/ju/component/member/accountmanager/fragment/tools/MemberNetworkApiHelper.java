/*
 * Holds the member module's endpoint addresses as string constants. Request beans such as
 * RightsGradeBean, MedalListBean and MedalRankBean return them from getUrl.
 */
package com.ju.component.member.accountmanager.fragment.tools;

public class MemberNetworkApiHelper {

    /**
     * The constants cover points (total, details, rule), experience (total, details, rule), VIP
     * rights, rights and grade, and medal list and rank. They are not all on one host.
     */
    public static class Url{
        //获取总点卷
        public static final String TOTAL_POINTS = "https://gateway.example/vip/1.0/point/value";
        //获取点卷详情
        public static final String POINTS_DETAILS_LIST = "https://gateway.example/vip/1.0/point/detail";
        //点卷规则
        public static final String POINTS_RULE = "https://gateway.example/vip/1.0/point/rule";
        //VIP会员权益接口
        public static final String VIP_RIGHTS_URL = "https://price.example/priceOnline/myVip/detail";
        //用户权益和等级 请求
        public static final String RIGHTS_GRADE_URL = "https://gateway.example/vip/center/active";
        //我的勋章类型
        public static final String MY_MEDAL_LIST_URL = "https://gateway.example/vip/1.0/medal/level/details";
        //我的勋章排行
        public static final String MY_MEDAL_RANK_URL = "https://rank.example/api/v3.0/vipUserApi/getMedalRank";
        //获取总经验值
        public static final String BASE_INFO_URL = "https://gateway.example/1.0/vip/profile/baseinfo";
        //获取经验值详情
        public static final String EXP_DETAILS_LIST = "https://gateway.example/1.0/vip/profile/exp/integrate";
        //经验值规则
        public static final String EXP_RULE = "https://gateway.example/1.0/vip/profile/expRule";
    }
}
