/*
 * Hosts a short-video album page by asking the component registered as "ShortVideo" for its detail
 * view and returning that view as the fragment's content, falling back to the base fragment view
 * when no matching component is found. The id and product code stored by setId are read when the
 * view is created, so setId has to come first. The fragment is also the component's listener.
 * loadingStart and loadingEnd show and remove a full-window loading overlay on the activity's
 * decor view, posted through a handler, and keyBack finishes the activity.
 */
package com.ju.component.common.album.template;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.base.AlbumBaseFragment;
import com.ju.component.shortvideo.api.IAIVideoApi;
import com.ju.component.shortvideo.api.IShortVideoApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.uibase.base.IBasePresenter;
import com.ju.view.loading.UnifiedLoadingView;

/**
 *短视频和教播模板，android使用的短视频组件
 */
public class ShortVideoFragment extends AlbumBaseFragment implements IAIVideoApi.IShortVideoDetailViewListener {
    public static final String TAG = "ShortVideoFragment";
    private IAIVideoApi mIAIVideoApi;
    //专辑id
    private long mId;
    private String mProductCode;

    private View mShortVideoDetailView;
    private Handler mHandler=new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting context is cast to AlbumActivity and kept for the loading overlay and for
        // keyBack.
        mAlbumActivity= (AlbumActivity) getContext();
        //获取短视频组件
        BaseComponent shortVideoComponent = ComponentRepository.getComponent("ShortVideo");
        if(shortVideoComponent != null){
            Object shortVideoImp = shortVideoComponent.getImp();
            // If the component exists but its implementation is not an IShortVideoApi, control
            // falls through to the base view without logging anything.
            if(shortVideoImp instanceof IShortVideoApi){
                mIAIVideoApi = ((IShortVideoApi)shortVideoImp).getAIVideoContract();
                //短视频专辑
                mShortVideoDetailView = mIAIVideoApi.getShortVideoDetailView(mAlbumActivity, mId,mProductCode,this);
                return mShortVideoDetailView;
            }
        }else{
            LogUtil.w(TAG,"onCreateView: Component not registered, component:","ShortVideo");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 获取数据
     * @param id
     * @param type
     */
    @Override
    public void setId(long id, String productCode, DataEduType type) {
        mId=id;
        mProductCode=productCode;
    }

    /**
     * 向子Fragment分发事件
     * @param event
     * @return
     */
    @Override
    public boolean handlerDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * 用于子类来处理 返回键等按键
     *
     * @param event 事件
     * @param flag  点击哪一个
     * @return 是否分发完成
     */
    @Override
    public boolean processTempViewKeyEvent(KeyEvent event, boolean flag) {

        return false;
    }

    @Override
    protected IBasePresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public void keyBack() {
        if(mAlbumActivity!=null){
            mAlbumActivity.finish();
        }
    }
    private UnifiedLoadingView mLoadingView;
    /**
     * Runs on the looper of the thread that created the fragment's handler. One overlay view is
     * reused across calls and is created with the fragment's activity on first use.
     */
    private Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLoadingView == null) {
                mLoadingView = new UnifiedLoadingView(getActivity(),null);
            }
            mLoadingView.setVisibility(View.VISIBLE);
            ViewGroup contentView = (ViewGroup) (mAlbumActivity.getWindow().getDecorView());
            /**已经add到window上时，不再做addView操作，否则会报错
             * android.view.WindowManager$BadTokenException: Unable to add window
             * tokenandroid.os.BinderProxy@f908777is not valid; is your activity running?
             */
            if(!ViewCompat.isAttachedToWindow(mLoadingView)){
                contentView.addView(mLoadingView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }else {
                LogUtil.i(TAG,"this view("+mLoadingView+") has attached to window,do not need to addView,do nothing.");
            }
        }
    };

    @Override
    public void loadingStart() {
        // The overlay is posted rather than shown at once, so loadingEnd can cancel it if loading
        // ends before the runnable runs. Nothing is posted once the activity is finishing.
        if (mAlbumActivity != null && !mAlbumActivity.isFinishing()) {
            mHandler.post(loadingRunnable);
        }
    }

    @Override
    public void loadingEnd() {
        if (mHandler != null) {
            // Cancels a pending show, so a quick start and end pair never adds the overlay after
            // it was meant to be hidden.
            mHandler.removeCallbacks(loadingRunnable);
        }
        // Hides and then detaches the overlay. mLoadingView is kept, so the next loadingStart
        // re-adds the same view instance.
        if (mLoadingView != null && mAlbumActivity != null && !mAlbumActivity.isFinishing()) {
            mLoadingView.setVisibility(View.GONE);
            if (mAlbumActivity != null && !mAlbumActivity.isFinishing()) {
                ((ViewGroup) (mAlbumActivity.getWindow().getDecorView())).removeView(mLoadingView);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending overlay post, so the runnable does not touch the activity window after
        // the fragment's view is gone.
        if (mHandler != null) {
            mHandler.removeCallbacks(loadingRunnable);
        }
    }
}
