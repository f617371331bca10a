/*
 * Static helpers for the history cards. They open the history page or the app page, and decide
 * whether progress or subtitles are hidden for an item. They also test whether the running package
 * is one of two playlet packages, and match a view info's type and subtype code pairs. Each test
 * takes raw strings or a VideoEduViewInfo and returns a flag or a style constant; none of them
 * keeps any state.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysmember.entity.PassBack;

public class HistoryCardUtils {

    /**
     * 跳转到观看页
     */
    public static void doJump2History(Context context, boolean needLogin) {
        // Opens the history activity by class name. The activity gets a preset tile with fixed
        // type codes and log info, and the caller's needLogin flag.
        JumpBuilder builder = new JumpBuilder(context,
                "com.ju.main.history.HistoryActivity");
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setTypeCode("8003");
        tileShowBean.setSubTypeCode("80031");
        tileShowBean.setTypeCodeStatus(1);
        tileShowBean.setProductCode("8");
        tileShowBean.setLogInfo(new LogInfo("", "", "8003_80031", "", "", "", "", "", ""));
        // The tile is passed whole as a serializable extra under this key.
        builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
        builder.putExtra("needLogin", needLogin);
        builder.toJump();
    }

    public static boolean equals(Object o1, Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    /**
     * 我的应用
     *
     * @param context
     */
    public static void doJump2MyApp(Context context) {
        JuUriRequest uriRequest = new JuUriRequest(context, "EntertainmentUI", "/appPageActivity");
        uriRequest.start();
    }

    /**
     * @param id
     * @param programType
     * @return boolean
     */
    public static boolean isHideProgress(String id, int programType) {
        // Traces: ("21005", 3) gives true; ("123", 0) gives true; ("123", 3) gives false; ("abc",
        // 0) or a null id gives false. A numeric id hides progress only for programType 0.
        if (programType == 3 && TextUtils.equals("21005", id)) {
            return true;
        } else if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
            return programType == 0;
        } else {
            return false;
        }
    }

    // 根据 passBack 判断是否隐藏副标题（隐藏标记或预告片）
    public static boolean hideSubTitle(String passBack) {
        // An empty or null passBack, or one that fails to parse into PassBack, keeps the subtitle
        // shown.
        if (TextUtils.isEmpty(passBack)) {
            return false;
        }
        PassBack bean = JsonUtil.parse(passBack, PassBack.class);
        if (bean == null) {
            return false;
        }
        return bean.isHideSubTitle() || bean.getIsTrailer();
    }

    /**
     * A null context gives false; otherwise true only when the package name is one of these two.
     */
    public static boolean isWeiDuanJu(Context context) {
        return null != context
                && ("com.hxgl.tv.playlet".equals(context.getPackageName())
                || "com.ju.tv.playlet".equals(context.getPackageName()));
    }

    /**
     * Returns -1 for any pair other than the two matched ones. The match is null-safe through
     * TextUtils.equals.
     */
    public static int getCardStyleType(String typeCode, String subTypeCode) {
        if (TextUtils.equals("8003", typeCode) && TextUtils.equals("8003206", subTypeCode)) {
            return CardStyleType.TYPE_8003_8003206;
        } else if (TextUtils.equals("8003", typeCode) && TextUtils.equals("8003218", subTypeCode)) {
            return CardStyleType.TYPE_8003_8003218;
        } else {
            return -1;
        }
    }

    /**
     * This and the other isXxx checks return false for a null info and need both codes to match
     * exactly.
     */
    public static boolean is8003218(VideoEduViewInfo info) {
        if (info == null) {
            return false;
        }
        return TextUtils.equals("8003", info.getTypeCode())
                && TextUtils.equals("8003218", info.getSubTypeCode());
    }

    public static boolean is8003219(VideoEduViewInfo info) {
        if (info == null) {
            return false;
        }
        return TextUtils.equals("8003", info.getTypeCode())
                && TextUtils.equals("8003219", info.getSubTypeCode());
    }

    public static boolean is8003206(VideoEduViewInfo info) {
        if (info == null) {
            return false;
        }
        return TextUtils.equals("8003", info.getTypeCode())
                && TextUtils.equals("8003206", info.getSubTypeCode());
    }

    public static boolean is8003214(VideoEduViewInfo info) {
        if (info == null) {
            return false;
        }
        return TextUtils.equals("8003", info.getTypeCode())
                && TextUtils.equals("8003214", info.getSubTypeCode());
    }

    /**
     * The values returned by getCardStyleType; -1 means no style.
     */
    public static class CardStyleType {
        public static final int TYPE_8003_8003206 = 1;
        public static final int TYPE_8003_8003218 = 2;
    }
}
