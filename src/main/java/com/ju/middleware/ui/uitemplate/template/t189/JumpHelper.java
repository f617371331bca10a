/*
 * Turns clicks on t189 card buttons into report events and page jumps. Each entry point derives a
 * new LogInfo from the tile's own LogInfo, or from a fresh one when the tile has none, and stamps
 * it with setDefaultElement. It then sends it as a 201000 event through both MdexReportUtils and
 * LogReportManager. Except in clickReport, it then opens an activity by class name through
 * JumpBuilder. The tile's own LogInfo object is not modified.
 */
package com.ju.middleware.ui.uitemplate.template.t189;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;

public class JumpHelper {
    /**
     * Extra key under which the QR-code jump passes the value 1.
     */
    public static final String ONLINE = "online";

    /**
     * Builds its LogInfo the same way initButtonState does for the my-appointment button, then
     * adds the default element fields before reporting and jumping.
     */
    public static void startMyAppointmentActivity(View view, TileShowBean tileShowBean) {
        LogInfo logInfo = tileShowBean.getLogInfo();
        if (logInfo == null) {
            logInfo = new LogInfo();
        }

        logInfo = createMyAppointmentLogInfo(logInfo);
        setDefaultElement(logInfo);

        MdexReportUtils.report_201000(view, tileShowBean.getProductCode(), logInfo);

        LogReportManager.getInstance(view.getContext()).report_201000(LogReportManager.transformProductCode(tileShowBean.getProductCode()), logInfo);

        enterToMySubscribe(view.getContext());
    }

    //点击“我的预约”按钮时使用的logInfo
    public static LogInfo createMyAppointmentLogInfo(LogInfo logInfo) {
        // Returns a new LogInfo with the source's navigation, channel, column, original, algorithm
        // and position values, and a fixed object id and type. The argument must be non-null and
        // is not modified; unlike the QR-code path, mtype is not copied.
        return new LogInfo(logInfo.getNavid(),
                "8003135",
                "8003_8003135",
                logInfo.getChannelid(),
                logInfo.getColumnid(),
                logInfo.getOriginal(),
                logInfo.getAlgid(),
                logInfo.getPosindex(),
                logInfo.getRowindex());
    }

    private static void enterToMySubscribe(Context context) {
        TileShowBean subTypeCodeTile = new TileShowBean();
        // The sub type code given to the subscription page is the same value used as the object id
        // in createMyAppointmentLogInfo.
        subTypeCodeTile.setSubTypeCode("8003135");

        JumpBuilder jumpSubscribe = new JumpBuilder(context, "com.ju.member.SubScribeActivity");
        jumpSubscribe.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", subTypeCodeTile);
        jumpSubscribe.toJump();
    }

    /**
     * The report's object id is the title view's current text, so the title must already be set
     * when clicked. The tile is then passed on with its content type overwritten by its type code,
     * which changes the caller's bean.
     */
    public static void startAppointmentQrCodeActivity(View view, TileShowBean tileShowBean, TextView titleView) {
        LogInfo jumpLogInfo = tileShowBean.getLogInfo();
        String titleStr = titleView.getText().toString();
        LogInfo logInfo = null;
        if (jumpLogInfo != null) {
            logInfo = new LogInfo(jumpLogInfo.getNavid(),
                    titleStr,
                    "9900",
                    jumpLogInfo.getChannelid(),
                    jumpLogInfo.getColumnid(),
                    jumpLogInfo.getOriginal(),
                    jumpLogInfo.getAlgid(),
                    jumpLogInfo.getPosindex(),
                    jumpLogInfo.getRowindex());
            logInfo.mtype = jumpLogInfo.mtype;
        } else {
            // Without a source LogInfo, only the object id and type are set.
            logInfo = new LogInfo();
            logInfo.setObjectid(titleStr);
            logInfo.setObjecttype("9900");
        }

        String id = String.valueOf(tileShowBean.getId());
        logInfo.common_params = getCommonParams(id);
        setDefaultElement(logInfo);

        MdexReportUtils.report_201000(view, tileShowBean.getProductCode(), logInfo);

        LogReportManager.getInstance(view.getContext()).report_201000(LogReportManager.transformProductCode(tileShowBean.getProductCode()), logInfo);

        JumpBuilder jumpBuilder = new JumpBuilder(view.getContext(), "com.ju.extension.ui.vod.appointment.AppointmentQrCodeActivity");
        tileShowBean.setContentType(tileShowBean.getTypeCode());
        jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
        jumpBuilder.putExtra(ONLINE, "1");
        jumpBuilder.toJump();
    }

    /**
     * Builds the same LogInfo as startAppointmentQrCodeActivity and reports it without any jump.
     */
    public static void clickReport(View view, TileShowBean tileShowBean, TextView titleView) {
        LogInfo jumpLogInfo = tileShowBean.getLogInfo();
        String titleStr = titleView.getText().toString();
        LogInfo logInfo = null;
        if (jumpLogInfo != null) {
            logInfo = new LogInfo(jumpLogInfo.getNavid(),
                    titleStr,
                    "9900",
                    jumpLogInfo.getChannelid(),
                    jumpLogInfo.getColumnid(),
                    jumpLogInfo.getOriginal(),
                    jumpLogInfo.getAlgid(),
                    jumpLogInfo.getPosindex(),
                    jumpLogInfo.getRowindex());
            logInfo.mtype = jumpLogInfo.mtype;
        } else {
            logInfo = new LogInfo();
            logInfo.setObjectid(titleStr);
            logInfo.setObjecttype("9900");
        }
        String id = String.valueOf(tileShowBean.getId());
        logInfo.common_params = getCommonParams(id);
        setDefaultElement(logInfo);
        MdexReportUtils.report_201000(view, tileShowBean.getProductCode(), logInfo);
        LogReportManager.getInstance(view.getContext()).report_201000(LogReportManager.transformProductCode(tileShowBean.getProductCode()), logInfo);
    }

    /**
     * Runs after the LogInfo is built, so these element fields overwrite any values it already
     * held.
     */
    private static void setDefaultElement(LogInfo logInfo) {
        logInfo.elementType = "BUTTON";
        logInfo.elementid = "book_ele";
        logInfo.content_params = "-1";
    }

    /**
     * Produces a JSON object with the keys mediatypecode, fixed at 1001, and mediaid; an id of 42
     * gives mediaid "42". If serialising throws, the error is logged and an empty string is
     * returned.
     */
    static String getCommonParams(String id) {
        String mediatypecode = "1001";
        String commonParams = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("mediatypecode", mediatypecode);
            obj.put("mediaid", id);
            commonParams = obj.toJSONString();
        } catch (Exception e) {
            LogUtil.e("JumpHelper_T189", e.toString());
        }
        return commonParams;
    }
}
