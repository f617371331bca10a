/*
 * Sends a V2 play-operation event (PlayOperationLogInfo) to the shared LogReporter in one static
 * call. Only the action type, all-flag, original, duration, page type, page id and product code
 * come from the arguments, and unlike the other reporters here they skip ReporterV2Utils.format.
 * All remaining media, payment, video and recommendation fields are fixed at "-1" or -1, matching
 * the type each builder method takes. The LogVideoInfo is handed to extraObjMethod, and addition
 * comes from ReporterV2Utils.addition().
 */
package com.ju.component.common.template.reporter;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.loginfo.juui_unifiedapp.PlayOperationLogInfo;
import com.ju.middleware.helper.logreport.LogVideoInfo;

public class PlayOperationReporter {

    /**
     * The duration long and the actionType and isAll ints are forwarded without any range check,
     * and the string arguments reach the builder exactly as passed.
     */
    public static void reportV2_204000(String productCode, String curPageType, String curPageId,
            int actionType, int isAll, String original, long duration, LogVideoInfo logVideoInfo) {
        LogReporter.getInstance().report(
                new PlayOperationLogInfo.Builder()
                        .algid("-1")
                        .component("-1")
                        .endtype(-1)
                        .isbuy("-1")
                        .isdrm(-1)
                        .isexercise(-1)
                        .ispositive("-1")
                        .issingle("-1")
                        .isvideofee("-1")
                        .mediaid("-1")
                        .mediapaytype(-1)
                        .mediatitle("-1")
                        .mediatype(-1)
                        .mediatypecode("-1")
                        .parentid("-1")
                        .parenttype("-1")
                        .paymentid("-1")
                        .playmode("-1")
                        .previous_recinfo("-1")
                        .recinfo("-1")
                        .secondvender("-1")
                        .smallduration("-1")
                        .srcpackagename("-1")
                        .vendorid("-1")
                        .videoid("-1")
                        .videoquality(-1)
                        .wxpushsrc(-1)
                        .extraObjMethod(logVideoInfo)
                        .addition(ReporterV2Utils.addition())
                        .actiontype(actionType)
                        .curpageid(curPageId)
                        .curpagetype(curPageType)
                        .duration(duration)
                        .isall(isAll)
                        .original(original)
                        .productcode(productCode)
                        .build()
        );

    }

}
