/*
 * Handles jump entries that carry a child module by passing that module as a command to the host's
 * mode service. Support depends on that service: a missing service gives 0, an empty view-mode
 * list gives 2 (pending), otherwise the service's own check decides. After the command runs, _proc
 * sends voice-control reports when it succeeded and the jump came from voice, and always attempts
 * an external jump-in report.
 */
package com.ju.mdadapter.jump;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.ExternalJumpInLogInfo;
import com.ju.loginfo.juui_unifiedapp.VoiceControlLogInfo;
import com.ju.mdadapter.jump.utils.Tools;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.sysonline.homepage.entity.ModeBean;

import java.util.List;

public class ProcessorChangeMode extends BaseJumpStringProcessor {
    private static final String TAG = "ProcessorChangeMode";


    @Override
    protected boolean _isMatch(Context context, ThirdPartnerEntry jumpEntry) {
        // Matches any entry with a non-empty child module without consulting the mode service.
        return !TextUtils.isEmpty(jumpEntry != null ? jumpEntry.getChildModule() : null);
    }

    @Override
    protected int _isSupport(ThirdPartnerEntry jumpEntry) {
        final String childModule = jumpEntry != null ? jumpEntry.getChildModule() : null;
        IModeService modeService = HostComponentContextHolder.get().getService(IModeService.class);
        if (modeService == null) {
            LogUtil.w(TAG, "_isSupport: modeService is null");
            return 0;
        }

        List<ModeBean> modeBeanList = modeService.getViewModeList();
        // An empty list returns 2 before the module itself is checked, so the base class holds the
        // jump and does nothing.
        if (modeBeanList == null || modeBeanList.size() == 0) {
            return 2;
        }

        boolean isSupport = modeService.isSupportChangeModeCmd(childModule);
        return isSupport ? 1 : 0;
    }

    @Override
    protected void _proc(Context context, String jumpString, int flags, Bundle extra, ThirdPartnerEntry jumpEntry) {
        final String childModule = jumpEntry != null ? jumpEntry.getChildModule() : null;
        IModeService modeService = HostComponentContextHolder.get().getService(IModeService.class);
        // Unlike _isSupport there is no null check here; through proc this point is reached only
        // after _isSupport returned 1, which required the service to exist.
        if (modeService.handleVoiceCmd(childModule)) {
            LogUtil.i(TAG, "superParam, handleVoiceCmd return true");
            if (Tools.isFromVoice(jumpString)) {
                reportChangeModeByVoice(jumpEntry, childModule);
            }
        }
        // Sent whether or not handleVoiceCmd succeeded.
        report207001(jumpString, jumpEntry);
    }

    /**
     * Reports only when the entry carries pageLogInfo. The object type joins type and sub-type
     * codes: type "A" with sub-type "B" gives "A_B", an empty sub-type gives "A". Element type
     * defaults to "OTHER", and nav id, component and user package are fixed -1 values.
     */
    private void report207001 (String jumpString, ThirdPartnerEntry jumpEntry){
        if (jumpEntry != null && jumpEntry.pageLogInfo != null) {

            String pageId = jumpEntry.pageLogInfo.pageId;
            String elementId = jumpEntry.pageLogInfo.elementId;
            String elementType = TextUtils.isEmpty(jumpEntry.pageLogInfo.elementtype) ? "OTHER" : jumpEntry.pageLogInfo.elementtype;
            String objecttype = TextUtils.isEmpty(jumpEntry.getSubTypeCode()) ? jumpEntry.getTypeCode() : (jumpEntry.getTypeCode() + "_" + jumpEntry.getSubTypeCode());

            // The source is normally the jump string itself; for "com.zalmevik.tv.tiletransition" a
            // non-empty third-party package from pageLogInfo replaces it.
            String srcpackagename = jumpString;
            if (TextUtils.equals("com.zalmevik.tv.tiletransition", jumpString)
                    && !TextUtils.isEmpty(jumpEntry.pageLogInfo.thirdPackageName)) {
                srcpackagename = jumpEntry.pageLogInfo.thirdPackageName;
            }

            ExternalJumpInLogInfo.Builder builder = new ExternalJumpInLogInfo.Builder()
                    .productcode(jumpEntry.getProductCode())
                    .objectid(LogStringUtils.getDefaultStr(jumpEntry.getId()))
                    .objecttype(LogStringUtils.getDefaultStr(objecttype))
                    .srcpackagename(LogStringUtils.getDefaultStr(srcpackagename))

                    .navid(-1L)
                    .component("-1")
                    .userpkg("-1")

                    .curpage(LogStringUtils.getDefaultStr(pageId))
                    .elementid(LogStringUtils.getDefaultStr(elementId))
                    .elementtype(elementType)
                    .extra("0");

            LogReporter.getInstance().report(builder.build());
        }
    }

