/*
 * Shows a TV-side screen where a QR code for binding a device is fetched and drawn, and the list
 * of already-bound devices is loaded, shown and unbound item by item. Each network action goes
 * through BusinessLogicManager to the same logic class, tagged with a request code: 6 for the QR
 * code, 12 for the bound list and 13 for unbinding. One shared ICallback sorts the results by that
 * code. While the screen lives, the bound list is polled: each list result or list failure
 * schedules another list request five seconds later on a main-thread Handler. Destroying the
 * screen clears that Handler so polling stops.
 */
package com.ju.component.member.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ju.component.member.entity.BarrangeMobileData;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.component.member.entity.BindingDevicesListResponse;
import com.ju.component.member.ui.base.R;
import com.ju.control.button.JuButton;
import com.ju.feedback.toast.JuToast;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.uibase.base.IPresenter;
import com.ju.view.base.ThemeUtils;
import com.ju.view.loading.UnifiedLoadingView;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the adapter's removal listener, so an unbind click in the list turns into a request with
 * code 13 built in removeItemData.
 */
public class MemberBindTVActivity extends MVPBaseActivity implements BindingAndUntyingAdapter.IRemoveItemData {
    private static final String TAG = "BindingAndUntyingTVActi";

    public static final int REQUEST_CODE = 10002;
    /**
     * Delay in milliseconds before the bound list is requested again, 5 * 1000 = 5000, so polling
     * runs about every five seconds.
     */
    private static final int REFRESH_DELAY = 5 * 1000;
    /**
     * Message what-value that the Handler maps to a bound-list refresh; it is also the key used to
     * cancel a pending refresh.
     */
    private static final int REFRESH_TAG = 1;

    private UnifiedLoadingView mLoadingView;
    private ImageView mQrCode;      //二维码
    private ImageView mQrLoadingView;
    private RelativeLayout mRefreshQRLayout;
    private JuButton mRefreshQR;
    private VerticalGridView mGridView;
    private GridLayoutManager mLayoutManager;
    private BindingAndUntyingAdapter mAdapter;
    /**
     * One column, so the grid behaves as a vertical list.
     */
    private int GRID_COLUMN_SIZE = 1;
    private ConstraintLayout.LayoutParams layoutParams;
    private LinearLayout mNoDataLayout;

    /**
     * Bound to the main looper, so the delayed refresh and the UI work that follows run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_TAG) {
                getBindData();
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "onActivityResult:", requestCode, "-------", resultCode);
        // Only REQUEST_CODE is handled: success reloads both the QR code and the list, and any
        // other result closes the screen.
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    initData();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        // The theme is set before setContentView so the inflated layout picks up the light or dark
        // platform style.
        super.onCustomCreate(savedInstanceState);
        ThemeUtils.setTheme(this, JuThemeInitHelper.isLightTheme() ? R.style.JuBaseTheme_Light_Platform : R.style.JuBaseTheme_Platform);
        setContentView(R.layout.member_activity_binding_and_untying_tv);
        initView();
        // The data load starts right after the views exist, because the callbacks touch the
        // loading view, grid and QR views.
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Stops the QR spinner animation when the screen is no longer visible; the cast needs the
        // view's background to be an AnimationDrawable.
        LogUtil.i(TAG, "onStop");
        ((AnimationDrawable) mQrLoadingView.getBackground()).stop();
        super.onStop();
    }


    private void initView() {
        mLoadingView = findViewById(R.id.page_loading);
        // The full-page loading view stays up until the first callback of any kind hides it.
        mLoadingView.setVisibility(View.VISIBLE);
        mQrCode = findViewById(R.id.image_qr);
        mGridView = findViewById(R.id.binding_and_untying_recyclerView);
        mAdapter = new BindingAndUntyingAdapter(this, this);
        mGridView.setNumColumns(GRID_COLUMN_SIZE);
        mGridView.setAdapter(mAdapter);
        mNoDataLayout = findViewById(R.id.binding_and_untying_nodata_layout);
        mQrLoadingView = findViewById(R.id.binding_qr_loading);

        ((AnimationDrawable) mQrLoadingView.getBackground()).start();
        mRefreshQRLayout = findViewById(R.id.refresh_qr);
        // The refresh button is hidden at first and is shown only when the QR request fails or
        // returns an empty url.
        mRefreshQRLayout.setVisibility(View.GONE);
        mRefreshQR = findViewById(R.id.bn_refresh_qr);
        mRefreshQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getQrcode();
            }
        });
    }


    /**
     * Sends the QR request and then the list request; they run separately, so their callbacks may
     * come back in either order.
     */
    private void initData() {
        getQrcode();
        getBindData();
    }


    private void getQrcode() {
        LogUtil.i(TAG, "getQrcode");
        // On a retry, brings back the QR spinner that an earlier result or failure hid, and
        // restarts its animation.
        if(mQrLoadingView != null && mQrLoadingView.getVisibility() == View.GONE){
            mQrLoadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mQrLoadingView.getBackground()).start();
        }

