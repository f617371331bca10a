/*
 * Turns a voice play command aimed at a focused view into a jump to a VOD or education detail
 * page. The view's tags are inspected to find the bound data, whose type and product codes select
 * a jump path. Each path fills a ThirdPartnerEntry with a fixed type code, the episode or edu
 * index and the voice start position, then passes it with VOICE_PACKAGE_NAME to ThirdJump. The
 * VoiceMessage overload first filters commands by keyword and extra parameters, and isOnlyPlay
 * applies a similar filter to detect a plain play request.
 */
package com.ju.middleware.helper.voice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceParamBean;
import com.ju.middleware.app.env.bean.HistoryBean;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.helper.jump.out.ThirdJump;

public class VoicePlayActionUtils {
    private static final String TAG = "VoicePlayActionUtils";
    /**
     * Package name handed to ThirdJump on every jump built here.
     */
    private static final String VOICE_PACKAGE_NAME = "com.keylab.speech.core.vidaa";
    /**
     * Tags are checked in a fixed order: the data tag as ItemBean, then the partner-entry tag,
     * then the plain tag as ItemBean or HistoryBean. The first tag of a matching type decides the
     * result, so an ItemBean whose tile cannot jump returns false without the later tags being
     * tried.
     */
    public static boolean canJumpToDetail(Context context, View view, int episodePosition, int paraTime) {
        if (view == null) {
            return false;
        }
        LogUtil.i(TAG, "canJumpToDetail()");
        //处理item
        Object tag = view.getTag(IdHelp.getViewDataTag());
        if (tag instanceof ItemBean) {
            return handleItemBean(context, (ItemBean) tag, episodePosition,paraTime);
        }
        //处理专辑列表
        Object tag2 = view.getTag(IdHelp.getThirdPartnerEntry());
        if (tag2 instanceof ThirdPartnerEntry) {
            return handleThirdPartnerEntry(context, (ThirdPartnerEntry) tag2, episodePosition,paraTime);
        }
        //处理热点 历史
        Object tag3 = view.getTag();
        if (tag3 instanceof ItemBean) {
            return handleItemBean(context, (ItemBean) tag3, episodePosition,paraTime);
        } else if (tag3 instanceof HistoryBean) {
            return handleHistoryBean(context, (HistoryBean) tag3, episodePosition,paraTime);
        }
        return false;
    }

    private static boolean handleHistoryBean(Context context, HistoryBean historyBean, int episodePosition, int paraTime) {
        LogUtil.i(TAG, "handleHistoryBean()");
        if (null == historyBean) {
            return false;
        }

        // History entries are routed by product code only: "1" or "70" go to the VOD detail and
        // "2" to the education detail; any other code, or a missing tile, returns false.
        final TileShowBean tileShowBean = historyBean.getTileShowBean();
        LogUtil.i(TAG, "respondPLayAction() tileShowBean = ", tileShowBean);
        if (null != tileShowBean) {
            String productCode = tileShowBean.getProductCode();
            LogUtil.i(TAG, "handleHistoryBean() productCode = ",productCode);
            if ("1".equals(productCode) || "70".equals(productCode)) {
                jumpToVodDetailByVoice(context, tileShowBean, episodePosition,paraTime);
                return true;
            } else if ("2".equals(productCode)){
                jumpToEduDetailByVoice(context, tileShowBean, episodePosition,paraTime);
                return true;
            }
        }
        return false;
    }
    private static boolean handleItemBean(Context context, ItemBean itemBean, int episodePosition, int paraTime) {
        LogUtil.i(TAG, "handleItemBean()");
        if (null == itemBean) {
            return false;
        }
        TileShowBean dataTile = itemBean.getTag();
        return handleDataTile(context, dataTile, episodePosition,paraTime);
    }