    /**
     * 语音控制切换主视图，该大数据是在业务层上报，
     */
    private void reportChangeModeByVoice(ThirdPartnerEntry thirdPartnerEntry,
                                         String childModule) {
        // Only child modules "10", "11" and "1" produce reports; any other module sends nothing.
        if(thirdPartnerEntry == null){
            return;
        }
        /** childModule 为 10/11 时上报打开/关闭操作 */
        if(TextUtils.equals(childModule, "10") || TextUtils.equals(childModule, "11")){
            // "10" maps to operation "open" and "11" to "close"; each event is sent twice, once as
            // a VoiceControlLogInfo and once through report_207003 with the same values.
            boolean openAction = TextUtils.equals(childModule, "10");
            final Product product = LogReportManager.transformProductCode(thirdPartnerEntry.getProductCode());
            final String operation = openAction ? "open" : "close";
            final String objectType = "2004_10024";
            final String voiceWords = thirdPartnerEntry.getWords();
            final String voiceSearchCount = "-1";
            final long hisenseId = 0L;
            LogReporter.getInstance().report(new VoiceControlLogInfo.Builder()
                    .productcode(LogReportUtils.product2ProductCode(product))
                    .objectid(LogStringUtils.getDefaultStr(operation))
                    .objecttype(LogStringUtils.getDefaultStr(objectType))
                    .vwords(LogStringUtils.getDefaultStr(voiceWords))
                    .vtype(LogStringUtils.strToInt("1"))
                    .vsearchseq(voiceSearchCount)
                    .vsearchindex(-1)
                    .userpkg("-1")
                    .component("-1").build());
            LogReportManager.getInstance().report_207003(product, operation, objectType, voiceWords, "1", voiceSearchCount, voiceSearchCount, hisenseId, voiceSearchCount);
        }
        /** childModule 为 1 时上报 */
        if(TextUtils.equals(childModule, "1")){
            // Same two reports as the open/close branch, but with the fixed operation "-1" and a
            // different object type.
            final Product product = LogReportManager.transformProductCode(thirdPartnerEntry.getProductCode());
            final String operation = "-1";
            final String objectType = "98805_00";
            final String voiceWords = thirdPartnerEntry.getWords();
            final String voiceSearchCount = "-1";
            final long hisenseId = 0L;
            LogReporter.getInstance().report(new VoiceControlLogInfo.Builder()
                    .productcode(LogReportUtils.product2ProductCode(product))
                    .objectid(LogStringUtils.getDefaultStr(operation))
                    .objecttype(LogStringUtils.getDefaultStr(objectType))
                    .vwords(LogStringUtils.getDefaultStr(voiceWords))
                    .vtype(LogStringUtils.strToInt("1"))
                    .vsearchseq(voiceSearchCount)
                    .vsearchindex(-1)
                    .userpkg("-1")
                    .component("-1").build());
            LogReportManager.getInstance().report_207003(product, operation, objectType, voiceWords, "1", voiceSearchCount, voiceSearchCount, hisenseId, voiceSearchCount);
        }
    }
}