        if(mRefreshQRLayout != null && mRefreshQRLayout.getVisibility() == View.VISIBLE){
            mRefreshQRLayout.setVisibility(View.GONE);
        }


        try {
            Map<String, String> map = new HashMap<>();
            // The QR request carries a single parameter, type set to "1".
            map.put("type", "1");
            BusinessLogicManager.getInstance(this).get("com.ju.component.member.bind.BingDeviceLogic", new BusinessRequest(6, map, null, mHandler, iCallback));
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    private void getBindData() {
        LogUtil.i(TAG, "getBindData");
        try {
            // The list request sends no parameters; its result arrives in iCallback under code 12.
            BusinessLogicManager.getInstance(this).get("com.ju.component.member.bind.BingDeviceLogic", new BusinessRequest(12, null, null, mHandler, iCallback));
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by all three request codes; the code read from the request decides which handler
     * runs, and a null request is ignored.
     */
    ICallback iCallback = new ICallback() {
        @Override
        public void onSuccess(Object result, IRequest request) {
            LogUtil.i(TAG, "onSuccess");
            if(request == null) return;
            mLoadingView.setVisibility(View.GONE);
            switch (request.getRequestCode()) {
                //获取绑定二维码
                case 6:
                    // dealUserV returns true only when the response holds a url object whose url
                    // is empty; that case is sent down the failure path so the refresh button
                    // appears.
                    if (dealUserV(result))
                        onFailure(0, "", request);
                    break;
                //获取已经绑定设备的列表信息
                case 12:
                    dealBindData(result);
                    break;
                //解绑设备
                case 13:
                    // Unbinding counts as done only for a BaseRespnose with result code 0, which
                    // triggers a list reload; any other result shows the unbind-failed toast.
                    if (result instanceof BaseRespnose) {
                        LogUtil.i(TAG, "onSuccess unBinding BaseRespnose");
                        if (((BaseRespnose) result).getResultCode() == 0) {
                            getBindData();
                        } else {
                            JuToast.showToast(MemberBindTVActivity.this, getResources().getString(R.string.member_uibase_account_unbinding_fail), 2000);
                        }
                    } else {
                        JuToast.showToast(MemberBindTVActivity.this, getResources().getString(R.string.member_uibase_account_unbinding_fail), 2000);
                    }
                    break;
            }
        }

        @Override
        public void onProgress(Object obj, IRequest request) {
        }

        @Override
        public void onFailure(int error, String msg, IRequest request) {
            // Hides the page loader on failure too, so the screen is never left covered by it.
            mLoadingView.setVisibility(View.GONE);
            LogUtil.d(TAG, "onFailure =", (request == null) ? "request == null" : request.getRequestCode());
            dealBindFailure(request);
        }
    };

    @Override
    public void removeItemData(BindingDevicesListResponse.BindingDevices data, int position) {
        LogUtil.i(TAG, "removeItemData");
        try {
            Map<String, String> map = new HashMap<>();
            // A null or empty openid is sent as an empty string, so the map never holds null.
            map.put("openId", TextUtils.isEmpty(data.openid) ? "" : data.openid);
            // The item position goes in as the request's third argument next to the openId map.
            BusinessLogicManager.getInstance(this).get("com.ju.component.member.bind.BingDeviceLogic", new BusinessRequest(13, map, position, mHandler, iCallback));
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    private void showNoData() {
        mGridView.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.VISIBLE);
    }

    private void hiddenNoData() {
        mGridView.setVisibility(View.VISIBLE);
        mNoDataLayout.setVisibility(View.GONE);
    }

    /**
     * Failures are split by request code: a list failure shows the empty state and still schedules
     * the next poll, an unbind failure shows a toast, and a QR failure swaps the spinner for the
     * focused refresh button.
     */
    private void dealBindFailure(IRequest request) {
        if (request != null && request.getRequestCode() == 12) {
            showNoData();
            // Removing the pending refresh first keeps at most one refresh message queued, even
            // when several results or failures arrive.
            mHandler.removeMessages(REFRESH_TAG);
            mHandler.sendEmptyMessageDelayed(REFRESH_TAG, REFRESH_DELAY);
        } else if (request != null && request.getRequestCode() == 13) {
            JuToast.showToast(MemberBindTVActivity.this, getResources().getString(R.string.member_uibase_account_unbinding_fail), 2000);
        } else if (request != null && request.getRequestCode() == 6) {
            if(mQrLoadingView.getVisibility() == View.VISIBLE){
                mQrLoadingView.setVisibility(View.GONE);
                ((AnimationDrawable) mQrLoadingView.getBackground()).stop();
            }
            mRefreshQRLayout.setVisibility(View.VISIBLE);
            // Focus moves to the refresh button so a remote-control user can press it right away.
            mRefreshQR.requestFocus();
        }
    }

    /**
     * Any result that is not a non-empty device list shows the empty-state layout; in every case
     * the next poll is scheduled at the end.
     */
    private void dealBindData(Object obj) {
        if (obj instanceof BindingDevicesListResponse) {
            LogUtil.i(TAG, "onSuccess BindingDevicesListResponse");
            List<BindingDevicesListResponse.BindingDevices> data = ((BindingDevicesListResponse) obj).data;
            if (data != null && data.size() > 0) {
                LogUtil.i(TAG, "onSuccess MyAndMoreHallInfoResponse title is not null");
                layoutParams = (ConstraintLayout.LayoutParams) mGridView.getLayoutParams();
                // The top margin shrinks as the list grows: one device uses dimen_360, two use
                // dimen_210, three or more use dimen_0; the left margin is always dimen_218, so
                // short lists sit lower on the screen.
                if(data.size() == 1)
                    layoutParams.setMargins(
                            getResources().getDimensionPixelOffset(R.dimen.dimen_218),
                            getResources().getDimensionPixelOffset(R.dimen.dimen_360),
                            getResources().getDimensionPixelOffset(R.dimen.dimen_0),
                            getResources().getDimensionPixelOffset(R.dimen.dimen_0));
                else if(data.size() == 2){
                    layoutParams.setMargins(
                            getResources().getDimensionPixelOffset(R.dimen.dimen_218),
                            getResources().getDimensionPixelOffset(R.dimen.dimen_210),
                            getResources().getDimensionPixelOffset(R.dimen.dimen_0),
                            getResources().getDimensionPixelOffset(R.dimen.dimen_0));
                }else if(data.size() >= 3){
                    layoutParams.setMargins(
                            getResources().getDimensionPixelOffset(R.dimen.dimen_218),
                            getResources().getDimensionPixelOffset(R.dimen.dimen_0),
                            getResources().getDimensionPixelOffset(R.dimen.dimen_0),
                            getResources().getDimensionPixelOffset(R.dimen.dimen_0));
                }
                // The changed margins take effect only once the params are set back on the view.
                mGridView.setLayoutParams(layoutParams);
                mAdapter.setData(data);
                hiddenNoData();
            } else {
                showNoData();
            }
        } else {
            showNoData();
        }
        // Runs after both the success and empty branches, which keeps polling going whether or not
        // devices were found.
        mHandler.removeMessages(REFRESH_TAG);
        mHandler.sendEmptyMessageDelayed(REFRESH_TAG, REFRESH_DELAY);
    }

    /**
     * Returns true only for an empty url; when the data is not BarrangeMobileData or holds no url
     * object, it returns false without changing the QR views, so the spinner stays up.
     */
    private  boolean dealUserV(Object data) {
        if (data instanceof BarrangeMobileData) {
            BarrangeMobileData.BarrangeUrl barrangeUrl = ((BarrangeMobileData) data).data;
            if (barrangeUrl != null) {
                LogUtil.i(TAG, "barrangeUrl =" , barrangeUrl);
                if (TextUtils.isEmpty(barrangeUrl.url)) {
                    return true;
                }
                if(mQrLoadingView.getVisibility() == View.VISIBLE){
                    mQrLoadingView.setVisibility(View.GONE);
                    ((AnimationDrawable) mQrLoadingView.getBackground()).stop();
                }

                if(mRefreshQRLayout.getVisibility() == View.VISIBLE){
                    mRefreshQRLayout.setVisibility(View.GONE);
                }

                // The image at the url is loaded as a bitmap and used as the QR logo; if the load
                // fails, the QR code is still drawn from the url, with no logo.
                GlideUtils.loadImageWithTargetAsBitmap(MemberBindTVActivity.this, barrangeUrl.url, 0, 0, 0, new ICustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        setQrCode(barrangeUrl.url, null);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        setQrCode(barrangeUrl.url, resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
        }
        return false;
    }

    private void setQrCode(String url, Bitmap logo) {
        if (!TextUtils.isEmpty(url)) {
            // Encodes the url into a square QR bitmap whose width and height both come from
            // dimen_514, with the logo passed through when it is not null.
            Bitmap bitmap = QrUtils.createQRCodeWithThin(url, getResources().getDimensionPixelSize(com.ju.component.member.ui.base.R.dimen.dimen_514), getResources().getDimensionPixelSize(com.ju.component.member.ui.base.R.dimen.dimen_514), logo);
            // The image view is shown only when encoding returned a bitmap, so a failed encode
            // leaves the earlier state unchanged.
            if (bitmap != null) {
                mQrCode.setImageBitmap(bitmap);
                mQrCode.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        // Clears every pending message, including the queued list refresh, so no request starts
        // after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        // No presenter is used; all requests go straight through BusinessLogicManager.
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events are reported to the Matrix trace interceptor before normal dispatch, and the
        // return value of the normal dispatch is passed on unchanged.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are reported to the Matrix method-trace proxy after the normal handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }

}
