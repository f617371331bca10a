/*
 * Shows a full-screen dialog that offers to add a tab, one that exceeds the home navigation limit,
 * to the main page. The static tryShowAddTabDialog is the gate: it checks the entity, asks
 * MiddlewareEnv for the over-limit tab, and picks a push frequency in days from the entity type.
 * It then compares that frequency with the last-shown time stored in shared preferences, and only
 * then builds the dialog, fills it through setData and shows it. Showing starts a 16-second
 * countdown that dismisses the dialog and reports a page-show log. The add button adds the tab,
 * stops the countdown and swaps in a success view that lists the tabs. dismiss cancels both the
 * countdown and any pending handler posts.
 */
package com.ju.mdcommon.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.Corner;
import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.mdcommon.entity.AddNavToHomeEntity;
import com.ju.mdcommon.view.FocusAnimLinearLayout;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTab;

import java.util.List;

/**
 * 加导航到首页弹窗
 */
public class AddNavToHomeDialog extends AbstractVoiceDialog {
    /**
     * 一天的毫秒数
     */
    private static final long ONE_DAY_TIMESTAMP = 24 * 60 * 60 * 1000;
    /**
     * 自动消失时间
     */
    private static final long AUTO_DISMISS = 7 * 1000;
    /**
     * 倒计时
     */
    private static final long COUNTDOWN_TIME = 16;
    private static final String TAG = "AddNavToHomeDialog";
    private static final String SP_FILE_NAME = "AddNavToHomeDialog";
    /**
     * Filled with the entity type and sequence number, so each type and sequence pair keeps its
     * own last-shown time; for example type "2" with sequence 5 gives
     * "AddNavToHomeDialog_key_2_5".
     */
    private static final String SP_FILE_NAME_KEY = "AddNavToHomeDialog_key_%s_%d";

    /**
     * Runs on the main looper; it only carries the delayed auto-dismiss posted by updateTabs, and
     * dismiss clears it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 弹窗创建时间
     */
    private long mCreateTime;
    /**
     * 控件
     */
    private Group mGroup;
    /**
     * 标题
     */
    private TextView mTitle;
    /**
     * 添加按钮
     */
    private FocusAnimLinearLayout mAdd;
    /**
     * Holds the success layout, which stays uninflated until the user confirms the add.
     */
    private ViewStub mStub;
    /**
     * Stays null until the first addTab inflates the stub; the null check there keeps the stub
     * from being inflated a second time.
     */
    private View mStubView;
    /**
     * 倒计时控件
     */
    private TextView mCountdown;
    /**
     * Started by safeShow, and cancelled by addTab and dismiss so its onFinish cannot close the
     * dialog later.
     */
    private CountDownTimer mTimer;
    /**
     * 是否需要添加
     */
    private boolean mNeedAdd = true;
    /**
     * 要添加的Tab
     */
    private DataTab mTab;
    /**
     * 数据
     */
    private AddNavToHomeEntity mEntity;


