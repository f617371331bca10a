/*
 * Builds the exposure record for a topic's button. Any object that is not a TopicInfo is logged as
 * an error and yields null. Otherwise a CardExposureLog is filled with fixed placeholder values
 * plus the topic id and the button text, and is wrapped in a CardExposureInfo.
 */
package com.ju.component.common.template.reporter;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.sysonline.topic.entity.ButtonInfo;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.view.exposure.IExposureInfo;

public class CommonExposureHelper {
    private static final String TAG = "CommonExposureHelper";

    public static IExposureInfo getButtonExposureInfo(Object buttonInfoObj) {
        if (!(buttonInfoObj instanceof TopicInfo)) {
            LogUtil.e(TAG, "Invalid exposure data: buttonInfo=", buttonInfoObj);
            return null;
        }

        final TopicInfo topicInfo = (TopicInfo) buttonInfoObj;
        final ButtonInfo buttonInfo = topicInfo.getButtonInfo();
        // Positional constructor: only the topic id and the button text vary, and every other slot
        // is a fixed literal.
        final CardExposureLog cardExposureLog = new CardExposureLog(
                "",
                "",
                "",
                "8001",
                String.valueOf(topicInfo.getId()),
                "",
                "-1",
                "-1",
                "",
                "-1",
                "-1",
                "-1",
                "8",
                "9900",
                buttonInfo.getButtonText(),
                "-1",
                "-1",
                "",
                "",
                "");
        cardExposureLog.elementtype = CommonUtil.getButtonElementType(buttonInfo);
        cardExposureLog.elementid = "content_recommand_ele";
        cardExposureLog.extendviewmsg = "";
        cardExposureLog.content_params = "-1";
        // Only the "VIP" element type carries the button text in content_params; every other type
        // keeps "-1".
        if(cardExposureLog.elementtype.equals("VIP")){
            cardExposureLog.content_params = buttonInfo.getButtonText();
        }
        return new CardExposureInfo(cardExposureLog);
    }

}
