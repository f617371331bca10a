package com.ju.component.rights.ui.floating.vippackage.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.ActivityGiftInfoReply;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseHelper;

/**
 * Texts and checks of the floating VIP package's pay-success page; they follow the full-screen
 * success page (PaidResultBaseFragment).
 */
public class FloatVipUtils {
    private static final String TAG = "FloatVipUtils";

    /**
     * 10003: the free gift is usable at once; 9999: it starts with the next rights period.
     */
    private static final int FREE_RECEIVE_IMMEDIATELY = 10003;
    private static final int FREE_RECEIVE_NEXT_PERIOD = 9999;

    /**
     * The gift text for a valid free-receive info, else "".
     */
    public static String getFreeReceiveText(Context context, ActivityGiftInfoReply.FreeReceiveInfo info) {
        if (context == null || info == null || TextUtils.isEmpty(info.freeReceiveTimeMsg)) {
            LogUtil.w(TAG, "getFreeReceiveText, invalid info:", info);
            return "";
        }
        if (info.freeReceiveType == FREE_RECEIVE_IMMEDIATELY) {
            return context.getString(R.string.rights_paid_gift_desc_effective_immediately, info.freeReceiveTimeMsg);
        } else if (info.freeReceiveType == FREE_RECEIVE_NEXT_PERIOD) {
            return context.getString(R.string.rights_paid_gift_desc_effective_next_month, info.freeReceiveTimeMsg);
        }
        LogUtil.w(TAG, "getFreeReceiveText, unknown freeReceiveType:", info.freeReceiveType);
        return "";
    }

    /**
     * True when the gold VIP has been opened.
     */
    public static boolean isHasGoldVip(V2PackageResponse.GoldVipInfo goldVipInfo) {
        return goldVipInfo != null && goldVipInfo.vipStatusNew == 1;
    }

    /**
     * True when the gold VIP is open but no third-party phone is bound yet, so the user can still
     * claim it.
     */
    public static boolean showGoldBtn(V2PackageResponse.GoldVipInfo goldVipInfo) {
        return isHasGoldVip(goldVipInfo) && TextUtils.isEmpty(goldVipInfo.thirdUserPhone);
    }

    /**
     * The partner's name of the gold VIP for the current licence.
     */
    public static String getGoldVipNameByLicense(Context context) {
        if (TextUtils.equals("wasu", LicenseHelper.LICENSE) || TextUtils.equals("iqiyi", LicenseHelper.LICENSE)) {
            return context.getString(R.string.rights_iqiyi_vip);
        } else if (TextUtils.equals("youku", LicenseHelper.LICENSE)) {
            return context.getString(R.string.rights_youku_vip);
        } else if (TextUtils.equals("tencent", LicenseHelper.LICENSE)) {
            return context.getString(R.string.rights_tencent_vip);
        } else {
            return context.getString(R.string.rights_my_member_level_gold);
        }
    }

    /**
     * Shows text in at most maxLines lines, cut with an ellipsis at the end.
     */
    public static void setMaxEcplise(TextView textView, int maxLines, String text) {
        if (textView == null) {
            return;
        }
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);
    }
}
