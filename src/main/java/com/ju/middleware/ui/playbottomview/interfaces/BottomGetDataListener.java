/*
 * Lets bottom menu code ask its host for the state it displays. This covers play and media info,
 * purchase, VIP and login checks, account ids and the token, play scene and mode flags, broadcast
 * and recommendation lists, and paged source items. Two separate voice levels are each read and
 * written through their own getter and setter pair.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

import android.content.Context;
import android.view.View;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.BottomContentDetail;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.StarInfoPosition;

import java.util.List;

/**
 * 底部菜单栏获取数据
 */
public interface BottomGetDataListener {
    /**
     * Pairs with setVoiceProgress, so the host keeps the main level. The second level is kept
     * apart through getSecondVoiceProgress and setSecondVoiceProgress.
     */
    int getVoiceProgress();

    void setVoiceProgress(int progress);

    BasePlayInfo getPlayInfo();

    /**
     * Judges purchase from the play info, while isResourceBought judges it from a product code and
     * licence code, and isDetailBought takes no argument at all.
     */
    boolean isBuied(BasePlayInfo playInfo);

    boolean isVIP(BasePlayInfo playInfo);

    String getCustomerId();

    MediaInfo getMediaInfo();

    boolean isResourceBought(String productCode, String licenseCode);

    int getPlayScene();

    /**
     * Decides whether a login or fee prompt may appear for a resolution choice. It uses the
     * selected title, the play info, whether VIP is needed and the product code.
     */
    boolean canShowLoginOrFeeResolution(String curSelectTitle, BasePlayInfo playInfo, boolean needVip, String productCode);

    View getPlayListView();

    List<ColumnShowBean> getBroadCastList();

    /**
     * Returns the VIP pay button data for a tab name, keyed by the same product and licence codes
     * that isResourceBought takes.
     */
    VipPayDataInfo getFeeVipButtonInfo(String tabName, String productCode, String licenseCode);

    void setSecondVoiceProgress(int volume);

    int getSecondVoiceProgress();

    RecommendResultShowBean getRecommendResultBean();

    PackageFromInfo createPackage(Context context);

    String getPlayDefinitionByVender();

    boolean isShortDetail();

    String getProductCode();

    StarInfoPosition getCurrentStarPositionInfo();

    List<ColumnShowBean> getRecommendList();

    BottomContentDetail getBottomContentDetail();

    boolean isDetailBought();

    StatusManager.Status getStatus();

    String getLicenseCode();

    /**
     * Works with loadSourceItems: both address source items by tab index, one reporting the page
     * number and the other requesting a load.
     */
    int getSourceItemPageNum(int tabIndex);

    void loadSourceItems(int tabIndex);

    boolean isESportsType();

    String getSubscriberId();

    /**
     * Checks login status for a single package identified only by its product code.
     */
    boolean isSinglePackageLoginStatus(String productCode);

    boolean isVFitness();

    boolean isFitnessModel();

    boolean isSportPIPMode();

    String getContentDetailType();

    boolean isAdPlaying();

    String getToken();

    boolean isFirstFrameStarted();

    String getPreviousRecInfo();
}
