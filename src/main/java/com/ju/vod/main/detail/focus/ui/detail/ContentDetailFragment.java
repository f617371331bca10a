/*
 * Hosts one child detail fragment, chosen from the tile parsed out of this fragment's arguments,
 * and places it in the fl_content_detail container. It forwards window focus, hidden state,
 * activity results and key events to that child. The child is built only from onCreateView, and
 * only while mCurrentFragment is null. onDestroyView and resetFragment clear that reference, so
 * the next view creation chooses and attaches a child again. When no selection branch matches, no
 * child is made: the forwarding methods do nothing, getPresenter returns null and onKeyEvent
 * returns false.
 */
package com.ju.vod.main.detail.focus.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.ContentDetailBaseFragment;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.ui.fragment.BroadCastVideoFragment;
import com.ju.vod.main.detail.ui.fragment.WBlogVideoFragment;

public class ContentDetailFragment extends Fragment {
    private static final String TAG = "ContentDetailFragment";

    /**
     * 当前使用的 DetailFragment
     */
    private ContentDetailBaseFragment mCurrentFragment;

    /**
     * Starts with an empty Bundle so getArguments() is non-null for the param.getBoolean call in
     * initDetailFragment, and for callers that put extras into it before the view is created.
     */
    public ContentDetailFragment() {
        setArguments(new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.vod_imp_fragment_old_content_detail, null);
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        initDetailFragment();
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (mCurrentFragment != null) {
            mCurrentFragment.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops only the reference, without running a transaction; a recreated view runs
        // initDetailFragment again, and its replace puts a new child into the container.
        mCurrentFragment = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mCurrentFragment != null) {
            mCurrentFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCurrentFragment != null) {
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The child always receives the event, even while this fragment is hidden, but its answer is
     * passed on only when visible; while hidden this returns false, so the caller sees the key as
     * unhandled.
     */
    public boolean onKeyEvent(KeyEvent event) {
        boolean result = false;
        boolean isHidden = isHidden();
        LogUtil.i(TAG, "onKeyEvent isHidden = ", isHidden, ", event = ", event);
        if (mCurrentFragment != null) {
            boolean handleResult = mCurrentFragment.onKeyEvent(event);
            LogUtil.i(TAG, "onKeyEvent subFragment = ", mCurrentFragment.getClass().getSimpleName(), ", handleResult = ", handleResult);
            // 隐藏后不处理实际按键逻辑
            if (!isHidden) {
                result = handleResult;
            }
        }
        return result;
    }

    /**
     * 重置Fragment
     */
    public void resetFragment() {
        if (mCurrentFragment != null) {
            // Removes the child through a committed transaction and then clears the reference; no
            // new child is built until the next onCreateView.
            getChildFragmentManager().beginTransaction().remove(mCurrentFragment).commit();
        }
        mCurrentFragment = null;
    }

    public ContentDetailContract.IBaseDetailPresenter getPresenter() {
        if (mCurrentFragment != null) {
            return mCurrentFragment.getPresenter();
        }
        return null;
    }

    private void initDetailFragment() {
        if (mCurrentFragment == null) {
            Bundle param = getArguments();
            TileShowBean tile = JumpUtil.getInstance().parseDataTile(param);
            // Preload info comes from the tile's VOD info and stays null when the tile or its VOD
            // info is missing; it only affects the "1013" branch of canGotoBroadcastPage.
            DataPreloadInfo preloadInfo = ((tile != null && tile.getVodInfo() != null) ? tile.getVodInfo().getPlayParams() : null);
            boolean isVerticalPage = param.getBoolean("vertical", false);
            String productCode = tile == null ? "" : tile.getProductCode();
            String typeCode = tile == null ? "" : tile.getTypeCode();
            String sceneCode = tile == null ? "" : tile.getSceneCode();

            LogUtil.i(TAG, "-- tile.getTypeCode() = ", typeCode, "  productCode: ", productCode, "  isVerticalPage is ", isVerticalPage);

            // The vlog check runs first, so a "10011" tile whose feed info reports sourceVLog gets
            // WBlogVideoFragment even though "10011" also passes the broadcast check; a "10011"
            // tile without feed info falls through to BroadCastVideoFragment.
            if (canGoToWBlogVideoPage(typeCode, tile)) {
                mCurrentFragment = new WBlogVideoFragment();
            } else if (canGotoBroadcastPage(typeCode, sceneCode, preloadInfo)) {
                mCurrentFragment = new BroadCastVideoFragment();
            }

            LogUtil.i(TAG, "****** initDetailFragment Param_Print————>", mCurrentFragment);
            if (mCurrentFragment == null) {
                return;
            }

            // The parent link and this fragment's own arguments bundle, tile included, are set on
            // the child before the transaction is committed, so both are in place when the child
            // is attached.
            mCurrentFragment.setParentFragment(this);
            mCurrentFragment.setArguments(param);

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.fl_content_detail, mCurrentFragment);
            ft.commit();
        }
    }

    /**
     * 是否可以跳转 vlog 视频页
     */
    private boolean canGoToWBlogVideoPage(String typeCode, TileShowBean tile) {
        // Needs a non-null tile, type "10011" and feed info whose sourceVLog() is true; any
        // missing part yields false and leaves the decision to the broadcast check.
        return tile != null
                && "10011".equals(typeCode)
                && tile.getFeedInfo() != null && tile.getFeedInfo().sourceVLog();
    }

    /**
     * 是否可以跳转点播播放页
     *
     * @return true: 可以跳转, false：不可以跳转
     */
    private boolean canGotoBroadcastPage(String typeCode, String sceneCode, DataPreloadInfo preloadInfo) {
        // typeCode 为 1013 且有预加载信息时，只看场景码
        if (preloadInfo != null && "1013".equals(typeCode)) {
            // Matching uses exact equals on the literal, so a null or differently cased sceneCode
            // returns false.
            return "vodRelatedVideo".equals(sceneCode) || "cinemaVodRelatedVideo".equals(sceneCode);
        }

        // Reached when preload info is null or the type isn't "1013"; for example, "1013" without
        // preload returns false here, while "15008" returns true whatever the scene.
        return "10011".equals(typeCode) || "15008".equals(typeCode);
    }
}
