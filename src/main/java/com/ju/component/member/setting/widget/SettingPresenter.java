/*
 * Builds a list of setting requests from the tile's icon type, runs the get use case through
 * UseCaseHandler and passes the rows or an error to the view. setOne runs the set use case and
 * only logs the outcome. The constructor checks its dependencies and probes the SocialContact
 * plugin once, and that flag decides which privacy items are requested. A null tile bean yields an
 * empty request list rather than an error.
 */
package com.ju.component.member.setting.widget;

import com.ju.component.member.columnalbum.utils.PluginUtil;
import com.ju.component.member.columnalbum.utils.Preconditions;
import com.ju.component.member.columnalbum.widget.base.usecase.UseCase;
import com.ju.component.member.columnalbum.widget.base.usecase.UseCaseHandler;
import com.ju.component.member.setting.widget.usecase.GetSetting;
import com.ju.component.member.setting.widget.usecase.SetSetting;
import com.ju.component.member.utils.MemberUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysmember.entity.SettingInfo;

import java.util.ArrayList;
import java.util.List;

public class SettingPresenter implements SettingContract.Presenter {
    private static final String TAG = "juui7-SettingPresenter";

    private final SettingContract.View mView;
    private final UseCaseHandler mUseCaseHandler;
    private final GetSetting mGetSetting;
    private final SetSetting mSetSetting;
    private SettingDataSource mDataSource;
    private TileShowBean mTileShowBean;
    /**
     * Starts as true but is overwritten by init in the constructor, so getRequestParams never sees
     * this default.
     */
    private boolean mHasSocialPlugin = true;

    public SettingPresenter(TileShowBean tileShowBean, UseCaseHandler useCaseHandler, SettingContract.View view,
                            GetSetting getSetting, SetSetting setSetting, SettingDataSource dataSource) {
        mTileShowBean = tileShowBean;
        // Each dependency except the tile bean goes through checkNotNull; the tile bean may be
        // null because getRequestParams returns an empty list for it.
        mUseCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        mView = Preconditions.checkNotNull(view, "settingView cannot be null!");
        mGetSetting = Preconditions.checkNotNull(getSetting, "getSetting cannot be null!");
        mSetSetting = Preconditions.checkNotNull(setSetting, "setSetting cannot be null!");
        mDataSource = Preconditions.checkNotNull(dataSource, "dataSource cannot be null!");

        // init runs after every field is set. Plugin presence is read only here, so a plugin
        // installed later is not seen by this presenter.
        init();
    }

    private void init() {
        mHasSocialPlugin = PluginUtil.hasPlugin("SocialContact");
        LogUtil.i(TAG, "init, mHasSocialPlugin:", mHasSocialPlugin);
    }

    @Override
    public void getOne() {
        LogUtil.i(TAG, "getOne tileShowBean ", mTileShowBean);
        // The request list is built at call time from the current tile bean.
        mUseCaseHandler.execute(
                mGetSetting,
                new GetSetting.RequestValues(getRequestParams(mTileShowBean)),
                new UseCase.UseCaseCallback<GetSetting.ResponseValue>() {
                    @Override
                    public void onSuccess(GetSetting.ResponseValue response) {
                        mView.onLoadSettingSuccess(response.getList());
                    }

                    @Override
                    public void onError() {
                        // Failure is reported with a fixed code -2 and message, since the error
                        // callback carries no details.
                        mView.onLoadSettingFail(-2, "onError, mGetSetting getOne failed.");
                    }
                });
    }

    @Override
    public void setOne(SettingInfo info) {
        LogUtil.i(TAG, "setOne, SettingInfo:", info);
        // The result is not forwarded to the view; success and failure are only logged.
        mUseCaseHandler.execute(
                mSetSetting,
                new SetSetting.RequestValues(info),
                new UseCase.UseCaseCallback<SetSetting.ResponseValue>() {
                    @Override
                    public void onSuccess(SetSetting.ResponseValue response) {
                        LogUtil.i(TAG, "setOne, response:", response);
                    }

                    @Override
                    public void onError() {
                        LogUtil.i(TAG, "setOne, onError");
                    }
                });
    }

