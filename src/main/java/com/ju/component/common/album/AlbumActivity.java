/*
 * Album page screen that reads the album id, type and product code from its intent, stores them in
 * this activity's entry of AlbumCommonDataManager and shows one template fragment picked by the
 * type. onCustomCreate runs parseIntent before getShowFragment, because the fragment is set up
 * from the parsed values. Key events pass to the fragment's hover handling, then to the verify
 * service when audit info exists, then to the fragment, then to the default dispatch. Public
 * methods let other code show a no-data tip, drive the countdown view, read the ad flag and get
 * topic report fields; onCustomDestroy removes the stored album data.
 */
package com.ju.component.common.album;

import android.os.Bundle;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.album.base.AlbumBaseFragment;
import com.ju.component.common.album.manager.AlbumCommonDataManager;
import com.ju.component.common.album.template.ShortVideoFragment;
import com.ju.component.common.album.template.fivetab.AlbumFiveTabFragment;
import com.ju.component.common.album.template.fourvideo.AlbumFourVideoFragment;
import com.ju.component.common.album.template.onesingleline.AlbumOneSingleLineFragment;
import com.ju.component.common.album.template.sevenvip.AlbumSevenVipFragment;
import com.ju.component.common.album.template.sixpager.AlbumSixPagerFragment;
import com.ju.component.common.album.template.threecontent.AlbumThreeContentFragment;
import com.ju.component.common.album.template.twopicture.AlbumTwoPictureFragment;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.util.AutoTestUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.base.LauncherBaseActivity;
import com.ju.component.userdata.entity.Topic;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.TopicPgDataExLogInfo_060001;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.imp.verify.bean.VerifyDataManager;
import com.ju.middleware.ui.uitemplate.cardview.opt.AlbumCountDownView;
import com.ju.sysonline.homepage.entity.ActCountDownInfo;
import com.ju.sysonline.homepage.entity.DataAuditInfo;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;
import java.util.Map;

public class AlbumActivity extends LauncherBaseActivity {

