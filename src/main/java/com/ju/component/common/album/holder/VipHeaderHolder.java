/*
 * Drives the VIP header row of an album page: a button under the album title and a
 * VipContentLayout below it. Both are configured from the AlbumBean's ButtonInfo and the account
 * login status. updateView takes the button text and jump parameters from ButtonInfo and then
 * calls fixStatus. For a logged-in user fixStatus shows the content layout; otherwise it hides the
 * layout and puts the guest words on the button. When not logged in, a button click opens the
 * account page. When logged in, the click parses jumpParams as JSON and opens either a
 * TransParentDialog or an app. The button's key handling keeps focus on the button for left, right
 * and up, each with a shake, and searches downward in the parent RecyclerView for the next focus.
 */
package com.ju.component.common.album.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.album.dialog.TransParentDialog;
import com.ju.component.common.album.template.sevenvip.VipContentLayout;
import com.ju.component.common.baseImp.bean.AlbumBean;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysonline.topic.entity.ButtonInfo;
import com.ju.uilib.widget.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP Header 控制.
 */
public class VipHeaderHolder extends AlbumBaseTitleHolder {

    private static final String TAG = "VipHeaderHolder";

    private AlbumBean info;

    /**
     * 专辑标题下方显示开通会员的按钮
     */
    private TextView mButtonView;

    private VipContentLayout vipContentLayout;

    /**
     * Button data from the latest bound AlbumBean; when it is null, updateView hides the button
     * and the content layout.
     */
    ButtonInfo mButtonInfo;

    /**
     * Filled from getToastInfo() only when the button text is non-empty; the click listener reads
     * it as a JSON string.
     */
    String jumpParams;

