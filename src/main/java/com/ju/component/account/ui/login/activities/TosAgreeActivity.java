/*
 * Shows the terms-of-service and privacy-policy text on a D-pad screen that has two tab labels
 * above one scrollable text area. On create it picks the starting tab from an intent extra or a
 * tile sub type code. It then reads cached text files through AThreadPoolUtil, and if either file
 * is empty it gets URLs from CacheManager or a protocol request and downloads them with
 * HiDownloader. Downloads land under temporary names, are renamed in onDownloadStatusChanged, and
 * their text is posted to the UI through mHandler. Key handling moves focus between the tabs and
 * the content, and mLastView records which tab's text is shown.
 */
package com.ju.component.account.ui.login.activities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.apk.entity.ProtocolReply;
import com.ju.component.account.apk.tools.CacheManager;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.component.account.utils.AThreadPoolUtil;
import com.ju.component.account.utils.AccountUtils;
import com.ju.component.account.utils.SDKUtils;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.download.DownloadListener;
import com.ju.lib.download.DownloadPara;
import com.ju.lib.download.HiDownloader;
import com.ju.lib.download.core.DownloadData;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.io.File;

/**
 * Implements DownloadListener so download progress comes back here. It is registered in
 * onCustomCreate and removed in onCustomDestroy.
 */
public class TosAgreeActivity extends AccountShakeActivity implements DownloadListener {

    private static final String TAG = "TosAgreeActivity";
    /**
     * A launch tile whose sub type code equals this value opens the screen on the privacy tab,
     * even without the show_privacy extra.
     */
    private static final String SUB_TYPE_CODE = "8003223";
    private ConstraintLayout mRootContainer;
    private JuToolBar mJuToolBar;
    private TextView mAgereeTxt;
    private View mAgereeView;
    private TextView mPrivicyTxt;
    private View mPrivicyView;
    private TextView mContentTxt;
    private ScrollView mScrollView;
    private HiDownloader mDownloader;
    /**
     * Both content strings are written from pool tasks and download callbacks and read by the
     * focus listeners. They stay null until loaded, so a tab focused before loading shows empty
     * text.
     */
    private String mTosContent;
    private String mPpContent;
    private boolean isShowPp;
    /**
     * The tab whose document is on screen. It decides which string setProtContent and
     * resetProctContent display, and which tab gets focus when Up leaves the content at its top.
     */
    private TextView mLastView;
    /**
     * These four URLs are saved by downloadAction so onDownloadStatusChanged can tell which
     * document a finished download belongs to by comparing URLs.
     */
    private String mPpUrl;
    private String mTosUrl;
    private String mDefPpUrl;
    private String mDefTosUrl;

    @Override
    protected IPresenter createPresenter(Context context) {
        // No presenter is used; all logic lives in this activity.
        return null;
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);

        setContentView(R.layout.account_dialog_login_user_agree);