    private static final String TAG = "AlbumActivity";
    private AlbumCountDownView mCountDownView;
    public ViewGroup mMainContent;
    /**
     * Album template type read from the intent; it stays 1 when no intent is present, which
     * selects the single-line template.
     */
    private int type = 1;
    public String defaultBgUrl;
    private boolean mFakeFlag = false;
    private String productCode;
    private String mWords;
    /**
     * Fragment created in onCustomCreate and used by dispatchKeyEvent, where key routing checks it
     * for null.
     */
    private AlbumBaseFragment mShowFragment;
    private ViewGroup mRootView;
    private boolean isFromAd = false;
    private RelativeLayout mLoadingView;
    private long lastTime;
    // true时不弹noData的弹窗
    boolean hasNotAddNoDataFlag = true;
    /**
     * Created before the fragment so the six-pager template can be given it; dispatchKeyEvent asks
     * it whether the hover view holds focus.
     */
    private JuPointHoverControl mJuPointHoverControl;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.common_imp_album_activity_layout);
        // Views are looked up before parseIntent and getShowFragment because each template branch
        // passes mRootView to AutoTestUtil.start.
        mRootView = findViewById(R.id.album_activity);
        mLoadingView = findViewById(R.id.album_loading_view);
        mMainContent = findViewById(R.id.id_content);
        mCountDownView = findViewById(R.id.album_count_down_time);
        parseIntent();
        LogUtil.i(TAG, "onCustomCreate: type" + type + "|id" + id + "productCode" + productCode, ",mWords", mWords);
        mJuPointHoverControl = new JuPointHoverControl();
        // Depends on parseIntent having set type, id, productCode, mWords and mTileShowBean;
        // calling it earlier would build the default single-line template with id 0.
        mShowFragment = getShowFragment(type);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace clears any fragment already in id_content before adding this one under the tag
        // "aaa".
        transaction.replace(R.id.id_content, mShowFragment, "aaa");
        transaction.commit();
    }

    private TileShowBean mTileShowBean;
    private long id;
    private DataEduType mDataEduType;
    private DataAuditInfo mInfo;

    /**
     * Sources are tried in order: audit info in "verify_tag", the tile bean from getTileShowBean,
     * a JSON tile in "JU_ACTIVITY_STRING_PARAMETER", and finally plain "type", "id" and
     * "productCode" extras. Every path that reaches the end writes id, type and productCode into
     * AlbumCommonDataManager.
     */
    private void parseIntent() {
        if (getIntent() == null) {
            reportAlbumException("getIntent is Null");
            return;
        }
        // 携带审核信息时直接使用其中的资源 id 和专辑类型
        if (getIntent().hasExtra("verify_tag")) {
            mInfo = (DataAuditInfo) getIntent().getSerializableExtra("verify_tag");
        }

        if (mInfo != null) {
            id = mInfo.getResourceId();
            type = mInfo.getTopicType();
            // Audited albums always use product code "-1".
            productCode = "-1";

            AlbumCommonDataManager.getInstance().getAlbumData(this).setAlbumId(id);
            AlbumCommonDataManager.getInstance().getAlbumData(this).setAlbumType(type);
            AlbumCommonDataManager.getInstance().getAlbumData(this).setProductCode(productCode);

            VerifyDataManager.getInstance().setTopicVerifyInfo(mInfo);
            // Returning here leaves mTileShowBean null, so getShowFragment adds no background
            // arguments for audited albums.
            return;
        }

        mTileShowBean = getTileShowBean();
        LogUtil.i(TAG, "parseIntent 1 : mTileShowBean = ", mTileShowBean);
        // Fallback when getTileShowBean returns null: the extra holds the tile as JSON.
        if (mTileShowBean == null && getIntent().hasExtra("JU_ACTIVITY_STRING_PARAMETER")) {
            mTileShowBean = JsonUtil.parse(getIntent().getStringExtra("JU_ACTIVITY_STRING_PARAMETER"), TileShowBean.class);
            LogUtil.i(TAG, "parseIntent 2 : mTileShowBean = ", mTileShowBean);
        }
        if (mTileShowBean != null) {
            id = mTileShowBean.getId();
            LogData logData = mTileShowBean.getLogData();
            LogUtil.d(TAG, "parseIntent logData::::", logData);
            if (logData != null) {
                mDataEduType = logData.getDataedutype();
            }
            if (mTileShowBean.getTopicInfo() != null) {
                type = mTileShowBean.getTopicInfo().getType();
                mWords = mTileShowBean.getTopicInfo().getTitle();
            }
            productCode = mTileShowBean.getProductCode();
            // An empty product code on the tile falls back to the raw topic's code; if the raw
            // topic is null the empty value is kept.
            if (TextUtils.isEmpty(productCode)) {
                Topic topicRawInfo = mTileShowBean.getTopicRawInfo();
                productCode = topicRawInfo != null ? topicRawInfo.getProduct_code() : productCode;
            }
            isFromAd = mTileShowBean.isFromAd();
            if (mTileShowBean.getShowInfo() != null) {
                String albumTitle = mTileShowBean.getShowInfo().getTitle();
                AlbumCommonDataManager.getInstance().getAlbumData(this).setAlbumTitle(albumTitle);
                defaultBgUrl = mTileShowBean.getShowInfo().getBgPic();
                LogUtil.i(TAG, "parseIntent: tile.showInfo.bgPic=" + defaultBgUrl);
                LogUtil.i(TAG, "parseIntent: albumTitle=" + albumTitle);
            }
            LogUtil.i(TAG, "parseIntent: isFromAd" + isFromAd);
        } else {
            reportAlbumException("getTileShowBean is Null");
            // Missing extras default to type 1 and id 1; productCode becomes null when absent.
            type = getIntent().getIntExtra("type", 1);
            id = getIntent().getIntExtra("id", 1);
            productCode = getIntent().getStringExtra("productCode");
        }

        // Only reached when mInfo is null, since the audited path returned above, so normal albums
        // set the topic verify info to null.
        VerifyDataManager.getInstance().setTopicVerifyInfo(mInfo);

        AlbumCommonDataManager.getInstance().getAlbumData(this).setAlbumId(id);
        AlbumCommonDataManager.getInstance().getAlbumData(this).setAlbumType(type);
        AlbumCommonDataManager.getInstance().getAlbumData(this).setProductCode(productCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Glide image requests for this activity are resumed here and paused in onPause, so loads
        // stop while the page is not in the foreground.
        GlideUtils.resumeRequests(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlideUtils.pauseRequests(this);
    }

    /**
     * Sends the same message through two channels: a V2 log record built with fixed component "-1"
     * and product code "8", and the system report manager under codes "060" and "001".
     */
    public void reportAlbumException(String message) {
        // 异常上报
        LogReporter.getInstance().report(new TopicPgDataExLogInfo_060001.Builder()
                .addition(ReporterV2Utils.addition()).component("-1")
                .exceptionmessage(message).extramessage("")
                .operationname("supperApp").productcode("8")
                .build());
        SystemReportManager.getInstance().exceptionLogReport("060",
                "001", "supperApp",
                message, "");
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        // The album data written through getAlbumData(this) is released with removeAlbumData(this)
        // when the page ends.
        mCountDownView.destroy();
        AlbumCommonDataManager.getInstance().removeAlbumData(this);
    }

    /**
     * Maps the album type to a template and a fixed AutoTestUtil id: for example 3 and 26 both
     * give the three-content template with 10052, 22 gives the short-video template, and an
     * unknown type such as 9 is reported and then also falls back to three-content with 10052.
     */
    private AlbumBaseFragment getShowFragment(int albumType) {
        AlbumBaseFragment fragment = null;
        switch (albumType) {
            case 1:
                fragment = new AlbumOneSingleLineFragment();
                ((AlbumOneSingleLineFragment) fragment).setContentAlbum(false);
                ((AlbumOneSingleLineFragment) fragment).setWords(mWords);
                AutoTestUtil.start(10050, mRootView);
                break;
            case 2:
                fragment = new AlbumTwoPictureFragment();
                AutoTestUtil.start(10051, mRootView);
                break;
            case 3:
            case 26:
                fragment = new AlbumThreeContentFragment();
                AutoTestUtil.start(10052, mRootView);
                break;
            case 4:
                fragment = new AlbumFourVideoFragment();
                AutoTestUtil.start(10053, mRootView);
                break;
            case 5:
                fragment = new AlbumFiveTabFragment();
                AutoTestUtil.start(10054, mRootView);
                break;
            case 6:
                fragment = new AlbumSixPagerFragment();
                // Only the six-pager template receives the hover control that dispatchKeyEvent
                // consults.
                fragment.setJuPointHoverControl(mJuPointHoverControl);
                AutoTestUtil.start(10055, mRootView);
                break;
            case 7:
                fragment = new AlbumSevenVipFragment();
                AutoTestUtil.start(10056, mRootView);
                break;
            case 22://短视频
                fragment = new ShortVideoFragment();
                AutoTestUtil.start(10057, mRootView);
                break;
            default:
                // 异常上报
                reportAlbumException("UnSupported Album Type");

                // 非法参数，做兼容处理
                fragment = new AlbumThreeContentFragment();
                AutoTestUtil.start(10052, mRootView);
                break;
        }
        // Every branch, including default, assigns a fragment, so it is not null here.
        fragment.setId(id, productCode, mDataEduType);
        fragment.extendViewMap.put("productCode", productCode);
        fragment.constructPresenter(this);
        Bundle bundle = new Bundle();
        bundle.putString("showTs", mShowTs);
        bundle.putInt("albumType", albumType);
        // Background arguments are added only when the tile has topic info and the system property
        // persist.albumbg.speedup is true, which is its value when unset; null or empty values
        // become empty strings.
        if (mTileShowBean != null && mTileShowBean.getTopicInfo() != null && SystemProperties.getBoolean("persist.albumbg.speedup", true)) {
            String albumBgPic = mTileShowBean.getTopicInfo().albumBgPic;
            String albumBgColor = mTileShowBean.getTopicInfo().albumBgColor;

            bundle.putString("albumBgPic", TextUtils.isEmpty(albumBgPic) ? "" : albumBgPic);
            bundle.putString("albumBgColor", !TextUtils.isEmpty(albumBgColor) ? albumBgColor : "");
            LogUtil.d(TAG, "getShowFragment: albumBgPic=", albumBgPic, ", albumBgColor=", albumBgColor);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    public boolean isFromAd() {
        Log.d(TAG, "CEXX-isFromAd-isFromAd : " + isFromAd);
        return isFromAd;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // 劫持所有点控制件，若焦点在，则优先给浮层控制件
        if (mJuPointHoverControl != null) {
            View decorView = getWindow().getDecorView();
            boolean isTempViewFocued = mJuPointHoverControl.isTempViewFocued(decorView);
            LogUtil.d(TAG, "dispatchKeyEvent KeyCode=", event.getKeyCode(), ", KeyAction=", event.getAction(), ", isTempViewFocused=", isTempViewFocued);
            // A true result from the fragment's hover handling consumes the event and skips the
            // verify service and normal dispatch.
            if (mShowFragment != null && mShowFragment.processTempViewKeyEvent(event, isTempViewFocued)) {
                return true;
            }
        }

        if (mInfo != null) {
            IVerifyService verifyService = CommonApiImp.getPlatService(IVerifyService.class);
            if (verifyService != null) {
                // The verify service's handling does not stop dispatch; the event still goes on to
                // the fragment.
                verifyService.handleMenuKey(this, mInfo, event);
            }
        }

        if (mShowFragment != null) {
            // Only a true result ends dispatch here; false falls through to the default activity
            // handling.
            boolean result = mShowFragment.handlerDispatchKeyEvent(event);
            if (result) {
                return result;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return false;
    }

    /**
     * Builds topic report fields as strings: with type 3 and id 42 the map is topictype "3",
     * topicid "42" and an empty topiclistid.
     */
    public Map<String, String> getTopicInfo() {
        Map<String, String> data = new HashMap<>();
        data.put("topictype", String.valueOf(type));
        data.put("topicid", String.valueOf(id));
        data.put("topiclistid", "");
        return data;
    }

    public void showUpNodataTip() {
        // The flag turns false only after the view is added, so the tip is added once, and a
        // failed inflate leaves it true so a later call tries again.
        if (hasNotAddNoDataFlag) {
            try {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                View view = LayoutInflater.from(this).inflate(R.layout.common_imp_album_no_data_layout, null);
                mLoadingView.addView(view, layoutParams);
                hasNotAddNoDataFlag = false;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "showUpNodataTip: albumactivity add View Error");
            }
        }
    }

    public boolean showCountDownView(ActCountDownInfo actCountDownInfo) {
        // A null info changes nothing and just reports whether the countdown is visible; otherwise
        // the view's updateView result is returned.
        if (actCountDownInfo == null) {
            return mCountDownView.getVisibility() == View.VISIBLE;
        }

        return mCountDownView.updateView(actCountDownInfo);
    }

    public boolean isShowCountDownView() {
        return mCountDownView.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the view's canShow flag, then shows it as VISIBLE or removes it from layout with GONE.
     */
    public void setShowCountDownView(boolean show, boolean canShow) {
        mCountDownView.setCanShow(canShow);
        mCountDownView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