    /**
     * Shown on the button when not logged in or when the status is unknown. The constructor sets a
     * default, and a non-empty getGuestWords() replaces it.
     */
    String guestWords = "";

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            ViewUtils.beginScaleAnimate(view, b);
        }
    };

    /**
     * When the root layout gains focus, focus is passed on to the button, so the header is always
     * entered through it.
     */
    private View.OnFocusChangeListener mHeaderHocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            if (b && mButtonView != null) {
                mButtonView.requestFocus();
            }
        }
    };

    /**
     * Set by fixStatus: true only for status 1 and false for 0; any other status leaves it
     * unchanged.
     */
    private boolean isLogin = false;

    private boolean mHasRegisted = false;

    private Context mContext;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_vip_title) {
                if (!isLogin) {
                    //登录
                    AccountManager.getInstance().startHisenseAccountPage(mContext, null);
                } else {
                    if (TextUtils.isEmpty(jumpParams)) {
                        ToastHelper.makeText(mContext, "跳转遇到问题", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // A parse failure is only printed. jsonObject then stays null and startUpType
                    // stays 0, so the raw string goes to StartAppUtil.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jumpParams);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String starUpAlbum = null, vipAlbum = null;
                    int startUpType = 0;
                    if (jsonObject != null) {
                        startUpType = jsonObject.optInt("startupType");
                        vipAlbum = jsonObject.optString("vipAlbumTitle");
                        starUpAlbum = jsonObject.optString("vipAlbumContent");
                    }
                    // Example: {"startupType":1001,...} opens the dialog with titles in the order
                    // vipAlbumTitle, vipAlbumContent, and a missing key gives an empty string from
                    // optString. Any other type starts an app with the raw jumpParams.
                    if (startUpType == 1001) {
                        String[] albumTitles = new String[]{vipAlbum, starUpAlbum};
                        // The item view's context must be an Activity, or this cast throws.
                        TransParentDialog.sCreateTransParentDialog((Activity) mContext, albumTitles);
                    } else if (!TextUtils.isEmpty(jumpParams)) {
                        StartAppUtil.startApp(mContext, jumpParams, false);
                    } else {
                        ToastHelper.makeText(mContext, "跳转遇到问题", Toast.LENGTH_LONG).show();
                    }
                }

            }
        }
    };

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Key-up and other actions return false so default handling continues.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) return false;
            // Left and right are consumed with a horizontal shake, so focus cannot leave the
            // button sideways.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && view.getId() == R.id.btn_vip_title) {
                Animation shake = AnimationUtils.loadAnimation(view.getContext(), R.anim.shake_x);
                view.startAnimation(shake);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && view.getId() == R.id.btn_vip_title) {
                Animation shake = AnimationUtils.loadAnimation(view.getContext(), R.anim.shake_y);
                view.startAnimation(shake);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && view.getId() == R.id.btn_vip_title) {
                FocusFinder finder = FocusFinder.getInstance();
                // The item view's parent must be a RecyclerView, or the cast throws.
                RecyclerView recyclerView = (RecyclerView) itemView.getParent();
                // 搜索比 itemView 靠下面的最近的焦点
                Rect rect = new Rect(200, view.getTop() + 10 + view.getHeight(), 210, view.getTop() + 15 + view.getHeight());
                // Example: a button with top 40 and height 60 gives the rect (200, 110, 210, 115),
                // a 10 by 5 strip starting 10 below the button's bottom edge at 100. If nothing
                // focusable is found, false lets the normal focus search take the key.
                View v = finder.findNextFocusFromRect(recyclerView, rect, View.FOCUS_DOWN);
                if (v == null) {
                    return false;
                }
                v.requestFocus();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Scrolls the list back to the first position but still returns false, so the key
                // is not consumed.
                RecyclerView recyclerView = (RecyclerView) itemView.getParent();
                recyclerView.scrollToPosition(0);
            }
            return false;
        }
    };

    /**
     * mContext is the item view's context, which the click listener later uses to show toasts,
     * open pages or cast to Activity.
     */
    public VipHeaderHolder(View itemView, IAlbumContract.IAlbumPresenter presenter) {
        super(itemView);
        mContext = itemView.getContext();
        mButtonView = itemView.findViewById(R.id.btn_vip_title);
        mButtonView.setBackground(CommonStyleHelper.getInstance().getButtonBackgroundSelector2());
        mButtonView.setOnFocusChangeListener(focusChangeListener);
        mButtonView.setOnClickListener(clickListener);
        mButtonView.setOnKeyListener(keyListener);
        vipContentLayout = itemView.findViewById(R.id.vip_content_view);
        guestWords = "去登录会员";
        itemView.findViewById(R.id.vip_root_layout).setOnFocusChangeListener(mHeaderHocusChangeListener);
    }

    /**
     * info must be an AlbumBean or the cast throws. The visibility set from ButtonInfo can be
     * overridden by fixStatus. Example: with a null ButtonInfo and status 0, the button is first
     * made INVISIBLE, then fixStatus gives it the guest words and makes it VISIBLE again.
     */
    @Override
    public void updateView(IShowInfo info, int bliningPos) {
        if (info == null) {
            return;
        }
        this.info = (AlbumBean) info;
        mButtonInfo = this.info.getButtonInfo();
        if (null == mButtonInfo) {
            mButtonView.setVisibility(View.INVISIBLE);
            vipContentLayout.hideView();
        } else {
            if (!TextUtils.isEmpty(mButtonInfo.getGuestWords())) {
                guestWords = mButtonInfo.getGuestWords();
            }
            if (TextUtils.isEmpty(mButtonInfo.getButtonText())) {
                mButtonView.setVisibility(View.INVISIBLE);
                vipContentLayout.hideView();
            } else {
                jumpParams = mButtonInfo.getToastInfo();
                mButtonView.setText(mButtonInfo.getButtonText());
                mButtonView.setVisibility(View.VISIBLE);
                vipContentLayout.showView();
            }
        }
        fixStatus(AccountManager.getInstance().getLoginStatus(), true);
    }

    /**
     * Status 1 is handled as logged in and 0 as logged out. Any other value shows the same views
     * as 0 but does not change isLogin, so a click still follows the last known state.
     */
    private void fixStatus(int isloginstatus, boolean isHideRegistView) {
        Log.d(TAG, "fixStatus: isLogin" + isloginstatus);
        if (isloginstatus == 1) {
            isLogin = true;
            // The layout is made VISIBLE first; showView or hideView then decides what it shows.
            vipContentLayout.setVisibility(View.VISIBLE);
            if (null != mButtonInfo && !TextUtils.isEmpty(mButtonInfo.getButtonText())) {
                mButtonView.setText(mButtonInfo.getButtonText());
                mButtonView.setVisibility(View.VISIBLE);
                vipContentLayout.showView();
            } else {
                vipContentLayout.hideView();
            }
        } else if (isloginstatus == 0) {
            isLogin = false;
            // For status 0 the layout is GONE and the button always shows the guest words,
            // whatever ButtonInfo holds.
            vipContentLayout.setVisibility(View.GONE);
            mButtonView.setText(guestWords);
            mButtonView.setVisibility(View.VISIBLE);
        } else { //未知原因没有获取到登录状态
            LogUtil.w(TAG, "fixStatus: invalid");
            vipContentLayout.setVisibility(View.GONE);
            mButtonView.setText(guestWords);
            mButtonView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getCardView() {
        return null;
    }
}
