/*
 * Hosts a linked music view that comes from the "Music" component, which is looked up through
 * ComponentRepository on every use. updateView stores the activity, ids and reporter grid, then
 * builds the component's view and attaches it as the only child. updateData then hands response
 * data to the component to fill that same view, so it needs a prior updateView; before that it
 * passes a null view. The component's exposure group, when it is a RecyclerView, serves as the
 * song list for focus requests and for leaving the widget with the left key. onRelease drops
 * references but leaves the child attached.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.music.api.IMusicApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.sysonline.kugou.KgAgentResp;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.VodDetailVerticalGridView;

/**
 * 描述：视听联动view
 */
public class VideoAudioLinkTemplate extends FrameLayout {

    private final static String TAG = "VideoAudioLinkTemplate";
    /**
     * View built by the music component. It stays null, or keeps its last value, when the
     * component is absent.
     */
    protected View mVideoAudioLinkView;
    private Activity mActivity;
    private String mProgramId;
    private String mMusicRelatedIp;

    /**
     * Set only when the component's exposure group is a RecyclerView; used for focus and the
     * left-key check.
     */
    private RecyclerView mSongListView;
    /**
     * Passed to the component when it builds its view.
     */
    private VodDetailVerticalGridView mReporterVerticalGridView;

    public VideoAudioLinkTemplate(Context context) {
        this(context, null);
    }

    public VideoAudioLinkTemplate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoAudioLinkTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A fixed id is given at construction, so the template can be found by id.
        setId(R.id.vod_imp_video_audio_link_template);
    }

    /**
     * 刷新view的内容
     */
    public void updateView(Activity activity, String programId, String musicRelatedIp, VodDetailVerticalGridView reporterVerticalGridView) {
        // Any exception while building is logged and swallowed, leaving the children as far as
        // building got.
        try {
            LogUtil.d(TAG, "updateView activity", activity, " musicRelatedIp: ", musicRelatedIp, " reporterVerticalGridView: " , reporterVerticalGridView);
            mActivity = activity;
            mProgramId = programId;
            mMusicRelatedIp = musicRelatedIp;
            mReporterVerticalGridView = reporterVerticalGridView;
            initView();
        } catch (Exception e) {
            LogUtil.e(TAG, "updateView: ", e);
        }
    }

    /**
     * 刷新模板数据
     *
     * @param kgAgentResp 模板数据
     */
    public void updateData(KgAgentResp kgAgentResp) {
        LogUtil.d(TAG, "updateData data : " , kgAgentResp);
        IMusicApi musicApi = getMusicApi();
        // Does nothing when the music component is missing.
        if (null != musicApi) {
            musicApi.updateAudioVideoLinkageView(mVideoAudioLinkView, kgAgentResp, mProgramId, mMusicRelatedIp);
        }
    }


    public View getSongListView() {
        return mSongListView;
    }

    /**
     * 焦点移动到歌曲列表上
     * @return true: 移动焦点成功 false：移动焦点失败
     */
    public boolean requestListFocus() {
        // Only a visible list takes focus; false lets the caller move focus elsewhere.
        if (mSongListView != null && mSongListView.getVisibility() == View.VISIBLE) {
            mSongListView.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * 资源释放
     */
    public void onRelease() {
        LogUtil.d(TAG, "onRelease--");
        // References are dropped, but the child view stays attached to this layout.
        mVideoAudioLinkView  = null;
        mSongListView = null;
        mActivity = null;
        mReporterVerticalGridView = null;
    }

    private void initView() {
        // Clipping and a dimen_5 top padding are applied whether or not a view was built. Old
        // children are replaced only when a view exists.
        createVideoAudioView();
        // Clipping is turned off so children may draw beyond this layout's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dimen_5),0, 0);
        if (null != mVideoAudioLinkView) {
            removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            addView(mVideoAudioLinkView, layoutParams);
        }
    }

    /**
     * Returns null when the component is not registered or its implementation is not an IMusicApi.
     */
    private IMusicApi getMusicApi() {
        BaseComponent musicBaseComponent = ComponentRepository.getComponent("Music");
        if (null != musicBaseComponent) {
            Object music = musicBaseComponent.getImp();
            if (music instanceof IMusicApi) {
                return (IMusicApi) music;
            }
        }
        return null;
    }

    private void createVideoAudioView() {
        IMusicApi musicApi = getMusicApi();
        if (null != musicApi) {
            mVideoAudioLinkView = musicApi.getAudioVideoLinkageView(mActivity, mReporterVerticalGridView);
            LogUtil.d(TAG, "createVideoAudioView videoAudioLinkView--", mVideoAudioLinkView);
            IExposureViewGroup exposureViewGroup = musicApi.getAudioVideoLinkageExposureGroupView(mVideoAudioLinkView);
            // When the group is not a RecyclerView, the field keeps whatever it held before.
            if (null != exposureViewGroup && exposureViewGroup instanceof RecyclerView) {
                mSongListView = (RecyclerView) exposureViewGroup;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        if (mActivity != null && WidgetProHelper.isSupportWidgetPro()) {
            // A left key press while the first song item has focus leaves the widget and consumes
            // the key. findViewByPosition gives null if that item is not laid out, and other keys
            // dispatch normally.
            if (ev.getAction() == KeyEvent.ACTION_DOWN && ev.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (mSongListView != null && mSongListView.getLayoutManager() != null){
                    View child = mSongListView.getLayoutManager().findViewByPosition(0);
                    if (child != null && child.isFocused()) {
                        WidgetProHelper.revokeWidgetPro(mActivity);
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(ev);
    }
}
