/*
 * Builds the settings sidebar rows on a pool thread and hands them to the caller on the main
 * thread. getData always adds the video-play and privacy rows. It adds the music row only when two
 * MemberUtils checks pass. It adds the ad row only when a blocking user-data lookup returns a
 * setting with a non-empty passback. Each row wraps a LeftbarItem that holds a TabId, a localized
 * title and a TileShowBean from buildParam, which carries the matching FragmentType.
 */
package com.ju.component.member.setting.sidebar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.member.base.entity.LeftbarItem;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.page.sdk.IValueCallback;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MThreadPoolUtil;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.entity.SettingParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysmember.entity.SettingInfo;
import com.ju.sysonline.homepage.entity.DataTopicInfo;

import java.util.ArrayList;
import java.util.List;

public class SettingDataSource {

    private static final String TAG = "juui7-SettingDataSource1";
    private final Context mContext;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * getData's worker uses.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    public SettingDataSource(Context context) {
        // Only the application context is kept, so the pool task does not hold on to the caller's
        // own context.
        mContext = context.getApplicationContext();
    }

    /**
     * Rows come out in the order video play, music, privacy, ad. onSuccess is posted to the main
     * thread and onError is never called here. A null callback just drops the result.
     */
    public void getData(IValueCallback<List<PageRow>> callback) {
        MThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                List<PageRow> rows = new ArrayList<>();
                rows.add(new PageRow(new LeftbarItem<>(TabId.VIDEO_PLAY, mContext.getString(R.string.member_setting_video_play),
                        buildParam(FragmentType.MEMBER_SETTING_VIDEO_PLAY))));
                //微鞠版不显示音乐设置，添加检查后端接口配置的开关
                if (!MemberUtils.isWeiDuanJU()&&MemberUtils.showMusic()){
                    rows.add(new PageRow(new LeftbarItem<>(TabId.MUSIC,  mContext.getString(R.string.member_setting_music),
                            buildParam(FragmentType.MEMBER_SETTING_MUSIC))));
                }
                rows.add(new PageRow(new LeftbarItem<>(TabId.PRIVACY, mContext.getString(R.string.member_setting_privacy),
                        buildParam(FragmentType.MEMBER_SETTING_PRIVACY))));
                // getAdSetting makes a synchronous call, which is why the whole build runs on the
                // executor rather than the caller's thread.
                SettingInfo adSetting = getAdSetting();
                // A null setting, a failed lookup or an empty passback all leave the ad row out.
                // For example, a passback of "" gives three rows, or two when music is hidden.
                if(!MemberUtils.isWeiDuanJU() && adSetting != null && !TextUtils.isEmpty(adSetting.getPassback())) {
                    rows.add(new PageRow(new LeftbarItem<>(TabId.AD, mContext.getString(R.string.member_setting_ad),
                            buildParam(FragmentType.MEMBER_SETTING_AD))));
                }

                // The list is handed over only after it is complete, so the callback never sees a
                // partly built list.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback!=null){
                            callback.onSuccess(rows);
                        }
                    }
                });
            }
        });
    }

    /**
     * Every row gets product code "8" and an empty DataTopicInfo. Only the icon type, set to the
     * FragmentType value, differs between rows.
     */
    private TileShowBean buildParam(int iconType){
        TileShowBean bean = new TileShowBean();
        bean.setProductCode("8");
        bean.setTopicInfo(new DataTopicInfo());
        bean.setIconType(iconType);
        return bean;
    }

    /**
     * 获取广告设置信息
     * @return 设置信息，获取失败时为null
     */
    private SettingInfo getAdSetting() {
        // Without the user-data API there is nothing to ask, so the ad row is simply skipped.
        IUserDataApi api = PlatformContext.getInstance().getsUserDataApi();
        if (api == null) {
            LogUtil.e(TAG, "getOneSetting, userDataApi is null!");
            return null;
        }
        SettingParam param = new SettingParam(1);
        SettingInfo info = new SettingInfo();
        info.setProgramId("15");
        param.settingInfo = info;
        // Blocks until the user-data service answers. Any result that is not a SettingInfo,
        // including null, is logged with the request and treated as failure.
        Object result = api.setting().syncGet(param);
        if (!(result instanceof SettingInfo)) {
            LogUtil.e(TAG, "getAdSetting, syncGet result is not instanceof SettingInfo! param:", param,
                    ", result:", result);
            return null;
        }
        return (SettingInfo) result;
    }

    /**
     * Ids given to each LeftbarItem. They share their numbers with FragmentType, so tab 4 pairs
     * with fragment type 4.
     */
    public static class TabId {
        public static final int VIDEO_PLAY = 1;
        public static final int MUSIC = 2;
        public static final int PRIVACY = 3;
        public static final int AD = 4;
    }

    public static class FragmentType {
        public static final int MEMBER_SETTING_VIDEO_PLAY = 1;
        public static final int MEMBER_SETTING_MUSIC = 2;
        public static final int MEMBER_SETTING_PRIVACY = 3;
        public static final int MEMBER_SETTING_AD = 4;
    }

}