    /**
     * Maps the icon type to fixed item codes within one category. Type 1 gives videoPlay 1 to 4,
     * type 2 gives music 5 to 9, type 3 gives privacy and type 4 gives ad 15. Any other type logs
     * an error and returns an empty list.
     */
    private List<SettingInfo> getRequestParams(TileShowBean tileShowBean) {
        List<SettingInfo> settingGroups = new ArrayList<>();
        if (tileShowBean == null) {
            return settingGroups;
        }
        SettingInfo settingInfo;
        switch (tileShowBean.getIconType()) {
            case 1:
                // 视频播放
                String videoPlayCategoryCode = "videoPlay";
                settingInfo = new SettingInfo("TVUserSetting",
                        videoPlayCategoryCode, "Hisense", "1", null);
                settingGroups.add(settingInfo);
                settingInfo = new SettingInfo("TVUserSetting",
                        videoPlayCategoryCode, "Hisense", "2", null);
                settingGroups.add(settingInfo);
                settingInfo = new SettingInfo("TVUserSetting",
                        videoPlayCategoryCode, "Hisense", "3", null);
                settingGroups.add(settingInfo);
                settingInfo = new SettingInfo("TVUserSetting",
                        videoPlayCategoryCode, "Hisense", "4", null);
                settingGroups.add(settingInfo);
                break;
            case 2:
                // 音乐设置
                String musicCategoryCode = "music";
                settingInfo = new SettingInfo("TVUserSetting",
                        musicCategoryCode, "Hisense", "5", null);
                settingGroups.add(settingInfo);
                settingInfo = new SettingInfo("TVUserSetting",
                        musicCategoryCode, "Hisense", "6", null);
                settingGroups.add(settingInfo);
                settingInfo = new SettingInfo("TVUserSetting",
                        musicCategoryCode, "Hisense", "7", null);
                settingGroups.add(settingInfo);
                settingInfo = new SettingInfo("TVUserSetting",
                        musicCategoryCode, "Hisense", "8", null);
                settingGroups.add(settingInfo);
                settingInfo = new SettingInfo("TVUserSetting",
                        musicCategoryCode, "Hisense", "9", null);
                settingGroups.add(settingInfo);
                break;
            case 3:
                // 隐私设置
                String privacyCategoryCode = "privacy";
                // When MemberUtils.isWeiDuanJU() is true, only privacy item 14 is requested.
                if (MemberUtils.isWeiDuanJU()) {
                    settingInfo = new SettingInfo("TVUserSetting",
                            privacyCategoryCode, "Hisense", "14", null);
                    settingGroups.add(settingInfo);
                } else {
                    // For example, with the plugin the privacy list is 10, 11, 12, 13, 14 and 16
                    // (six entries); without it the list is only 14 and 16.
                    if (mHasSocialPlugin) {
                        settingInfo = new SettingInfo("TVUserSetting",
                                privacyCategoryCode, "Hisense", "10", null);
                        settingGroups.add(settingInfo);
                        settingInfo = new SettingInfo("TVUserSetting",
                                privacyCategoryCode, "Hisense", "11", null);
                        settingGroups.add(settingInfo);
                        settingInfo = new SettingInfo("TVUserSetting",
                                privacyCategoryCode, "Hisense", "12", null);
                        settingGroups.add(settingInfo);
                        settingInfo = new SettingInfo("TVUserSetting",
                                privacyCategoryCode, "Hisense", "13", null);
                        settingGroups.add(settingInfo);
                    }
                    settingInfo = new SettingInfo("TVUserSetting",
                            privacyCategoryCode, "Hisense", "14", null);
                    settingGroups.add(settingInfo);
                    settingInfo = new SettingInfo("TVUserSetting",
                            privacyCategoryCode, "Hisense", "16", null);
                    settingGroups.add(settingInfo);
                }
                break;
            case 4:
                // 个性化设置
                String adCategoryCode = "ad";
                settingInfo = new SettingInfo("TVUserSetting",
                        adCategoryCode, "Hisense", "15", null);
                settingGroups.add(settingInfo);
                break;
            // An empty list from here is still passed to GetSetting by getOne.
            default:
                LogUtil.e(TAG, "getRequestParams, unknown type:", tileShowBean.getIconType());
                break;
        }

        return settingGroups;
    }

    /**
     * Returns the data source given at construction.
     */
    public SettingDataSource getDataSource() {
        return mDataSource;
    }
}
