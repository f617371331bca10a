/*
 * Shows either a loading indicator or an error panel on the search screen. The error panel lives
 * in a ViewStub, is inflated on the first showError call, and is then kept and toggled by
 * showProgress and showError. showError chooses an image, a message and whether a button is shown,
 * checking network state first and then the error code, and it may move focus to that button. Key
 * and focus listeners on the button hand focus back to the input through the hosting activity,
 * shake the button on blocked directions, and open network settings on the center key.
 */
package com.ju.component.search.unified.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.search.imp.R;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.utils.FocusUtils;
import com.ju.component.search.unified.utils.Utils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.middleware.helper.jump.out.JumpSystemPage;
import com.ju.middleware.ui.uitemplate.view.FocusButton;
import com.ju.view.loading.UnifiedLoadingView;

public class SearchTipView extends RelativeLayout {
    private static final String TAG = SearchTipView.class.getSimpleName();
    private LinearLayout mErrorTipLayout;
    private UnifiedLoadingView mProgressBar;
    private TextView mTipView;
    private FocusButton mSetView;
    private ImageView mFailImageView;//搜索失败图片
    private ViewStub mErrorViewStub;
    private UnifiedSearchActivity activity;

    public SearchTipView(Context context) {
        super(context);
        init();
    }

    public SearchTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_cmp_unifiedsearch_search_tip, this);
        // Casting the context means construction throws ClassCastException unless the context is
        // the UnifiedSearchActivity itself, not a wrapper around one.
        activity = (UnifiedSearchActivity) getContext();
        // Turning off clipping lets children draw outside this view's bounds and padding area.
        setClipToPadding(false);
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views are looked up only here, so showProgress and showError need this callback to
        // have run first, or they dereference null fields.
        mProgressBar = (UnifiedLoadingView) findViewById(R.id.progress_layout);
        mErrorViewStub = (ViewStub) findViewById(R.id.viewstub_error_tip);
    }

    /**
     * Before the first showError the error layout has not been inflated, so there is nothing to
     * hide and only the loader changes.
     */
    public void showProgress() {
        mProgressBar.setVisibility(VISIBLE);
        if (mErrorTipLayout != null) {
            mErrorTipLayout.setVisibility(GONE);
        }
    }

    public void showError(int dataErrorType, boolean isKeyBoardCoverStatus) {
        mProgressBar.setVisibility(GONE);
        LogUtil.i(TAG, "showError: ", activity != null && !activity.isFinishing(), ", errorCode = ", dataErrorType);
        // A ViewStub can be inflated only once, so the inner views are looked up and the listeners
        // attached on the first call, and later calls reuse them.
        if (mErrorTipLayout == null) {
            View errorTipLayout = mErrorViewStub.inflate();
            mErrorTipLayout = (LinearLayout) errorTipLayout.findViewById(R.id.error_tip_view);
            mTipView = (TextView) errorTipLayout.findViewById(R.id.tip_view);
            mSetView = (FocusButton) errorTipLayout.findViewById(R.id.set_button);
            mSetView.setBackground(FocusUtils.getButtonBackgroundSelector(getContext()));
            mFailImageView = errorTipLayout.findViewById(R.id.load_failed_image);
            mSetView.setOnFocusChangeListener(focusChangeListener);
            mSetView.setOnKeyListener(keyListener);
        }
        String text = null;
        // The panel becomes visible even while the activity is finishing, but in that case its
        // image, text and focus are left unchanged.
        mErrorTipLayout.setVisibility(VISIBLE);
        if (activity != null && !activity.isFinishing()) {//防止出现不必要的crash
            mFailImageView.setVisibility(View.VISIBLE);
            boolean isNetConnect = NetworkUtil.isNetConnect(getContext());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFailImageView.getLayoutParams();
            // The image is reset to a dimen_280 square on every call because two branches below
            // shrink it to dimen_256; without this reset, a later error would keep the smaller
            // size.
            params.width = getResources().getDimensionPixelOffset(R.dimen.dimen_280);
            params.height = params.width;
            mFailImageView.setLayoutParams(params);
            // Lost connectivity takes priority over any error code: with no network, even code
            // 903001 shows the network message and the visible settings button.
            if (!isNetConnect) {//无法连接上网络
                text = getResources().getString(R.string.search_cmp_unified_search_tip_network);
                mFailImageView.setImageResource(R.drawable.search_imp_failed_image);
                mSetView.setVisibility(View.VISIBLE);
            } else if (dataErrorType == 903001) {
                LogUtil.i(TAG, "showError: DATA_ERROR_NO_DATA");
                mFailImageView.setImageResource(R.drawable.search_cmp_search_failed);
                text = getResources().getString(R.string.search_cmp_unified_search_tip_no_data);
                mSetView.setVisibility(View.GONE);
            } else if (dataErrorType == 903002) {
                // 好友推荐请求无数据
                LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) mFailImageView.getLayoutParams();
                imgParams.width = getResources().getDimensionPixelOffset(R.dimen.dimen_256);
                imgParams.height = getResources().getDimensionPixelOffset(R.dimen.dimen_256);
                mFailImageView.setLayoutParams(imgParams);
                mFailImageView.setImageResource(R.drawable.search_cmp_unified_user_search_not_found);
                text = getResources().getString(R.string.search_cmp_unified_search_tip_no_data_for_user_recommend);
                mSetView.setVisibility(View.GONE);
            } else if (dataErrorType == 904001) {
                LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) mFailImageView.getLayoutParams();
                imgParams.width = getResources().getDimensionPixelOffset(R.dimen.dimen_256);
                imgParams.height = getResources().getDimensionPixelOffset(R.dimen.dimen_256);
                mFailImageView.setLayoutParams(imgParams);
                mFailImageView.setImageResource(R.drawable.search_cmp_unified_user_search_not_found);
                text = getResources().getString(R.string.search_cmp_unified_search_tip_exact_search_notice);
                mSetView.setVisibility(View.GONE);
            } else {
                // Any code not matched above, including 0, gets the generic failure image and
                // text.
                mFailImageView.setImageResource(R.drawable.search_cmp_search_failed);
                // 搜索失败
                text = getResources().getString(R.string.search_cmp_unified_search_tip_failed);
                mSetView.setVisibility(View.GONE);
            }
            mTipView.setText(text);
            //如果被KeyBoard覆盖，不请求焦点
            if (!isKeyBoardCoverStatus && mSetView.getVisibility() == VISIBLE) {
                // Focus moves 100 ms later, and only when the button is visible and the keyboard
                // is not covering; in practice that means only the no-network case.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSetView.requestFocus();
                    }
                }, 100);
            }
        }
    }

    /**
     * Only ACTION_DOWN is handled, so key-up events return false. Down and right always shake the
     * view and consume the key. Up does the same only on set_button and otherwise returns false.
     * Left and back return whatever focusToInput(keyCode, 2) returns. Center opens network
     * settings only for set_button but consumes the key for any view.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (v.getId() == R.id.set_button) {
                            Utils.shakeVertical(v);
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        Utils.shakeVertical(v);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        return activity.focusToInput(keyCode, 2);
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        Utils.shakeHorizontal(v);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        if (v.getId() == R.id.set_button) {
                            JumpSystemPage.getInstance().openNetSettings(getContext(), false);
                        }
                        return true;
                    case KeyEvent.KEYCODE_BACK:
                        return activity.focusToInput(keyCode, 2);
                }
            }
            return false;
        }
    };

    private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Utils.scaleFocus(v, hasFocus);
        }
    };

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
    }
}
