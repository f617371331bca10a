/*
 * Route path constants for the member UI screens and dialogs, and every value begins with
 * /member/. Some path segments differ from the constant names, so search by the string value
 * rather than the constant name when tracing where a route leads.
 */
package com.ju.component.member.uiapi;

public interface IMemberUiRouterApi {
    String PATH_LOGOUT = "/member/logout";
    String PATH_THIRD_LOGIN = "/member/thirdLogin";
    String PATH_THIRD_BIND = "/member/thirdBind";
    String PATH_DEVICE_BIND = "/member/deviceBind";
    String PATH_DAILY_ACTIVE = "/member/dailyActive";
    String PATH_FEED_BACK = "/member/feedBack";
    String PATH_ABOUT = "/member/about";
    String PATH_MODIFY_INFO = "/member/modifyInfo";
    String PATH_COMMON_BACK = "/member/commonBack";
    String PATH_MY_ACCOUNT = "/member/myAccount";
    String PATH_SETTING = "/member/setting";
    String PATH_PLACE = "/member/place";
    String PATH_PPTV_GIFT = "/member/pptvGift";
    String PATH_RIGHTS_INTRODUCE = "/member/rightsIntroduce";
    String PATH_CALENDAR = "/member/calendar";
    String PATH_WEATHER = "/member/weather";
    String PATH_AGREEMENT_PRIVACY = "/member/agreementPrivacy";
    String PATH_VIP_COUPON = "/member/vipCoupon";
    String PATH_MY_EXPERIENCE = "/member/myExperience";
    String PATH_RIGHTS_TI = "/member/rightsTi";
    String PATH_RIGHTS_DETAIL = "/member/rightsDetail";
    String PATH_VIRTUAL_GOODS = "/member/virtualGoods";
    String PATH_LUCK_DRAW = "/member/luckDraw";
    String PATH_MEMBER_GRADE = "/member/memberGrade";
    String PATH_CUSTOMER_GIFT = "/member/customerGift";
    /**
     * The path segment is invitationCode, not the word in the constant's name.
     */
    String PATH_INVITATION_INPUT = "/member/invitationCode";
    /**
     * The path segment is userMemberList.
     */
    String PATH_USER_MEMBER = "/member/userMemberList";
    String PATH_MY_COUPON = "/member/myCoupon";
    String PATH_MY_POINTS = "/member/myPoints";
    String PATH_POINTS_TASK = "/member/pointsTask";
    String PATH_PRODUCT_LIST = "/member/productList";
    String PATH_MY_SECURITY = "/member/mySecurity";
    String PATH_ACCOUNT_MANAGER = "/member/accountManager";
    String PATH_PAY_MANAGER = "/member/payManager";
    String PATH_CONSUME_RECORD = "/member/consumeRecord";
    /**
     * Kept distinct from PATH_POINTS_MALL: this one is pointMall, the other pointsMall, so the two
     * routes do not collide.
     */
    String PATH_POINT_MALL = "/member/pointMall";
    /**
     * Distinct from PATH_FEED_BACK, which uses the feedBack segment.
     */
    String PATH_HELP_FEEDBACK = "/member/helpFeedback";
    String PATH_LOGOUT_WARNING_DIALOG = "/member/logoutWarning";
    String PATH_VIP_WELFARE = "/member/vipWelfare";
    String PATH_POINT_TI_VIEW_PAGER = "/member/pointTIViewPager";
    String PATH_COUPON_LIST = "/member/couponList";
    String PATH_SIGN_TASK = "/member/signTask";
    String PATH_SINGLE_MOVIE = "/member/singleMovie";
    String PATH_HISTORY_COLLECT = "/member/historyCollect";
    String PATH_RIGHTS_GIFT = "/member/rightsGift";
    String PATH_LIMIT_WINDOW = "/member/limitWindow";
    String PATH_MOVIE_TICKET = "/member/movieTicke";
    String PATH_POINTS_MALL = "/member/pointsMall";
    String PATH_GIFT_DIALOG = "/member/giftDialog";
}