    /**
     * Builds the dialog with the default dialog theme and shares all view setup with the themed
     * constructor.
     */
    private AddNavToHomeDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * The constructor tryShowAddTabDialog uses, passing a style resolved through getStyleRes.
     */
    public AddNavToHomeDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        initView(context);
    }

    /**
     * 初始化视图
     */
    private void initView(@NonNull Context context) {
        // Start point for the showduration value that reportShowLog sends.
        mCreateTime = System.currentTimeMillis();
        // 设置主题
        if (context.getTheme() == null) {
            // Picks the light or dark base theme; getStyleRes prefers the plugin's style ID and
            // falls back to the local R.style value.
            context.setTheme(JuThemeInitHelper.isLightTheme() ? getStyleRes(context, "JuBaseTheme_Light_Platform", R.style.JuBaseTheme_Light_Platform) : getStyleRes(context, "JuBaseTheme_Platform", R.style.JuBaseTheme_Platform));
        } else {
            // applyStyle with force true overrides attributes the existing theme already defines.
            context.getTheme().applyStyle(JuThemeInitHelper.isLightTheme() ? getStyleRes(context, "JuBaseTheme_Light_Platform", R.style.JuBaseTheme_Light_Platform) : getStyleRes(context, "JuBaseTheme_Platform", R.style.JuBaseTheme_Platform), true);
        }

        final Window window = getWindow();
        // Stretches the window to match the parent in both directions so the dialog covers the
        // whole screen.
        if (window != null) {
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        // Inflated with no parent because setContentView attaches it below.
        final View root = MdUiResourceManager.inflate(context, R.layout.layout_add_nav_to_home_dialog, null);
        mGroup = root.findViewById(R.id.ju_home_limit_tab_common_dialog_add_group);
        mTitle = root.findViewById(R.id.ju_home_limit_tab_common_dialog_title);
        mAdd = root.findViewById(R.id.ju_home_limit_tab_common_dialog_add);
        mCountdown = root.findViewById(R.id.ju_home_limit_tab_common_dialog_countdown);
        mStub = root.findViewById(R.id.ju_home_limit_tab_common_dialog_view_stub);

        // Sets the corner radius of the add button's focus animation to dimen_38.
        updateAddBtnState();
        // addTab runs before the click log, so the log is sent after the success view is already
        // in place.
        mAdd.setOnClickListener(v -> {
            addTab();
            reportClickLog(v, "确定键", "overlimit_confirm_ele");
        });

        setContentView(root);
        // With cancel turned off, neither back nor outside touches close the dialog by themselves;
        // closing goes through the onBackPressed override, the countdown or the auto-dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 尝试显示“添加到首页”的超限Tab弹窗
     *
     * @param context 传递进来的Context
     * @param entity  弹窗的数据信息
     * @return 创建弹窗成功 -> 返回弹窗实例；创建失败 -> 返回null
     */
    @Nullable
    public static AddNavToHomeDialog tryShowAddTabDialog(@NonNull final Context context, @Nullable final AddNavToHomeEntity entity) {
        LogUtil.d(TAG, "tryShowAddTabDialog context : ", context, " , entity : ", entity);
        // With no entity there is nothing to decide, so no dialog is created.
        if (entity == null) {
            return null;
        }

        // 显示之前，再最后确认一遍是否显示
        final DataTab tab = MiddlewareEnv.getInstance().getOverLimitTabInfo(entity.getFirstCategoryId(), entity.getSecondCategoryIds());
        LogUtil.d(TAG, "tryShowAddTabDialog dataTab : ", tab);
        // A null tab means the middleware has no over-limit tab for these categories, so nothing
        // is offered.
        if (tab == null) {
            return null;
        }

        // Only the first config entry is read; a null or empty array leaves config null, pushTime
        // stays 0, and the dialog is skipped.
        final DataTab.StaticLimitBreakNaviConfig config = tab.staticLimitBreakNaviConfig != null && tab.staticLimitBreakNaviConfig.length > 0 ? tab.staticLimitBreakNaviConfig[0] : null;
        LogUtil.d(TAG, "tryShowAddTabDialog config : ", config);
        final String type = entity.getType();
        int pushTime = 0;
        // 根据当前的type,设置弹窗显示频率
        if (config != null) {
            // Type "1" maps to the detail frequency, "2" to the topic frequency and "3" to the
            // short-media frequency; any other type leaves pushTime at 0.
            switch (type) {
                case "1":
                    pushTime = config.detailPushFrequency;
                    break;
                case "2":
                    pushTime = config.topicPushFrequency;
                    break;
                case "3":
                    pushTime = config.shortMediaPushFrequency;
                    break;
            }
        }

        LogUtil.d(TAG, "tryShowAddTabDialog pushTime : ", pushTime);
        // pushTime是0或者负值,不显示弹窗
        if (pushTime <= 0) {
            // Covers a missing config, an unknown type and a configured frequency of zero or
            // below.
            return null;
        }

        // SP读写使用MdUiResourceManager提供的context
        final Context systemContext = MdUiResourceManager.getContext(context);
        // Preferences are read and written through the MdUiResourceManager context, while the
        // dialog itself uses the caller's context.
        final String key = String.format(SP_FILE_NAME_KEY, type, entity.getSeq());
        LogUtil.d(TAG, "tryShowAddTabDialog key : ", key);
        // A stored value of -1, the default, means the dialog has never been shown for this key.
        final long lastShowTime = SharedPreferencesUtils.getLong(systemContext, SP_FILE_NAME, key, -1);
        final long currentTime = System.currentTimeMillis();
        LogUtil.d(TAG, "tryShowAddTabDialog lastShowTime : ", lastShowTime, " , currentTime : ", currentTime);
        // 当上次弹窗显示时间与当前时间相差的天数小于pushTime时，不显示弹窗
        if (lastShowTime != -1 && (currentTime - lastShowTime) / ONE_DAY_TIMESTAMP < pushTime) {
            // The day count uses integer division; with pushTime 3 and a last show 2.5 days ago,
            // (elapsed / ONE_DAY_TIMESTAMP) is 2, which is below 3, so the dialog is skipped; from
            // 3 full days on it shows again.
            return null;
        }

        // 弹窗使用传入的context创建
        final AddNavToHomeDialog dialog = new AddNavToHomeDialog(context, getStyleRes(context, "upg_mydialog", R.style.upg_mydialog));
        // Must run before safeShow, because reportShowLog reads mEntity and the title needs the
        // tab name.
        dialog.setData(entity, tab);
        // safeShow starts the countdown and sends the show log; the current time is then saved
        // under the key to restart the frequency window.
        dialog.safeShow();
        // 显示之后更新时间
        SharedPreferencesUtils.applyLong(systemContext, SP_FILE_NAME, key, currentTime);
        return dialog;
    }

    /**
     * Needs a non-null tab, since the title is formatted from mTab.tabName.
     */
    public void setData(AddNavToHomeEntity entity, DataTab tab) {
        mEntity = entity;
        mTab = tab;
        mTitle.setText(MdUiResourceManager.getResources(getContext()).getString(R.string.md_common_add_nav_to_home_tab_title, mTab.tabName));
    }

    /**
     * Leaves the radius unchanged when the button has no animation helper or the helper has no
     * corner.
     */
    private void updateAddBtnState() {
        final AnimationDrawHelper helper = mAdd.getAnimationHelper();
        if (helper != null) {
            final Corner corner = helper.getCorner();
            if (corner != null) {
                corner.setRadius(MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_38));
            }
        }
    }

    /**
     * 将Tab添加到主页
     */
    private void addTab() {
        // Adds the tab by its ID, passing false as the second argument.
        MiddlewareEnv.getInstance().addTab2MainPage(mTab.tabId, false);
        // A repeated confirm still calls addTab2MainPage again, but it reuses the success view
        // built the first time.
        if (mStubView == null) {
            mStubView = mStub.inflate();
            final TextView title = mStubView.findViewById(R.id.ju_home_limit_tab_common_dialog_success_title);
            final HorizontalGridView tabs = mStubView.findViewById(R.id.ju_home_limit_tab_common_dialog_success_tabs);
            tabs.setEnableFocusAlignCenterInTouchMode(true);
            // 0: 焦点对齐滚动策略
            tabs.setFocusScrollStrategy(0);
            // The success title is formatted with the name of the added tab.
            title.setText(MdUiResourceManager.getResources(getContext()).getString(R.string.md_common_add_nav_to_home_tab_success_title, mTab.tabName));
            updateTabs(tabs);
            // 屏蔽过程中的各种按键
            tabs.setOnKeyListener((v, keyCode, event) -> {
                // Swallows the four D-pad directions so focus cannot move through the tab list;
                // other keys such as back still reach the dialog.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        return true;
                    default:
                        return false;
                }
            });
        }
        // Stops the countdown so its onFinish cannot dismiss the dialog while the success view is
        // showing; updateTabs schedules its own dismissal.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mGroup.setVisibility(View.GONE);
        // Marks the add as done, so onBackPressed no longer reports a back-key click.
        mNeedAdd = false;
    }

    /**
     * 更新Tab栏数据
     */
    private void updateTabs(final HorizontalGridView tabs) {
        // When the tab list is null, no adapter is set and no auto-dismiss is scheduled, so the
        // dialog stays open until back is pressed.
        final List<DataTab> list = MiddlewareEnv.getInstance().getTabInfo(true);
        LogUtil.d(TAG, "updateTabs list : ", list);
        if (list != null) {
            tabs.setAdapter(new ItemAdapter(list));
            // Selects the last item, the same item the adapter draws with the highlight
            // background.
            tabs.setSelectedPosition(list.size() - 1);
            mHandler.postDelayed(this::safeDismiss, AUTO_DISMISS);
        }
    }

    @Override
    public void safeShow() {
        // The window is shown first so the countdown and the show log only start once the dialog
        // is on screen.
        super.safeShow();
        // 弹窗显示之后才展示倒计时
        startCountdown();
        // 上报PV
        reportShowLog();
    }

    private void startCountdown() {
        if (mTimer != null) {
            mTimer.cancel();
        }

        // Runs 16 000 ms with a tick every 1 000 ms; the remaining milliseconds are truncated to
        // whole seconds, so 15 990 ms shows as "15s".
        mTimer = new CountDownTimer(COUNTDOWN_TIME * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCountdown.setText(String.format("%ds", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The last tick may not land on zero, so onFinish writes "0s" itself before
                // closing.
                mCountdown.setText("0s");
                safeDismiss();
            }
        };
        mTimer.start();
    }

    /**
     * Sends nothing when the entity or its log info is missing; showduration is the time from
     * construction to this call.
     */
    private void reportShowLog() {
        if (mEntity != null && mEntity.getLogInfo() != null) {
            final LogInfo info = mEntity.getLogInfo();
            LogUtil.d(TAG, "reportShowLog logInfo : ", info);
            LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                    .productcode(info.getCurpageproductcode())
                    .parenttype(info.getParenttype())
                    .parentid(info.getParentid())
                    .curpagetype("98834")
                    .curpageid(info.getParentid())
                    .showduration(System.currentTimeMillis() - mCreateTime)
                    .isreturnshow(0)
                    .eventresult("1")
                    .pageView(getWindow() != null ? getWindow().getDecorView().getRootView() : null, TAG, null)
                    .build());
        }
    }

    private void reportClickLog(final View view, final String objectId, final String eventId) {
        if (mEntity != null && mEntity.getLogInfo() != null) {
            final LogInfo info = mEntity.getLogInfo();
            LogUtil.d(TAG, "reportClickLog logInfo : ", info);
            // Type "1" reports a detail-page click and every other type a second-page click; both
            // send userpkg as "-1" when it is empty.
            if (TextUtils.equals(mEntity.getType(), "1")) {
                LogReporter.getInstance().report(new DetailPageClickLogInfo.Builder()
                        .productcode(info.getCurpageproductcode())
                        .parenttype(info.getParenttype())
                        .parentid(info.getParentid())
                        .curpagetype("98834")
                        .curpageid(info.getParentid())
                        .objecttype("9900")
                        .objectid(objectId)
                        .elementtype("BUTTON")
                        .elementView(view, eventId, null)
                        .userpkg(!TextUtils.isEmpty(info.userpkg) ? info.userpkg : "-1")
                        .build());
            } else {
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .productcode(info.getCurpageproductcode())
                        .parenttype(info.getParenttype())
                        .parentid(info.getParentid())
                        .curpagetype("98834")
                        .curpageid(info.getParentid())
                        .objecttype("9900")
                        .objectid(objectId)
                        .elementtype("BUTTON")
                        .elementView(view, eventId, null)
                        .userpkg(!TextUtils.isEmpty(info.userpkg) ? info.userpkg : "-1")
                        .build());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Because the dialog is not cancelable, the base call does not close it; the explicit
        // safeDismiss below does.
        super.onBackPressed();
        LogUtil.d(TAG, "onBackPressed mNeedAdd : ", mNeedAdd);
        // The back key is only reported while the tab has not been added yet.
        if (mNeedAdd && getWindow() != null) {
            reportClickLog(getWindow().getDecorView(), "返回键", "overlimit_back_ele");
        }
        safeDismiss();
    }

    @Override
    public void dismiss() {
        // Cancelling here stops onFinish from calling safeDismiss again on a dialog that is
        // already closed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // A null token removes every pending callback, including the auto-dismiss posted by
        // updateTabs.
        mHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    /**
     * Looks up the style by name through MdUiResourceManager and falls back to defStyleRes.
     */
    private static int getStyleRes(Context context, final String name, final int defStyleRes) {
        return MdUiResourceManager.fetchIdOfPlugin(context, name, "style", defStyleRes);
    }

    /**
     * Binds each tab name to a chip and highlights only the final item in the list.
     */
    private static class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private final List<DataTab> mList;

        public ItemAdapter(List<DataTab> list) {
            mList = list;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View item = MdUiResourceManager.inflate(parent.getContext(), R.layout.layout_add_nav_to_home_dialog_item, parent, false);
            return new ItemViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.mTab.setText(mList.get(position).tabName);
            int padding = 0;
            // Both branches set the background and padding because holders are recycled; the last
            // item gets the drawable and dimen_38 padding, and every other item gets no background
            // and dimen_18 padding.
            if (position == mList.size() - 1) {
                holder.mTab.setBackground(ContextCompat.getDrawable(MdUiResourceManager.getContext(holder.mTab.getContext()), R.drawable.add_nav_to_home_dialog_tab));
                padding = MdUiResourceManager.getResources(holder.itemView.getContext()).getDimensionPixelOffset(R.dimen.dimen_38);
            } else {
                holder.mTab.setBackground(null);
                padding = MdUiResourceManager.getResources(holder.itemView.getContext()).getDimensionPixelOffset(R.dimen.dimen_18);
            }
            holder.itemView.setPadding(padding, 0, padding, 0);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mList != null ? mList.size() : 0;
        }
    }

    /**
     * Caches the text view that shows a tab name, so binding does not look it up again.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTab;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTab = itemView.findViewById(R.id.layout_ju_home_limit_tab_common_dialog_tab);
        }
    }
}
