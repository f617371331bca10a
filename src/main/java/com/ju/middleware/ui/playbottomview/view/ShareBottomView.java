/*
 * Bottom-menu row with two share entries: one calls UtilTools.shareContent, and the Weibo one
 * forwards to the menu listener. setData stores the listener and shows the Weibo entry only when
 * the play-set data marks the content as coming from a Weibo post. Focused entries are scaled
 * through ViewUtils, and a down-key press can be handed to an optional key listener.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.uitemplate.util.UtilTools;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

class ShareBottomView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
    private static final String TAG = "ShareBottomView";

    private Context mContext;

    private LinearLayout mQinyouquanShare;

    private LinearLayout mWeiboShare;

    private IPlayerMenuListener mListener;

    /**
     * 按键处理
     */
    private BottomKeyListener mKeyListener;

    public ShareBottomView(Context context) {
        this(context, null);
    }

    public ShareBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Children take focus before this layout, and clipping is off so that scaled entries can
        // draw past the row bounds.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setGravity(Gravity.BOTTOM);
        setClipChildren(false);
        setClipToPadding(false);
        MdCommonResourceManager.inflate(mContext, R.layout.mdex_ui_share_bottom_view, this);
        mQinyouquanShare = (LinearLayout) findViewById(R.id.ll_share_qinyouquan);
        mWeiboShare = (LinearLayout) findViewById(R.id.ll_share_weibo);
        mQinyouquanShare.setOnClickListener(this);
        mWeiboShare.setOnClickListener(this);

        mQinyouquanShare.setOnFocusChangeListener(this);
        mWeiboShare.setOnFocusChangeListener(this);
    }

    public void setData(ScreenFullBottomDataInfo screenFullBottomDataInfo, IPlayerMenuListener listener) {
        mListener = listener;
        // Without data or playSetDataInfo, the Weibo entry keeps its current visibility.
        if (screenFullBottomDataInfo != null && screenFullBottomDataInfo.playSetDataInfo != null) {
            boolean isWeiboFllow = screenFullBottomDataInfo.playSetDataInfo.isFromWBlog;
            mWeiboShare.setVisibility(isWeiboFllow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_share_qinyouquan) {
            UtilTools.shareContent(mContext);
        } else if (viewId == R.id.ll_share_weibo) {
            // With no listener set, a Weibo click does nothing.
            if (mListener != null) {
                mListener.menuItemWeiboShareClick();
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ViewUtils.scaleView(v, hasFocus);
    }

    public void setKeyListener(BottomKeyListener keyListener) {
        this.mKeyListener = keyListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the press of DPAD_DOWN is diverted, and only when a key listener is set. Its return
        // value decides whether the event counts as handled, and super never sees that press. The
        // release and every other key take the normal path.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (mKeyListener != null) {
                return mKeyListener.onDownKeyEvent();
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
