/*
 * Holds fully qualified activity class names as string constants, so other code can name these
 * pages without a compiled class reference. The values are plain strings spread over several
 * packages, so moving or renaming an activity leaves its constant unchanged, and the compiler
 * never flags it.
 */
package com.ju.component.rights.ui.activity;

public class RightsJumpAction {
    public final static String ACTION_CARD= "com.ju.component.magic.MagicCardActivity";
    public final static String ACTION_PACKAGE= "com.ju.rights.ui.MagicVipActivity";
    public final static String MEMBER_VIPS = "com.ju.component.rights.ui.activity.MemberVipActivity";
    public final static String FLOATTING_VIP_PACKAGE = "com.ju.component.rights.ui.activity.FloatingPackageActivity";
    public final static String PACKAGE_CHARGE_SINGLE = "com.ju.component.rights.ui.singlecharge.PackageFloatActivity";
    public final static String ACTION_VIP_AGREE = "com.ju.rights.ui.MagicVipAgreeActivity";
    public final static String ACTION_PACKAGE_PAY_SUCCESS = "com.ju.component.rights.ui.activity.PackagePaySuccessActivity";
    public final static String SINGLE_UNION_PAGE = "com.ju.component.rights.ui.singleunion.SingleHalfUnionActivity";
    public static final String PACKAGE_FLOAT = "com.ju.component.rights.ui.activity.PackageFloatActivity";
    public static final String POINTCARD = "com.ju.vod.PointCardProxyActivity";
}
