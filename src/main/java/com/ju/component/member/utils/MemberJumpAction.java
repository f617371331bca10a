/*
 * Holds fully qualified activity class names as string constants, grouped loosely by feature, for
 * use as jump targets. The values are plain strings, so a renamed or moved activity class is not
 * caught at compile time and only fails when the jump is attempted.
 */
package com.ju.component.member.utils;

/**
 * 跳转Action类
 */
public class MemberJumpAction {
    /**
     * 历史记录
     */
    public static final String LAUNCHER_HISTORY = "com.ju.main.history.HistoryActivity";
    /**
     * 我的收藏
     */
    public static final String LAUNCHER_MYCOLLECT = "com.ju.main.history.CollectActivity";
    /**
     * 购买PPTV vip会员
     */
    public static final String LAUNCHER_PPTV_GIFT = "com.ju.my.ui.CustomerPPTVVipActivity";

    /**
     * 帐号管理
     */
    public static final String ACTION_ACCOUNT_MANAGER = "com.ju.component.member.account.AccountManagerActivity";

    /**
     * 帐号安全
     */
    public static final String ACTION_ACCOUNT_SAFETY = "com.ju.my.ui.SecurityActivity";

    /**
     * 设置页面
     */
    public static final String ACTION_SETTING = "com.ju.component.member.account.SettingActivity";

    /**
     * 帮助与反馈
     */
    public static final String ACTION_HELP_FEEDBACK = "com.ju.component.member.account.HelpFeekbackActivity";

    /**
     * 关于
     */
    public static final String ACTION_ABOUT = "com.ju.component.member.about.MemberAboutActivity";

    /*
     * 全部的Action,请放到相应的模块组下面
     */

    // 微天气
    public static final String ACTION_WEATHER = "com.ju.main.apppage.WeatherActivity";

    // 日历
    public static final String ACTION_CALENDAR = "com.ju.main.apppage.CalendarActivity";

    // 位置
    public static final String ACTION_PLACE = "com.ju.main.apppage.PlaceActivity";

    // 标签列表
    public static final String ACTION_JULABEL_LIST = "com.ju.member.label.JuLabelActivity";

    /**
     * Points page target, in the member component's mypoints package.
     */
    public static final String ACTION_MY_POINTS = "com.ju.component.member.mypoints.MyPointsActivity";

    /**
     * Rights introduction page, in the rights package.
     */
    public static final String ACTION_RIGHTS_INTRODUCE = "com.ju.component.member.rights.RightsIntroduceActivity";

    /**
     * User rights info page, in the separate userrights package.
     */
    public static final String ACTION_RIGHTS_INFOS= "com.ju.component.member.userrights.UserRightsInfoActivity";

    /**
     * Experience page target, in the myexperience package.
     */
    public static final String ACTION_MY_EXPERIENCE = "com.ju.component.member.myexperience.MyExperienceActivity";

    /**
     * Lives in the ticket.activity package, although its name sits among the rights entries.
     */
    public static final String ACTION_RIGHTS_TI = "com.ju.component.member.ticket.activity.RightsTIViewPagerActivity";

    /**
     * Lacks the ACTION_ prefix but holds the same kind of value, a class name in the
     * rights.activity package.
     */
    public static final String MY_TICKET = "com.ju.component.member.rights.activity.MovieTicketActivity";

    // 福利 activity
    public static final String ACTION_WELFARE = "com.ju.component.member.rights.WelfareActivity";

    // 积分任务 activity
    public static final String ACTION_POINTS_TASK = "com.ju.component.member.rights.PointsTaskActivity";

    // 积分商城
    public static final String ACTION_POINTS_MALL = "com.ju.component.member.rights.PointsMallActivity";

    /**
     * The two demo page targets, with and without a sidebar, both in the ui.pageDemo package.
     */
    public static final String UI_PAGE_DEMO_WITH_SIDEBAR_ACTIVITY = "com.ju.component.member.ui.pageDemo.WithSidebarContentActivity";
    public static final String UI_PAGE_DEMO_NO_SIDEBAR_ACTIVITY = "com.ju.component.member.ui.pageDemo.NoSidebarContentActivity";

    /**
     * Single movie page target, in the singlepage package.
     */
    public static final String ACTION_SINGLE_MOVIE ="com.ju.component.member.singlepage.SingleMovieActivity";
}
