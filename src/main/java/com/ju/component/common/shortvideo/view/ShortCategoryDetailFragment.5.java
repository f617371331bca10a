package com.ju.component.common.shortvideo.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.bean.SinglePayParamBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.OnSeriesItemSelectedListener;
import com.ju.component.common.shortvideo.player.ShortVideoFrameLayoutContainer;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.control.button.JuButton;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.widget.JuContainerExposureToolbar;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.list.JuListAdapter;
import com.ju.view.sidebar.JuSideBarView;

import java.util.ArrayList;

public class ShortCategoryDetailFragment extends ContentDetailBaseFragment<ICollectShortCategoryDetailPresenter>
        implements ICollectShortCategoryDetailView, OnSeriesItemSelectedListener, VoiceAction.IResponable,
        PosterListView.ISynchronizedOperator, PosterListView.IDataProvider, OnShortVideoMenuListener {
    private static final String TAG;
    private boolean mAutoPlayNextCategory;
    protected JuSideBarView mFirstListView;
    protected CommonVerticalGridView mSecondListView;
    private JuListAdapter mFirstListAdapter;
    private PosterListView mPosterListView;
    private ShortCategorySecondListAdapter mSecondListAdapter;
    private ArrayList<ShortCategoryFirstListData> mSubList = new ArrayList<>();
    private String mTypeCode;
    private JuButton mCollectBtn;
    private Button mBtTerm;
    private Button mBtTextBook;
    private View mFocusedView;
    private boolean mIsFullScreenMode = false;
    private RelativeLayout mRlHeader;
    private JuButton mVipBtn;
    private JuPointHoverControl mJuPointHoverControl;
    private JuContainerExposureToolbar mJuToolBar;
    private RelativeLayout mListContainer;
    private ShortVideoFrameLayoutContainer mVideoViewContainer;
    private boolean needReplay;

    /**
     * Pays only on a single-purchase detail whose id equals the given program id; an empty id
     * never matches.
     */
    private void handleH5SiglePay(String programId) {
        LogUtil.i(TAG, "h5SinglePay programId = ", programId);
        if (mPresenter.getSinglePayParamBean() != null) {
            SinglePayParamBean singlePayParamBean = mPresenter.getSinglePayParamBean();
            LogUtil.i(TAG, "h5SinglePay detail programId = ", singlePayParamBean.id);
            if (mPresenter.isSingleDetail() && !TextUtils.isEmpty(singlePayParamBean.id)
                    && singlePayParamBean.id.equals(programId)) {
                mPresenter.startPay(CommonShortVideoUtil.PayEntry.OTHER);
            }
        }
    }

    /**
     * Three result strings count as success; anything else, or a non-OK result code, is a failure
     * or cancel. RESULT_OK with null data updates neither status.
     */
    private void handlePayResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String payResult = data.getStringExtra("payResult");
                LogUtil.i(TAG, "payResult = ", payResult);
                if ("TRADE_SUCCESS".equals(payResult) || "SUCCESS".equals(payResult)
                        || "ALREADY_BUY_AFTER_LOGIN".equals(payResult)) {
                    mPresenter.updatePaySuccessStatus();
                } else {
                    mPresenter.updatePayFailOrCancelStatus();
                }
            }
        } else {
            mPresenter.updatePayFailOrCancelStatus();
        }
    }

    /**
     * Order matters here. The hover temp view gets the key first. Then, in full screen with no
     * list, the video container gets it before the error check and the menu key. The hide message
     * is re-sent only for keys nobody consumed.
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        if (mJuPointHoverControl != null) {
            boolean isTempViewFocused = mJuPointHoverControl.isTempViewFocued(getActivity().getWindow().getDecorView());
            LogUtil.d(TAG, "dispatchKeyEvent: event=", event, ", isTempViewFocused=", isTempViewFocused);
            if (processTempViewKeyEvent(event, isTempViewFocused)) {
                return true;
            }
        }
        // && binds tighter than ||, so this is (container visible) or (VIP button focused). A
        // focused VIP button counts as a shown list even when the container is hidden.
        boolean listShowed = mListContainer != null && mListContainer.getVisibility() == View.VISIBLE
                || (mVipBtn != null && mVipBtn.hasFocus());

        boolean isFullScreen = mVideoViewContainer != null && mVideoViewContainer.isFullScreen();
        int keyCode = event.getKeyCode();
        LogUtil.i(TAG, "onKeyEvent keyCode：", keyCode, "listShowed:", listShowed, "isFullScreen:", isFullScreen);
        boolean handled = false;
        if (isFullScreen && !listShowed) {
            handled = mVideoViewContainer.dispatchKeyEvent(event);
            LogUtil.i(TAG, "onKeyEvent keyCode：", keyCode, "mVideoViewContainer.dispatchKeyEvent handled:", handled);
            // Runs whatever the container returned, so a back press on a device-exceeded error is
            // consumed even if the container also handled it.
            if (checkErrDeviceExceed(keyCode)) return true;
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                // Replaces the container's result, so the menu key opens the list even if the
                // container consumed it.
                handled = handleKeyMenu(event, listShowed, isFullScreen);
            }
        }
        if (handled) {
            return true;
        }
        reSendHideViewMessage();
        return handleKeyEvent(event, listShowed, isFullScreen, keyCode);
    }

    private boolean processTempViewKeyEvent(KeyEvent event, boolean isTempViewFocused) {
        // Only key-down events while the temp view is focused. Arrow keys move focus to the first
        // fully visible view and are consumed.
        if (isTempViewFocused && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    firstCompleteVisibleViewRequestFocus();
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    // Clears the static scrolling flag but does not consume back, so normal back
                    // handling still runs.
                    JuPointControlHoverListener.isScrolling = false;
            }
        }
        return false;
    }

    private boolean handleKeyEvent(KeyEvent event, boolean listShowed, boolean isFullScreen, int keyCode) {
        boolean handled;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                handled = handleKeyDown(event, listShowed, isFullScreen);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                handled = handleKeyUp(event, listShowed, isFullScreen);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                handled = handleKeyRightOrLeft(event, listShowed, isFullScreen);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                handled = handleFullScreenEnterKey(event, listShowed, isFullScreen);
                break;
            case KeyEvent.KEYCODE_BACK:
                handled = handleKeyBack(event, listShowed, isFullScreen);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Back on a device-exceeded error leaves full screen only while needReplay is false. Every
     * other path clears needReplay, so a set flag lets exactly one such back press through.
     */
    private boolean checkErrDeviceExceed(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && mVideoViewContainer.isErrDeviceExceed()) {
            if (!needReplay) {
                setWindowScreen();
                return true;
            }
        }
        needReplay = false;
        return false;
    }

    /**
     * Left/right keys for the full-screen video, the category lists, the poster list and the header buttons.
     */
    private boolean handleKeyRightOrLeft(KeyEvent event, boolean listShowed, boolean isFullScreen) {
        LogUtil.i(TAG, "handleKeyRightOrLeft|event=", event, ", listShowed=", listShowed, ", isFullScreen=", isFullScreen);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFullScreen) {
                if (!listShowed) {
                    return mVideoViewContainer.dispatchKeyEvent(event);
                } else if (handleKeyRightOrLeftWhenFullScreenAndListShowed(event)) {
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (mSecondListView.hasFocus()) {
                    // Consumed even with no posters, so focus stays in the second list instead of
                    // leaving it.
                    if (mPosterListView.getAdapter().getItemCount() > 0) mPosterListView.requestFocus();
                    return true;
                } else {
                    if (mPosterListView.hasFocus())
                        return mPosterListView.dispatchKeyEvent(event);
                    // With an empty second list, right from the first list jumps straight to the
                    // posters.
                    if (mFirstListView != null && mFirstListView.hasFocus() && mSecondListAdapter.getItemCount() == 0) {
                        if (mPosterListView.getAdapter().getItemCount() > 0)
                            return mPosterListView.requestFocus();
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                return handleHeaderBtnKeyLeft(event);
            }
        }
        return false;
    }

    /**
     * In full screen with the list shown, right at the right edge of the lists always consumes the
     * key. It goes to the menu, or to the collect button for edu knowledge points, or else shakes
     * the focused view.
     */
    private boolean handleKeyRightOrLeftWhenFullScreenAndListShowed(KeyEvent event) {
        LogUtil.d(TAG, "handleKeyRightOrLeftWhenFullScreenAndListShowed ");
        if (menuNeedFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (mVideoViewContainer.isShortVideoMenuShowing() && !CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
                mVideoViewContainer.shortVideoMenuRequestFocus();
            } else if (CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode) && mCollectBtn.getVisibility() == View.VISIBLE) {
                mCollectBtn.requestFocus();
            } else {
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), mListContainer.findFocus());
            }
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && handleHeaderBtnKeyLeft(event)) {
            return true;
        }

        if (mVideoViewContainer.isShortVideoMenuShowing() && mVideoViewContainer.shortVideoMenuHasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            return mVideoViewContainer.handleShortMenuViewKeyEvent(event);
        }
        return false;
    }

    /**
     * Read as (first list focused and second list empty) or (second list focused). In both cases
     * focus is at the right edge of the lists.
     */
    private boolean menuNeedFocus() {
        return mFirstListView != null && mFirstListView.hasFocus() && mSecondListView != null && mSecondListView.getAdapter().getItemCount() == 0
                || mSecondListView != null && mSecondListView.hasFocus();
    }

    /**
     * Left from the collect button goes to the term button if visible, else to the lists. Left
     * from VIP goes to collect if visible, else to the lists. With no category list, the second
     * list is the left edge and shakes.
     */
    private boolean handleHeaderBtnKeyLeft(KeyEvent event) {
        if (llCollectHasFocus()) {
            if (mBtTerm.getVisibility() == View.VISIBLE) {
                return mBtTerm.requestFocus();
            }
            return playListRequestFocus();
        } else if (headVipLayoutHasFocus()) {
            if (mCollectBtn != null && mCollectBtn.getVisibility() == View.VISIBLE) {
                mCollectBtn.requestFocus();
                return true;
            } else {
                //有一个有数据的话
                return playListRequestFocus();
            }
        } else if (mSecondListView != null && mSecondListView.hasFocus() && !IsHasCategoryListView()) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), mSecondListView.getFocusedChild());
            return true;
        }
        return false;
    }

    /**
     * Prefers the second list and falls back to the first. Only a visible, non-empty list takes
     * focus; false if neither does.
     */
    private boolean playListRequestFocus() {
        if (mSecondListView != null && mSecondListView.getVisibility() == View.VISIBLE) {
            if (mSecondListView.getAdapter().getItemCount() > 0) {
                mSecondListView.requestFocus();
                return true;
            }
        }
        if (mFirstListView != null && mFirstListView.getVisibility() == View.VISIBLE) {
            if (mFirstListView.getAdapter().getItemCount() > 0) {
                mFirstListView.requestFocus();
                return true;
            }
        }
        return false;
    }

    private boolean llCollectHasFocus() {
        return mCollectBtn != null && mCollectBtn.hasFocus();
    }

    private boolean headVipLayoutHasFocus() {
        return mVipBtn != null && mVipBtn.hasFocus();
    }

    /**
     * Up moves into the header only from row 0 of a list, via the helpers. Up on an already
     * focused header button shakes it as the top edge.
     */
    private boolean handleKeyUp(KeyEvent event, boolean listShowed, boolean isFullScreen) {
        if (isFullScreen && !listShowed) {
            return mVideoViewContainer.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mRlHeader.getVisibility() == View.VISIBLE && (mCollectBtn != null && mCollectBtn.getVisibility() == View.VISIBLE)) {
                if (mCollectBtn.hasFocus()) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), mCollectBtn);
                    return true;
                }
                return headCollectLayoutRequestFocus();
            } else if (mVipBtn != null && mVipBtn.getVisibility() == View.VISIBLE) {
                if (mVipBtn.hasFocus()) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), mVipBtn);
                    return true;
                } else {
                    return headVipLayoutRequestFocus();
                }
            } else if (eduHanldKeyUp(event, listShowed, isFullScreen)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only for edu business in full screen with the list shown. Up on row 0 of either list shakes
     * and is consumed.
     */
    private boolean eduHanldKeyUp(KeyEvent event, boolean listShowed, boolean isFullScreen) {
        if (isFullScreen && CommonShortVideoUtil.isEduBusiness(mTypeCode) && listShowed) {
            if (mFirstListView != null && mFirstListView.hasFocus()
                    && mFirstListView.getCurrentSelectPosition() == 0) {
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), mFirstListView.findFocus());
                return true;
            }
            LogUtil.d(TAG, "handleKeyUp.mSecondListView.getSelectedPosition:", mSecondListView.getSelectedPosition());
            if (mSecondListView.hasFocus()
                    && mSecondListView.getSelectedPosition() == 0) {
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), mSecondListView.findFocus());
                return true;
            }
        }
        return false;
    }

    /**
     * The two branches exclude each other because they need listShowed false and true. Down in
     * bare full screen with no overlay or menu plays the next video.
     */
    private boolean handleKeyDown(KeyEvent event, boolean listShowed, boolean isFullScreen) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFullScreen && !listShowed
                    && !mVideoViewContainer.isOverlayShowing()
                    && !mVideoViewContainer.isShortVideoMenuShowing()) {
                ToastHelper.makeText(getContext(), "都不显示 切换下一集", 2000).show();
                mPresenter.playNextVideo(mPresenter.getVideoInfo());
                handled = true;
            }
            if (listShowed && mFirstListView != null && mFirstListView.getVisibility() == View.VISIBLE) {
                if (mSecondListView != null && mSecondListView.hasFocus()) {
                    int selectedPosition = mSecondListView.getSelectedPosition();
                    int itemCount = mSecondListAdapter.getItemCount();
                    // The selectedPosition >= 0 check keeps an empty list (count 0 gives -1) from
                    // matching a -1 selection.
                    if (selectedPosition >= 0 && selectedPosition == itemCount - 1) {
                        //选中，且在最后一个节点，下一个切换到下一个有数据的一级列表选项
                        handled = autoPlayNextCategory();
                    }
                }
            }
        }
        return handled;
    }

    /**
     * Searches forward from the selected first-list item for the next one whose videos list is
     * non-empty. A failed step resets toFLSelectedPos, so ending equal to the start means nothing
     * was found. Example: selected 2, 6 items, items 3 and 4 empty and 5 filled gives 5. With the
     * last item selected the loop never runs and false is returned.
     */
    private boolean autoPlayNextCategory() {
        final int fLSelectedPos = mFirstListView.getCurrentSelectPosition();
        final int maxFLItemCount = getItemCount();
        int toFLSelectedPos = fLSelectedPos;
        for (int i = fLSelectedPos; i < maxFLItemCount - 1; i++) {
            toFLSelectedPos = i + 1;
            ShortVideoShowBean bean = getItem(toFLSelectedPos);
            if (bean != null && bean.getVideos() != null && bean.getVideos().size() > 0) {
                //找到有数据的tab
                break;
            }
            toFLSelectedPos = fLSelectedPos;
        }
        //没找到有数据的一级列表项
        if (toFLSelectedPos == fLSelectedPos) {
            LogUtil.i(TAG, "autoPlayNextCategory|未找到下一个有数据的Tab");
            return false;
        }
        LogUtil.i(TAG, "autoPlayNextCategory|fLSelectedPos=", fLSelectedPos, " -> toFLSelectedPos=", toFLSelectedPos);
        // Set before the selection changes so code reacting to the new category can tell it was an
        // automatic move.
        mAutoPlayNextCategory = true;
        mFirstListView.scrollToPosition(toFLSelectedPos);
        if (isValidList(toFLSelectedPos)) {
            mFirstListView.setSelected(mSubList.get(toFLSelectedPos));
            if (mPresenter != null) {
                setTitlePlayAnim(mPresenter.getPlayingCategoryIndex(), mPresenter.getPlayingCategoryIndex() != toFLSelectedPos);
            }
        }
        // Both the old and the new position are redrawn so the selection mark moves from one to
        // the other.
        mFirstListAdapter.notifyItemChanged(fLSelectedPos);
        mFirstListAdapter.notifyItemChanged(toFLSelectedPos);
        mSecondListView.scrollToPosition(0);
        mSecondListView.requestFocus();
        return true;
    }

    private boolean handleKeyMenu(KeyEvent event, boolean listShowed, boolean isFullScreen) {
        boolean handled = false;
        if (isFullScreen && !listShowed) {
            showList(true);
            mJuToolBar.setVisibility(View.VISIBLE);
            handled = true;
        }
        return handled;
    }

    private boolean handleKeyBack(KeyEvent event, boolean listShowed, boolean isFullScreen) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && isFullScreen) {
            return handleFullScreenBackKeyEvent(listShowed);
        } else {
            return false;
        }
    }

    /**
     * Back in full screen is always consumed: the list is hidden first, then full screen is left,
     * and only then is the UI finished.
     */
    private boolean handleFullScreenBackKeyEvent(boolean listShowed) {
        if (listShowed) {
            hideAllViews();
        } else {
            // Without small-screen support, or in forced full-screen mode, back closes the UI
            // instead of shrinking.
            if (mPresenter.supportSmallScreen() && !mIsFullScreenMode) {
                notifyShortSelectorDataChanged();
                setWindowScreen();
                if (mPosterListView != null) {
                    // Posted so focus is restored after the switch back to the window layout is
                    // applied.
                    mPosterListView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mFocusedView != null) {
                                mFocusedView.requestFocus();
                            } else {
                                mPosterListView.requestFocus();
                            }
                        }
                    });
                }
                setCollectBtnVisible(View.VISIBLE);
                if (mJuToolBar != null) {
                    mJuToolBar.setVisibility(View.VISIBLE);
                }
            } else {
                finishUi();
            }
        }
        return true;
    }

    private boolean handleNotFullScreenBackKeyEvent() {
        finishUi();
        return true;
    }

    /**
     * Enter reaches the player only in full screen with no list shown; otherwise it is left
     * unconsumed.
     */
    private boolean handleFullScreenEnterKey(KeyEvent event, boolean listShowed, boolean isFullScreen) {
        return isFullScreen && !listShowed ? mVideoViewContainer.dispatchKeyEvent(event) : false;
    }

    /**
     * Only row 0 of either list hands focus to the VIP button.
     */
    private boolean headVipLayoutRequestFocus() {
        if (mSecondListView != null && mSecondListView.hasFocus()) {
            int position = mSecondListView.getSelectedPosition();
            LogUtil.i(TAG, "position", position);
            if (position == 0) {
                mVipBtn.requestFocus();
                return true;
            }
        } else if (mFirstListView != null && mFirstListView.hasFocus()) {
            int position = mFirstListView.getCurrentSelectPosition();
            LogUtil.i(TAG, "position", position);
            if (position == 0) {
                mVipBtn.requestFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * Prefers the textbook button over collect. Row 0 consumes up even if the header is hidden, so
     * focus stays put.
     */
    private boolean headCollectLayoutRequestFocus() {
        if (mSecondListView != null && mSecondListView.hasFocus()) {
            int position = mSecondListView.getSelectedPosition();
            LogUtil.i(TAG, "position", position);
            if (position == 0) {
                if (mRlHeader.getVisibility() == View.VISIBLE) {
                    if (mBtTextBook.getVisibility() == View.VISIBLE) {
                        mBtTextBook.requestFocus();
                    } else {
                        mCollectBtn.requestFocus();
                    }
                }
                return true;
            }
        } else if (mFirstListView != null && mFirstListView.hasFocus()) {
            int position = mFirstListView.getCurrentSelectPosition();
            LogUtil.i(TAG, "position", position);
            if (position == 0) {
                if (mRlHeader.getVisibility() == View.VISIBLE) {
                    if (mBtTextBook.getVisibility() == View.VISIBLE) {
                        mBtTextBook.requestFocus();
                    } else {
                        mCollectBtn.requestFocus();
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeVideoViewFromContainer() {
        LogUtil.i(TAG, "removeVideoViewFromContainer");
        mVideoViewContainer.removeVideoView();
    }

    @Override
    public void reAddVideoViewToContainer() {
        // Only re-attaches when the container has no video view, so the view is never added twice.
        if (mVideoViewContainer.getVideoView() == null) {
            LogUtil.i(TAG, "reAddVideoViewToContainer");
            mVideoViewContainer.setVideoView(mPresenter.getVideoView());
        }
    }

    @Override
    public void refreshDataButtonClick() {
        if (mPresenter != null) {
            LogUtil.i(TAG, "refreshDataButtonClick");
            // Reloads with the same fragment arguments the page was opened with.
            mPresenter.init(getArguments());
        }
    }
}