    private static boolean handleDataTile(Context context, TileShowBean dataTile, int episodePosition, int paraTime) {
        if (null != dataTile) {
            // Product code "21" blocks the jump before type codes are checked, so a tile with type
            // "1001" and product "21" returns false. Otherwise "1001" or "1013" selects VOD and
            // "2001" or "2006" selects education.
            String typeCode = dataTile.getTypeCode();
            LogUtil.i(TAG, "respondPLayAction() typeCode = ", typeCode);
            String productCode = dataTile.getProductCode();
            LogUtil.i(TAG, "handleDataTile() productCode = ",productCode);
            if ("21".equals(productCode)) {
                return false;
            }
            if ("1001".equals(typeCode) || "1013".equals(typeCode)) {
                jumpToVodDetailByVoice(context, dataTile, episodePosition,paraTime);
                return true;
            } else if ("2001".equals(typeCode) || "2006".equals(typeCode)) {
                jumpToEduDetailByVoice(context, dataTile, episodePosition,paraTime);
                return true;
            }
        }
        return false;
    }

    private static boolean handleThirdPartnerEntry(Context context, ThirdPartnerEntry thirdPartnerEntry, int episodePosition, int paraTime) {
        if (null == thirdPartnerEntry) {
            return false;
        }
        LogUtil.i(TAG, "handleThirdPartnerEntry()");
        // VOD type codes jump whatever the product code, while the education type codes also
        // require product code "2"; for example, type "2006" with product "1" returns false.
        if ("1001".equals(thirdPartnerEntry.getTypeCode()) || "1013".equals(thirdPartnerEntry.getTypeCode())) {
            jumpToVodDetailByVoice(context, thirdPartnerEntry, episodePosition,paraTime);
            return true;
        } else {
            LogUtil.i(TAG, "handleThirdPartnerEntry() productCode = ",thirdPartnerEntry.getProductCode());
            if (TextUtils.equals("2", thirdPartnerEntry.getProductCode())) {
                if ("2001".equals(thirdPartnerEntry.getTypeCode()) || "2006".equals(thirdPartnerEntry.getTypeCode())) {
                    jumpToEduDetailByVoice(context, thirdPartnerEntry, episodePosition,paraTime);
                    return true;
                }
            }
        }
        return false;
    }
    private static void jumpToVodDetailByVoice(Context context, TileShowBean dataTile, int episodePosition, int paraTime) {
        if (null == dataTile) {
            return;
        }
        LogUtil.i(TAG,"jumpToVodDetailByVoice() tileShowBean");
        // A new entry is built, so the tile itself is left unchanged. The type code is always
        // "1013", even when the tile had "1001", and episode position 3 with start time 120 are
        // stored as the strings "3" and "120".
        ThirdPartnerEntry voiceTestThirdPartnerEntry = new ThirdPartnerEntry();
        voiceTestThirdPartnerEntry.setId(dataTile.getId() + "");
        voiceTestThirdPartnerEntry.setProductCode(dataTile.getProductCode());
        voiceTestThirdPartnerEntry.setTypeCode("1013");
        voiceTestThirdPartnerEntry.setEpisodePosition(episodePosition+"");
        voiceTestThirdPartnerEntry.setVoiceStartPosition(paraTime+"");
        ThirdJump.getInstance().jumpTo(context,VOICE_PACKAGE_NAME,-1,null,voiceTestThirdPartnerEntry);
    }

    private static void jumpToEduDetailByVoice(Context context, TileShowBean dataTile, int episodePosition, int paraTime) {
        if (null == dataTile) {
            return;
        }
        LogUtil.i(TAG,"jumpToEduDetailByVoice() tileShowBean");
        // Works like the VOD variant, but the type code is fixed to "2006" and the episode
        // position goes into the edu index instead.
        ThirdPartnerEntry voiceTestThirdPartnerEntry = new ThirdPartnerEntry();
        voiceTestThirdPartnerEntry.setId(dataTile.getId() + "");
        voiceTestThirdPartnerEntry.setProductCode(dataTile.getProductCode());
        voiceTestThirdPartnerEntry.setTypeCode("2006");
        voiceTestThirdPartnerEntry.setEduIndex(episodePosition + "");
        voiceTestThirdPartnerEntry.setVoiceStartPosition(paraTime+"");
        ThirdJump.getInstance().jumpTo(context,VOICE_PACKAGE_NAME,-1,null,voiceTestThirdPartnerEntry);
    }