        // Defaults to false, so the terms tab is the fallback.
        isShowPp = getIntent().getBooleanExtra("show_privacy", false);
        TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(getIntent());
        if (tileShowBean != null && SUB_TYPE_CODE.equals(tileShowBean.getSubTypeCode())) {
            isShowPp = true;
        }
        LogUtil.i(TAG, "isShowPp is", isShowPp);
        initView();
        // The listener is added before updateTosPpData can start any download, so no status change
        // is missed.
        mDownloader = new HiDownloader(mContext);
        mDownloader.addDownloadListener(this);
        if (isShowPp) {
            // mLastView must be set before updateTosPpData, because setProtContent posts nothing
            // while it is null and the loading dialog would then stay up.
            mLastView = mPrivicyTxt;
            // 显示隐私政策
            mAgereeView.setVisibility(View.GONE);
            mPrivicyView.setVisibility(View.VISIBLE);
            mPrivicyTxt.requestFocus();
        } else {
            mLastView = mAgereeTxt;
            // 显示用户协议
            mAgereeView.setVisibility(View.VISIBLE);
            mPrivicyView.setVisibility(View.GONE);
            mAgereeTxt.requestFocus();
        }
        // Every file path below is built from sFilePath, so it is filled from the app's files
        // directory when empty. If it stays empty, the paths begin with the separator alone.
        if (TextUtils.isEmpty(AccountUtils.sFilePath)) {
            if (getApplication() != null && getApplication().getFilesDir() != null) {
                AccountUtils.sFilePath = getApplication().getFilesDir().getPath();
            }
        }
        LogUtil.d(TAG, "sFilePath is ", AccountUtils.sFilePath);
        // The dialog stays up until some content is posted or a failure toast is shown.
        showLoadingDialog(true);
        updateTosPpData();
    }

    /**
     * Reads the normal cached copies of both documents. It runs on a pool thread from
     * updateTosPpData.
     */
    private void initProtContent() {
        String tosPath = AccountUtils.sFilePath + File.separator + "tos_new.txt";
        String ppPath = AccountUtils.sFilePath + File.separator + "pp_new.txt";
        LogUtil.i(TAG, "tosPath is ", tosPath, "--ppPath is ", ppPath);
        mTosContent = SDKUtils.getStringFromFile(tosPath);
        mPpContent = SDKUtils.getStringFromFile(ppPath);
    }

    private void updateTosPpData() {
        AThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                initProtContent();
                // Both documents must be non-empty to skip the network. If only one is cached,
                // downloadProtFiles fetches or reloads both.
                if (!TextUtils.isEmpty(mTosContent) && !TextUtils.isEmpty(mPpContent)) {
                    setProtContent();
                } else {
                    downloadProtFiles();
                }
            }
        });
    }

    /**
     * temFileName is the download target and fileName is the final name that
     * onDownloadStatusChanged renames it to on success. Both names go to SDKUtils.deleteProDoc
     * before the download starts on a pool thread.
     */
    private void loadTextContent(String temFileName, String fileName, String fileUrl) {
        LogUtil.d(TAG, "temFileName is ", temFileName, " fileName is ",
                fileName, " fileUrl is ", fileUrl);
        AThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SDKUtils.deleteProDoc(temFileName, fileName);
                downloadFile(fileUrl, temFileName);
            }
        });
    }

    /**
     * For each document the order is: download from the main URL, else read an existing default
     * file, else download from the default URL, else only log. Example: tosUrl empty and
     * def_tos_new.txt present, so the file is read at once and resetProctContent(true) shows it if
     * the terms tab is current.
     */
    private void downloadAction(String tosUrl, String defTosUrl, String ppUrl, String defPpUrl) {
        LogUtil.i(TAG, "downloadAction, tosUrl:", tosUrl, ", defTosUrl:", defTosUrl, ", ppUrl:", ppUrl, ", defPpUrl:", defPpUrl);
        // The fields are stored before any download starts, since the completion callback matches
        // against them.
        mPpUrl = ppUrl;
        mTosUrl = tosUrl;
        mDefPpUrl = defPpUrl;
        mDefTosUrl = defTosUrl;
        // 下载或加载用户协议
        String defTosPath = AccountUtils.sFilePath + File.separator + "def_tos_new.txt";
        if (!TextUtils.isEmpty(tosUrl)) {
            loadTextContent("temtos", "tos_new.txt", tosUrl);
        } else if (SDKUtils.fileExists(defTosPath)) {
            mTosContent = SDKUtils.getStringFromFile(defTosPath);
            resetProctContent(true);
        } else if (!TextUtils.isEmpty(defTosUrl)) {
            loadTextContent("def_temtos", "def_tos_new.txt", defTosUrl);
        } else {
            LogUtil.w(TAG, "downloadAction, tosUrl/defTosUrl/defTosFile is all invalid.");
        }
        // 下载或加载隐私协议
        String defPpPath = AccountUtils.sFilePath + File.separator + "def_pp_new.txt";
        if (!TextUtils.isEmpty(ppUrl)) {
            loadTextContent("tempp", "pp_new.txt", ppUrl);
        } else if (SDKUtils.fileExists(defPpPath)) {
            mPpContent = SDKUtils.getStringFromFile(defPpPath);
            resetProctContent(false);
        } else if (!TextUtils.isEmpty(defPpUrl)) {
            loadTextContent("def_tempp", "def_pp_new.txt", defPpUrl);
        } else {
            LogUtil.w(TAG, "downloadAction, ppUrl/defPpPath/defPpFile is all invalid.");
        }
    }

    /**
     * Both cached URLs present leads to a download with empty default URLs. Otherwise the URLs
     * come from the registration protocol request.
     */
    private void downloadProtFiles() {
        String ppUrl = (String) CacheManager.get("ppUrl", "");
        String tosUrl = (String) CacheManager.get("tosUrl", "");
        if (!TextUtils.isEmpty(ppUrl) && !TextUtils.isEmpty(tosUrl)) {
            downloadAction(tosUrl, "", ppUrl, "");
        } else {
            // 监听网络请求，注册流程同意协议
            SignonProviderHelper.getInstance().getRegProtData(new ICallback<ProtocolReply>() {
                @Override
                public void onSuccess(ProtocolReply result) {
                    // isLogin is checked for null before unboxing to avoid a NullPointerException.
                    if (AccountInfoManager.getInstance().isLogin() != null && AccountInfoManager.getInstance().isLogin()) {
                        // 登录态更新常态tos、pp
                        SDKUtils.updateLocalProtocolNormal(result);
                    }

                    SDKUtils.updateLocalProtocolDef(result);
                    // 下载或加载用户协议和隐私政策
                    if (result != null) {
                        // With a null result nothing is downloaded and the loading dialog is left
                        // as it is.
                        downloadAction(result.tosUrl, result.defaultTosUrl, result.ppUrl, result.defaultPPUrl);
                    }
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    // The dialog is dismissed and a 2000 ms toast reports that both documents
                    // failed.
                    showLoadingDialog(false);
                    JuToast.showToast(mContext, "用户协议和隐私政策获取失败，请稍后重试", 2000);
                    LogUtil.i(TAG, "getContext is null or mCommon is null", errMsg);
                }
            });
        }
    }

    /**
     * Called from a pool thread, so the text and the dialog change are posted to mHandler. Only
     * the document of the current tab is set; the other is read later by its tab's focus listener.
     */
    private void setProtContent() {
        if (mLastView != null) {
            if (mLastView == mAgereeTxt) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog(false);
                        mContentTxt.setText(mTosContent);
                    }
                });
            } else if (mLastView == mPrivicyTxt) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog(false);
                        mContentTxt.setText(mPpContent);
                    }
                });
            }
        }
    }

    /**
     * @param isTos: 如果isTos为true，则重置用户协议内容，否则重置隐私政策内容。
     */
    private void resetProctContent(boolean isTos) {
        // The dialog is hidden whichever document arrived. The text is replaced only when that
        // document belongs to the tab on screen, so a privacy download finishing while the terms
        // tab is current changes nothing visible.
        LogUtil.i(TAG, "resetProctContent isTos is ", isTos);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog(false);
            }
        });

        if (isTos) {
            if (mLastView != null && mLastView == mAgereeTxt) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mContentTxt.setText(mTosContent);
                    }
                });
            }
        } else {
            if (mLastView != null && mLastView == mPrivicyTxt) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mContentTxt.setText(mPpContent);
                    }
                });
            }
        }
    }

    @Override
    public void onDownloadStatusChanged(DownloadData data) {
        // Per the existing notes, status 4 is success and 5 is failure. Other statuses are
        // ignored.
        switch (data.getmStatus()) {
            case 4: // 下载成功
                LogUtil.i(TAG, "download success");
                // A URL matching neither terms URL is treated as the privacy document.
                boolean isTos = TextUtils.equals(data.getmUrl(), mTosUrl) || TextUtils.equals(data.getmUrl(), mDefTosUrl);
                if (isTos) {
                    if (TextUtils.equals(data.getmUrl(), mTosUrl)) {
                        SDKUtils.renameFile("temtos", "tos_new.txt");
                        // The terms content is overwritten even if the file reads empty, unlike
                        // the privacy branch below.
                        mTosContent = SDKUtils.getStringFromFile(AccountUtils.sFilePath + File.separator + "tos_new.txt");
                    } else {
                        SDKUtils.renameFile("def_temtos", "def_tos_new.txt");
                        mTosContent = SDKUtils.getStringFromFile(AccountUtils.sFilePath + File.separator + "def_tos_new.txt");
                    }
                } else {
                    String proContent = "";
                    if (TextUtils.equals(data.getmUrl(), mPpUrl)) {
                        SDKUtils.renameFile("tempp", "pp_new.txt");
                        proContent = AccountUtils.sFilePath + File.separator + "pp_new.txt";
                    } else {
                        SDKUtils.renameFile("def_tempp", "def_pp_new.txt");
                        proContent = AccountUtils.sFilePath + File.separator + "def_pp_new.txt";
                    }
                    String ppContent = SDKUtils.getStringFromFile(proContent);
                    // Privacy content is kept at its previous value when the renamed file reads
                    // empty.
                    if (!TextUtils.isEmpty(ppContent)) {
                        mPpContent = ppContent;
                    }
                }
                if (null != mDownloader) {
                    // The finished task is removed from the downloader by its id after its file
                    // has been handled.
                    mDownloader.removeDownload(data.getmId());
                }
                resetProctContent(isTos);
                break;
            case 5: // 下载失败
                // Classified the same way as success and captured as a final local so the posted
                // Runnable can read it.
                boolean isTosFailed = TextUtils.equals(data.getmUrl(), mTosUrl) || TextUtils.equals(data.getmUrl(), mDefTosUrl);
                LogUtil.i(TAG, "download error is ", data.getErrcode());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog(false);
                        if (isTosFailed) {
                            JuToast.showToast(mContext, "用户协议获取失败，请稍后重试", 2000);
                        } else {
                            JuToast.showToast(mContext, "隐私政策获取失败，请稍后重试", 2000);
                        }
                    }
                });
                break;
        }
    }

    private void downloadFile(String url, String fileName) {
        LogUtil.i(TAG, "downloadFile url = ", url, "----filename =", fileName);
        // With no context no download starts, and the loading dialog is left up.
        if (mContext == null) {
            LogUtil.i(TAG, "context is null");
            return;
        }
        // Downloads into sFilePath under the temporary file name.
        DownloadPara para = new DownloadPara(url, AccountUtils.sFilePath, fileName, "", "");
        if (mDownloader != null) {
            mDownloader.beginDownload(para);
        }
    }

    private void unregisterDownloadListener() {
        if (null != mDownloader) {
            mDownloader.removeDownloadListener(this);
        }
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        // Stops download callbacks after the activity is destroyed.
        unregisterDownloadListener();
    }

    private void initView() {

        // The toolbar is looked up through mRootView, while the other views use findViewById.
        mJuToolBar = (JuToolBar) mRootView.findViewById(R.id.ju_toolbar);
        mJuToolBar.setLayoutGravityCenterVertical(true);
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.dimen_84));
        mJuToolBar.setTitle(getString(R.string.account_ui_login_agree_privicy_title));
        mRootContainer = (ConstraintLayout) findViewById(R.id.member_dialog_login_user_agree_root);
        mRootContainer.setBackgroundDrawable(AccountTools.getBgDrawable(this));
        mAgereeTxt = (TextView) findViewById(R.id.txt_user_agree);
        mPrivicyTxt = (TextView) findViewById(R.id.txt_user_privice);
        mAgereeView = findViewById(R.id.txt_user_agree_line);
        mPrivicyView = findViewById(R.id.txt_user_privicy_line);
        mContentTxt = (TextView) findViewById(R.id.txt_content);
        mScrollView = (ScrollView) findViewById(R.id.scroll_txt_content);

        // On focus the content scrolls to top, the other tab's gradient and color are reset, and
        // both underline views are hidden. The underline only reappears when focus moves down into
        // the content.
        mAgereeTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.i(TAG, "mAgereeTxt hasfocus is ", hasFocus);
                if (hasFocus) {
                    // 用户协议
                    mScrollView.scrollTo(0, 0);
                    mAgereeTxt.setBackgroundResource(R.drawable.account_selector_r42_bg);
                    clearTextGradient(mPrivicyTxt);
                    mPrivicyTxt.setTextColor(getResources().getColor(R.color.color_ffffffff));
                    mPrivicyView.setVisibility(View.GONE);
                    mAgereeView.setVisibility(View.GONE);
                    // Loads the terms text and drops this tab's gradient, which dealActionDown
                    // sets when leaving the tab.
                    if (mContentTxt != null) {
                        mContentTxt.setText(mTosContent);
                        clearTextGradient(mAgereeTxt);
                        mAgereeTxt.setTextColor(getResources().getColor(R.color.color_ffffffff));
                    }
                }
            }
        });

        // Mirror of the terms listener, showing the privacy text instead.
        mPrivicyTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.i(TAG, "mPrivicyTxt hasfocus is ", hasFocus);
                if (hasFocus) {
                    // 隐私政策
                    mScrollView.scrollTo(0, 0);
                    mPrivicyTxt.setBackgroundResource(R.drawable.account_selector_r42_bg);
                    clearTextGradient(mAgereeTxt);
                    mAgereeTxt.setTextColor(getResources().getColor(R.color.color_ffffffff));
                    mAgereeView.setVisibility(View.GONE);
                    mPrivicyView.setVisibility(View.GONE);
                    if (mContentTxt != null) {
                        mContentTxt.setText(mPpContent);
                        clearTextGradient(mPrivicyTxt);
                        mPrivicyTxt.setTextColor(getResources().getColor(R.color.color_ffffffff));
                    }
                }
            }
        });

        initHoverListener();
    }

    private void initHoverListener() {
        // Hover styling is installed only on devices with pointer control.
        if (!AccountUtil.supportPointControl()) {
            return;
        }

        // Hover sets the hover background only while the tab lacks focus, so the focused styling
        // is kept. Returning false lets the event continue.
        mAgereeTxt.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    LogUtil.d(TAG, "agree hover enter");
                    // 用户协议
                    if (!mAgereeTxt.hasFocus()) {
                        mAgereeTxt.setBackgroundResource(R.drawable.account_shape_r42_4dffffff_33ffffff);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    LogUtil.d(TAG, "agree hover exit");
                    if (!mAgereeTxt.hasFocus()) {
                        mAgereeTxt.setBackgroundResource(R.drawable.account_selector_r42_bg);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                    if (!mAgereeTxt.hasFocus()) {
                        mAgereeTxt.setBackgroundResource(R.drawable.account_shape_r42_4dffffff_33ffffff);
                    }
                }
                return false;
            }
        });

        mPrivicyTxt.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    LogUtil.d(TAG, "privicy hover enter");
                    // 隐私政策
                    if (!mPrivicyTxt.hasFocus()) {
                        mPrivicyTxt.setBackgroundResource(R.drawable.account_shape_r42_4dffffff_33ffffff);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    LogUtil.d(TAG, "privicy hover exit");
                    if (!mPrivicyTxt.hasFocus()) {
                        mPrivicyTxt.setBackgroundResource(R.drawable.account_selector_r42_bg);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                    if (!mPrivicyTxt.hasFocus()) {
                        mPrivicyTxt.setBackgroundResource(R.drawable.account_shape_r42_4dffffff_33ffffff);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event is passed to AOPInterceptor before any handling here.
        AOPInterceptor.dKey(this, event);
        // Before the views are bound, default dispatch is used.
        if (mScrollView == null) {
            return super.dispatchKeyEvent(event);
        }
        // Only ACTION_DOWN of the four D-pad keys is intercepted. Returning true consumes the key
        // so the default focus search does not run.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (dealActionDown()) {
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // Up leaves the content only when it is scrolled to the very top (scrollY 0).
                // Otherwise the ScrollView scrolls up as usual.
                if (mScrollView.hasFocus() && mScrollView.getScrollY() == 0) {
                    if (mLastView != null) {
                        mLastView.requestFocus();
                        mAgereeView.setVisibility(View.GONE);
                        mPrivicyView.setVisibility(View.GONE);
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (dealActionLeft()) {
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (dealActionRight()) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Moving down from a tab underlines it, paints its label with a gradient, records it in
     * mLastView, and focuses the scroll view. It returns false when neither tab has focus.
     */
    private boolean dealActionDown() {
        if (mAgereeTxt.hasFocus()) {
            mAgereeView.setVisibility(View.VISIBLE);
            setTextGradient(mAgereeTxt);
            mLastView = mAgereeTxt;
            mScrollView.requestFocus();
            return true;
        } else if (mPrivicyTxt.hasFocus()) {
            mPrivicyView.setVisibility(View.VISIBLE);
            setTextGradient(mPrivicyTxt);
            mLastView = mPrivicyTxt;
            mScrollView.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * The content is scrolled to top before the focus check, even when the key is not handled.
     * Both the privacy tab and the content move focus to the terms tab, whose focus listener then
     * shows the terms text.
     */
    private boolean dealActionLeft() {
        mScrollView.scrollTo(0, 0);
        if (mPrivicyTxt.hasFocus()) {
            mAgereeTxt.setFocusable(true);
            mAgereeTxt.requestFocus();
            return true;
        } else if (mScrollView.hasFocus()) {
            mAgereeTxt.setFocusable(true);
            mAgereeTxt.requestFocus();
            clearTextGradient(mPrivicyTxt);
            mPrivicyTxt.setTextColor(getResources().getColor(R.color.color_ffffffff));
            mAgereeView.setVisibility(View.GONE);
            mPrivicyView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Mirror of dealActionLeft, moving focus to the privacy tab.
     */
    private boolean dealActionRight() {
        mScrollView.scrollTo(0, 0);
        if (mAgereeTxt.hasFocus()) {
            mPrivicyTxt.setFocusable(true);
            mPrivicyTxt.requestFocus();
            return true;
        } else if (mScrollView.hasFocus()) {
            mPrivicyTxt.setFocusable(true);
            mPrivicyTxt.requestFocus();
            clearTextGradient(mAgereeTxt);
            mAgereeTxt.setTextColor(getResources().getColor(R.color.color_ffffffff));
            mAgereeView.setVisibility(View.GONE);
            mPrivicyView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Applies a horizontal gradient shader to the label text. Colors come from the theme
     * attribute, with style_selected_start and style_selected_end as fallbacks.
     */
    private void setTextGradient(TextView textView) {
        TextPaint paint = textView.getPaint();
        TypedArray attributes = obtainStyledAttributes(R.styleable.JuBaseTheme);
        int startColor = attributes.getColor(R.styleable.JuBaseTheme_styleSelected, ContextCompat.getColor(this, R.color.style_selected_start));
        int endColor = attributes.getColor(R.styleable.JuBaseTheme_styleSelected, ContextCompat.getColor(this, R.color.style_selected_end));
        // TypedArray must be recycled after reading.
        attributes.recycle();

        // The gradient width is approximated as text size times character count. For example, 40
        // px text with 4 characters gives 160 px, and CLAMP keeps the end color beyond that.
        LinearGradient linearGradient = new LinearGradient(0, 0, textView.getTextSize() * textView.getText().length(), 0,
                startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        textView.invalidate();
    }

    /**
     * Removing the shader restores plain text color drawing. Callers then set white explicitly.
     */
    private void clearTextGradient(TextView textView) {
        TextPaint paint = textView.getPaint();
        paint.setShader(null);
        textView.invalidate();
    }

    @Override
    public void onWindowFocusChanged (boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Forwards window focus changes to AppMethodBeatProxy after the normal handling.
        AppMethodBeatProxy.at(this,hasFocus);
    }
}
