/*
 * Shows a video view supplied by the WBlog presenter at the fixed 1920x1080-resource size and
 * serves as that presenter's view. initViews switches to the normal view, attaches
 * mPresenter.getVideoView() to the container and sizes the container, so it relies on the
 * presenter already being set. Through the IWBlogView callbacks the presenter can detach and
 * re-attach its video view, toggle the source symbol, show error tips, set the player listener and
 * hide the bottom bar. Key events go straight to the container. On view destruction the presenter
 * is destroyed and the container released and cleared.
 */
package com.ju.vod.main.detail.ui.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.ContentDetailBaseFragment;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.extension.detail.plugin.view.VideoFrameLayoutContainer;
import com.ju.vod.main.detail.ui.mvp.WBlogPresenter;

public class WBlogVideoFragment extends ContentDetailBaseFragment<ContentDetailContract.IWBlogPresenter> implements ContentDetailContract.IWBlogView {
    private static final String TAG = "WBlogVideoFragment";
    private VideoFrameLayoutContainer mVideoViewContainer;

    @Override
    public ContentDetailContract.IWBlogPresenter initPresenter() {
        return new WBlogPresenter(getContext(), this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.vod_imp_fragment_w_blog_video;
    }

    @Override
    public void initViews(View view) {
        LogUtil.i(TAG, "initViews");
        showNormalView();
        // The container has the same id as in the broadcast layout, but here it comes from this
        // fragment's own layout resource.
        mVideoViewContainer = view.findViewById(R.id.broad_cast_video_view);
        mVideoViewContainer.setVideoView(mPresenter.getVideoView());
        mVideoViewContainer.setDetailPresenter(getPresenter());
        setVideoLayoutFullScreen();
    }

    private void setVideoLayoutFullScreen() {
        LogUtil.i(TAG, "setVideoLayoutFullScreen");
        // Pixel sizes come from dimension resources, so the values follow the resource set chosen
        // for the device. The container gets the same values for its layout params and for
        // setFullScreen.
        int width = getResources().getDimensionPixelSize(R.dimen.dimen_1920);
        int height = getResources().getDimensionPixelSize(R.dimen.dimen_1080);
        FrameLayout.LayoutParams layoutParams = new FrameLayout
                .LayoutParams(width, height);
        layoutParams.topMargin = 0;
        layoutParams.leftMargin = 0;
        mVideoViewContainer.setLayoutParams(layoutParams);
        mVideoViewContainer.setFullScreen(width, height);
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return mVideoViewContainer.dispatchKeyEvent(event);
    }

    @Override
    public void removeVideoViewFromContainer() {
        LogUtil.i(TAG, "removeVideoViewFromContainer");
        mVideoViewContainer.removeVideoView();
    }

    @Override
    public void reAddVideoViewToContainer() {
        // Re-attaches only when the container holds no view, so a call while the presenter's view
        // is still attached leaves it as it is.
        if (mVideoViewContainer.getVideoView() == null) {
            LogUtil.i(TAG, "reAddVideoViewToContainer");
            mVideoViewContainer.setVideoView(mPresenter.getVideoView());
        }
    }

    @Override
    public void refreshDataButtonClick() {
        if(mPresenter != null){
            // Reloads by re-running presenter initialisation with the fragment's original
            // arguments.
            mPresenter.init(getArguments());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView");
        if(mPresenter != null) {
            mPresenter.destroy();
        }
        if (mVideoViewContainer != null) {
            mVideoViewContainer.onParentDestroy();
            // With the field cleared, the null-checked setPlayerListener and hidePlayerBottomView
            // become no-ops after destruction.
            mVideoViewContainer = null;
        }
    }

    @Override
    public void showSourceSymbol(boolean pSrcVisibility) {
        mVideoViewContainer.showSourceSymbol(pSrcVisibility);
    }

    @Override
    public void showPlayErrorTip(String positiveBtnText, String tipText) {
        // The button text and tip text are joined with no separator into one tip string.
        showErrorTip(positiveBtnText + tipText);
    }

    @Override
    public void setPlayerListener(PlayerRelatedCallbackInfo callbackInfo) {
        if(mVideoViewContainer != null){
            mVideoViewContainer.setPlayerListener(callbackInfo);
        }
    }

    @Override
    public void hidePlayerBottomView() {
        if(mVideoViewContainer != null){
            mVideoViewContainer.hidePlayerBottomView();
        }
    }

    @Override
    public void showErrorDialog() {

    }
}