    private static void jumpToVodDetailByVoice(Context context, ThirdPartnerEntry dataTile, int episodePosition, int paraTime) {
        if (null == dataTile) {
            return;
        }
        LogUtil.i(TAG,"jumpToVodDetailByVoice() entry");
        // This overload writes into the entry taken from the view tag, so the tag keeps the
        // changed fields after the jump; for example, its type code "1001" becomes "1013".
        dataTile.setTypeCode("1013");
        dataTile.setEpisodePosition(episodePosition+"");
        dataTile.setVoiceStartPosition(paraTime+"");
        ThirdJump.getInstance().jumpTo(context,VOICE_PACKAGE_NAME,-1,null,dataTile);
    }

    private static void jumpToEduDetailByVoice(Context context, ThirdPartnerEntry dataTile, int episodePosition, int paraTime) {
        if (null == dataTile) {
            return;
        }
        LogUtil.i(TAG,"jumpToEduDetailByVoice() entry");
        // As in the VOD entry overload, the tag's entry is modified in place, with the type code
        // set to "2006" and the position stored as the edu index.
        dataTile.setTypeCode("2006");
        dataTile.setEduIndex(episodePosition + "");
        dataTile.setVoiceStartPosition(paraTime+"");
        ThirdJump.getInstance().jumpTo(context,VOICE_PACKAGE_NAME,-1,null,dataTile);
    }

    //仅当无关键词、扩展参数中无行号和偏移时才尝试跳转详情
    public static boolean canJumpToDetail(Context context, View view, VoiceMessage nlpMessageInfo) {
        LogUtil.i(TAG, "canJumpToDetail() message = ", nlpMessageInfo);
        String keyword = nlpMessageInfo.getmKeyword();
        // Empty extra parameters also return false. Once the gate passes, a null view still
        // returns false; otherwise the message's episode index and para time become the episode
        // position and voice start position used by the jump.
        if (TextUtils.isEmpty(keyword)) {
            String extraParams = nlpMessageInfo.getmExtraParams();
            if (!TextUtils.isEmpty(extraParams)) {
                VoiceParamBean paramBean = JsonUtil.parse(extraParams, VoiceParamBean.class);
                String offset = paramBean.getOffset();
                String row = paramBean.getRow();
                if (TextUtils.isEmpty(offset) && TextUtils.isEmpty(row)) {
                    int episodeIndex = nlpMessageInfo.getmEpisodeIndex();
                    int paraTime = nlpMessageInfo.getmParaTime();
                    if (null != view) {
                        return canJumpToDetail(context, view, episodeIndex,paraTime);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Unlike the VoiceMessage overload of canJumpToDetail, a null message is checked and yields
     * false. For example, an episode index of 2 with empty offset and row still gives false.
     */
    public static boolean isOnlyPlay(VoiceMessage nlpMessageInfo) {
        if (null != nlpMessageInfo) {
            String keyword = nlpMessageInfo.getmKeyword();
            if (TextUtils.isEmpty(keyword)) {
                String extraParams = nlpMessageInfo.getmExtraParams();
                //无关键词、有扩展参数，且无行号、偏移、剧集序号时视为只播放
                if (!TextUtils.isEmpty(extraParams)) {
                    VoiceParamBean paramBean = JsonUtil.parse(extraParams, VoiceParamBean.class);
                    String offset = paramBean.getOffset();
                    String row = paramBean.getRow();
                    if (TextUtils.isEmpty(offset) &&
                            TextUtils.isEmpty(row) &&
                            nlpMessageInfo.getmEpisodeIndex() == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
