/*
 * Runs the screen where the user edits the home-page navigation tabs, using two
 * EditNaviRecyclerView grids: one of tabs that can be added and one of the current tabs, linked to
 * each other for D-pad focus. Creation reads the current UI data from MainPageAllData, fills both
 * grids, wires the restore button and picks first focus from the intent's "tabId" extra. Back with
 * pending changes opens a save dialog; saving or restoring writes the order to MainPageAllData,
 * reports the event, posts a MainPageRefreshEvent, finishes and jumps to the launcher. Either
 * dialog sets mIsUserSaveData so onCustomDestroy skips resetData, which otherwise rolls back tab
 * flags after an unsaved, edited exit.
 */
package com.ju.homepage.launcher.contentview.indicator.naviedit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.control.button.JuButton;
import com.ju.feedback.toast.JuToast;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.entity.MainPageRefreshEvent;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.helper.JHKStyleHelper;
import com.ju.homepage.launcher.helper.MainPagerHelper;
import com.ju.homepage.launcher.model.MainPageAllData;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.homepage.launcher.views.textview.span.JuImageSpan;
import com.ju.homepage.launcher.views.textview.span.JuTextSpan;
import com.ju.homepage.launcher.views.textview.span.SpannableStringBuilder;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.LogReportUtil;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.NavManagementSaveLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.ProductCode;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.uibase.base.IPresenter;
import com.ju.view.anim.AnimateTools;
import com.ju.view.dialog.JuCommonDialog;
import com.ju.view.recycler.JuGridLayoutManager;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EditNaviActivity extends MVPBaseActivity {

    private static final String TAG = "EditNaviActivity_TAG";

    private EditNaviRecyclerView mAddListRecyclerView;
    private EditNaviRecyclerView mEditListRecyclerView;
    private TextView mEditListTitle;
    private View mTvAddListEmptyTitle;
    private TextView mTvAddListTitle;
    private JuButton mRestoreButton;
    /**
     * Elapsed-realtime stamp taken as the last step of onCustomCreate; onWindowFocusChanged
     * subtracts it to get the show duration it reports.
     */
    private long mOnCreateTime;

    /**
     * 用户是否已手动保存
     */
    private boolean mIsUserSaveData;

    /**
     * 本次打开是否为返回显示，只用作上报，外部不用关心
     * 0为非返回显示，1为返回显示
     */
    private int isReturnShow = 0;

    /**
     * 提示文字中图标与文字的尺寸
     */
    private int iconSize;
    private int textSize;
    /**
     * Stored as the negated dimen_2 value and passed as the vertical offset of every key-name text
     * span in the hint strings.
     */
    private int adjustY;
    private int space;

    /**
     * No presenter is built; every piece of logic lives in this activity and talks to
     * MainPageAllData and the two grids directly.
     */
    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);

        // The theme is applied before setContentView so the layout inflates with it, and the hint
        // builders later read themed icons through the same helper.
        JHKStyleHelper.getInstance(this).setTheme(this);
        setContentView(R.layout.homepage_imp_activity_test_edit_navi);

        mAddListRecyclerView = findViewById(R.id.recyclerView);
        mEditListRecyclerView = findViewById(R.id.recyclerView2);
        mEditListTitle = findViewById(R.id.textView2);
        mTvAddListEmptyTitle = findViewById(R.id.empty_list_title);
        mTvAddListTitle = (TextView) findViewById(R.id.textView);
        mRestoreButton = findViewById(R.id.restore);
        // Keeps the restore button drawn in its activated state from the start, independent of
        // focus.
        mRestoreButton.setActivated(true);

        //校验数据正确性
        MainPageUIData mainPageUIData = MainPageAllData.getInstance().getCurUiData();
        // Without current UI data there is nothing to edit, so the screen closes before any view
        // is set up; none of the later fields or listeners exist on this path.
        if (mainPageUIData == null) {
            finish();
            return;
        }

        List<TabIndicatorInfo> addAbleList = MainPageAllData.getInstance().getAddAbleList(this);
        // The edit grid's starting list combines every navigation tab except the navigation-edit
        // entry with the user's saved order from MainPageAllData.
        List<TabIndicatorInfo> reservedUserOrderList =
                MainPagerHelper.reorderDataList(mainPageUIData.getAllNaviTabsExceptNaviEdit(),
                        MainPageAllData.getInstance().getUserOrderedList());

        //提示文字尺寸
        Context context = mEditListRecyclerView.getContext();
        // Each size is read from a dimen resource with a numeric fallback; these fields must be
        // set before initAddListView, because getAddModeTitleString reads them and would otherwise
        // build spans with size 0.
        iconSize = ResourceUtil.getDimen(context, 30, R.dimen.dimen_30);
        textSize = ResourceUtil.getDimen(context, 30, R.dimen.dimen_30);
        adjustY = -ResourceUtil.getDimen(context, 2, R.dimen.dimen_2);
        space = ResourceUtil.getDimen(context, 5, R.dimen.dimen_5);


        // The add grid is set up first: its listener is invoked at the end of initAddListView to
        // choose between the empty title and the normal title, and the edit grid has to exist
        // before its own listeners can act on that choice.
        initAddListView(addAbleList);
        initEditListView(reservedUserOrderList);

        //恢复默认导航按钮
        initRestoreButton();

        //上下两个RecyclerView互相关联，便于焦点处理
        mAddListRecyclerView.setAssociationView(mEditListRecyclerView);
        // Each grid holds a reference to the other, so focus can move between them in either
        // direction.
        mEditListRecyclerView.setAssociationView(mAddListRecyclerView);

        //整个Activity的获焦处理
        findFirstFocusView();

        // Taken after all setup, so the reported show duration does not include the time spent
        // building the views.
        mOnCreateTime = SystemClock.elapsedRealtime();
    }

    /**
     * Click opens the restore confirmation; the key listener makes the button a dead end upward
     * and to the right and sends left or down back into the grids.
     */
    private void initRestoreButton() {
        mRestoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRestoreDialog();
            }
        });

        mRestoreButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Up and right have no target from this button, so the button shakes in the
                    // key's direction and the key is consumed.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        AnimateTools.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), v);
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Focus goes to the add grid when it has items, otherwise to the edit
                        // grid; the key is consumed even when both grids are empty, so focus then
                        // stays on the button.
                        if (mAddListRecyclerView.getAdapter().getItemCount() > 0) {
                            mAddListRecyclerView.requestFocus();
                        } else if (mEditListRecyclerView.getAdapter().getItemCount() > 0) {
                            mEditListRecyclerView.requestFocus();
                        }
                        return true;
                    }
                }
                // Key-up events and all other keys fall through to default handling.
                return false;
            }
        });
    }

    /**
     * Focus is requested from a layout-change listener because item views exist only after the
     * grid lays out; the listener removes itself once it has placed focus, so later layouts leave
     * focus alone.
     */
    private void findFirstFocusView() {
        final Intent intent = getIntent();
        mEditListRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                    int oldTop, int oldRight, int oldBottom) {
                long nextFocus = 0;
                if (intent != null) {
                    // A missing intent or a missing "tabId" extra both give 0, which
                    // findTabIndexInfoById is then asked to look up.
                    nextFocus = intent.getLongExtra("tabId", 0);
                }
                LogUtil.d(TAG, "findFirstFocusView", "nextFocus =");
                final int index = MainPagerHelper.findTabIndexInfoById(mEditListRecyclerView.getData(), nextFocus);
                // Index 0 takes the default path: the first add-grid item, or the first edit-grid
                // item when the add grid has none laid out; the listener is removed even if
                // neither view exists.
                if (index == 0) {
                    //没有指定的导航则拿第一个去获焦
                    View firstView = mAddListRecyclerView.getLayoutManager().findViewByPosition(0);
                    if (firstView == null) {
                        firstView = mEditListRecyclerView.getLayoutManager().findViewByPosition(0);
                    }
                    if (firstView != null) {
                        firstView.requestFocus();
                    }
                    mEditListRecyclerView.removeOnLayoutChangeListener(this);
                } else {
                    // For example, a tabId at index 12 in a grid whose laid-out rows end before it
                    // gives a null view, so the code scrolls; the next layout runs this listener
                    // again and can then focus it.
                    View vh = mEditListRecyclerView.getLayoutManager().findViewByPosition(index);
                    if (vh != null) {
                        vh.requestFocus();
                        mEditListRecyclerView.removeOnLayoutChangeListener(this);
                    } else {
                        //目标Item尚未布局，先滚动到该位置，等下次布局再获焦
                        HandlerHelper.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mEditListRecyclerView.scrollToPosition(index);
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * A null list is replaced with an empty one, so the grid always receives a non-null data list.
     */
    private void initEditListView(List<TabIndicatorInfo> naviInfoList) {
        if (naviInfoList == null) {
            naviInfoList = new ArrayList<>();
        }

        // Seven columns per row; the add grid uses the same count, so both grids share one column
        // layout.
        mEditListRecyclerView.setLayoutManager(new JuGridLayoutManager(this, 7));
        mEditListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mEditListRecyclerView.addItemDecoration(new MyRecyclerViewItemDecoration());
        EditNaviActivity context = this;
        mEditListRecyclerView.setOnEditModeChange(new EditNaviRecyclerView.EditStateChangeListener() {
            @Override
            public void onChanged(int state) {
                // Edit state 0 shows the default hint, 2 the move hint and 1 the remove hint;
                // other states leave the title unchanged.
                if (state == 0) {
                    SpannableString none = getEditNoneString(context);
                    mEditListTitle.setText(none);
                } else if (state == 2) {
                    SpannableString order = getEditOrderString(context);
                    mEditListTitle.setText(order);
                } else if (state == 1) {
                    SpannableString delete = getEditDeleteString(context);
                    mEditListTitle.setText(delete);
                }
            }

            @Override
            public void onSizeChanged(int newHeight, int oldHeight) {
                LogUtil.i("EditNaviRecyclerView_TAG", "onSizeChange", newHeight,
                        oldHeight);
                if (oldHeight == 0) {
                    mTvAddListEmptyTitle.setVisibility(View.VISIBLE);
                    mTvAddListTitle.setVisibility(View.GONE);
                } else {
                    mTvAddListEmptyTitle.setVisibility(View.GONE);
                    mTvAddListTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onFocusFailed(View focusedView, int direction) {
                // When focus cannot move left and the add grid has items, focus jumps to the last
                // add item; this works only if that item's view holder is currently attached,
                // otherwise false lets the grid handle the failure.
                if (direction == View.FOCUS_LEFT && mAddListRecyclerView.getAdapter().getItemCount() != 0) {
                    //向左找不到焦点时，移到可添加列表的最后一个元素
                    int index = mAddListRecyclerView.getAdapter().getItemCount() - 1;
                    RecyclerView.ViewHolder viewHolder = mAddListRecyclerView.findViewHolderForAdapterPosition(index);
                    if (viewHolder != null && viewHolder.itemView != null) {
                        viewHolder.itemView.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });

        // Starts in state 0, so the title keeps its layout text until the grid reports a state
        // change through onChanged.
        mEditListRecyclerView.setEditMode(0);
        // No off-screen item views are cached, so every item re-binds when it returns to the
        // screen.
        mEditListRecyclerView.setItemViewCacheSize(0);
        mEditListRecyclerView.setData(naviInfoList);
        mEditListRecyclerView.setOrderAble(true);
        mEditListRecyclerView.setRemoveAble(true);
    }

    /**
     * A null list is replaced with an empty one, which the size check at the end of this method
     * then treats as an empty grid.
     */
    private void initAddListView(List<TabIndicatorInfo> addAbleList) {
        if (addAbleList == null) {
            addAbleList = new ArrayList<>();
        }
        mTvAddListTitle.setText(getAddModeTitleString());
        mAddListRecyclerView.setLayoutManager(new EditNaviLayoutManager(this, 7));
        mAddListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAddListRecyclerView.addItemDecoration(new MyRecyclerViewItemDecoration());
        // State 3 is used only for this grid; its onChanged does nothing, so that state never
        // changes the title.
        mAddListRecyclerView.setEditMode(3);
        mAddListRecyclerView.setData(addAbleList);
        mAddListRecyclerView.setDrawingCacheEnabled(false);
        mAddListRecyclerView.setItemViewCacheSize(0);
        // With no pooled views for view type 0, items of that type are created fresh instead of
        // being reused from the pool.
        mAddListRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        EditNaviRecyclerView.EditStateChangeListener editStateChangeListener =
                new EditNaviRecyclerView.EditStateChangeListener() {

                    @Override
                    public void onChanged(int state) {

                    }

                    @Override
                    public void onSizeChanged(int newHeight, int oldHeight) {
                        LogUtil.i("EditNaviRecyclerView_TAG", "onSizeChange", newHeight,
                                oldHeight);
                        // Only zero versus non-zero matters here: zero shows the empty-list title
                        // and hides the normal one, anything else does the reverse.
                        if (newHeight == 0) {
                            mTvAddListEmptyTitle.setVisibility(View.VISIBLE);
                            mTvAddListTitle.setVisibility(View.GONE);
                        } else {
                            mTvAddListEmptyTitle.setVisibility(View.GONE);
                            mTvAddListTitle.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public boolean onFocusFailed(View focusedView, int direction) {
                        // When focus cannot move right, it goes to the edit grid as long as that
                        // grid has items.
                        if (direction == View.FOCUS_RIGHT && mEditListRecyclerView.getAdapter().getItemCount() != 0) {
                            //将焦点交给编辑列表
                            mEditListRecyclerView.requestFocus();
                            return true;
                        }
                        return false;
                    }
                };
        mAddListRecyclerView.setOnEditModeChange(editStateChangeListener);
        // Called once by hand with the item count as the new size, to set the titles before any
        // real size change; for example 3 items gives onSizeChanged(3, 0), which shows the normal
        // title, and 0 items shows the empty title.
        editStateChangeListener.onSizeChanged(addAbleList.size(), 0);
    }

    /**
     * Builds the add-grid hint as plain text, a padded key-name text span and a themed icon span
     * for the confirm key, then the same pair for the back key; sizes come from the fields set in
     * onCustomCreate.
     */
    private SpannableString getAddModeTitleString() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.appendString("按")
                .appendSpan(new JuTextSpan(getContext(), "确定键").setTextSize(textSize).setAdjustXY(0, adjustY)
                        .setHPadding(space))
                .appendSpan(new JuImageSpan(JHKStyleHelper.getInstance(this).getThemeDrawable(this,
                        R.styleable.JuBaseThemeHomePage_iconNaviCenter), iconSize, iconSize))
                .appendString(" 确认添加，")
                .appendSpan(new JuTextSpan(getContext(), "返回键").setTextSize(textSize).setAdjustXY(0, adjustY)
                        .setHPadding(space))
                .appendSpan(new JuImageSpan(JHKStyleHelper.getInstance(this).getThemeDrawable(this,
                        R.styleable.JuBaseThemeHomePage_iconNaviBack), iconSize, iconSize))
                .appendString(" 退出并保存");
        return builder.build();
    }

    /**
     * Hint for remove mode: the confirm key removes, the menu key finishes the operation, and back
     * exits and saves, each key shown as a text span followed by its themed icon.
     */
    private SpannableString getEditDeleteString(EditNaviActivity context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.appendString("按")
                .appendSpan(new JuTextSpan(getContext(), "确定键").setTextSize(textSize).setAdjustXY(0, adjustY)
                        .setHPadding(space))
                .appendSpan(new JuImageSpan(
                        JHKStyleHelper.getInstance(context).getThemeDrawable(context,
                                R.styleable.JuBaseThemeHomePage_iconNaviCenter), iconSize, iconSize))
                .appendString(" 确认移除，")
                .appendSpan(new JuTextSpan(getContext(), "菜单键").setTextSize(textSize).setAdjustXY(0, adjustY)
                        .setHPadding(space))
                .appendSpan(new JuImageSpan(
                        JHKStyleHelper.getInstance(context).getThemeDrawable(context,
                                R.styleable.JuBaseThemeHomePage_iconNaviMenu), iconSize, iconSize))
                .appendString(" 完成操作，")
                .appendSpan(new JuTextSpan(getContext(), "返回键").setTextSize(textSize).setAdjustXY(0, adjustY)
                        .setHPadding(space))
                .appendSpan(new JuImageSpan(
                        JHKStyleHelper.getInstance(context).getThemeDrawable(context,
                                R.styleable.JuBaseThemeHomePage_iconNaviBack), iconSize, iconSize))
                .appendString(" 退出并保存");
        return builder.build();
    }

    /**
     * Hint for move mode: the direction keys move the item, the confirm key finishes, and back
     * exits and saves.
     */
    private SpannableString getEditOrderString(EditNaviActivity context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.appendString("按")
                .appendSpan(new JuTextSpan(getContext(), "方向键").setTextSize(textSize).setAdjustXY(0, adjustY)
                        .setHPadding(space))
                .appendSpan(new JuImageSpan(
                        JHKStyleHelper.getInstance(context).getThemeDrawable(context,
                                R.styleable.JuBaseThemeHomePage_iconNaviDirect), iconSize, iconSize))
                .appendString(" 移动位置，")
                .appendSpan(new JuTextSpan(getContext(), "确定键").setTextSize(textSize).setAdjustXY(0, adjustY)
                        .setHPadding(space))
                .appendSpan(new JuImageSpan(
                        JHKStyleHelper.getInstance(context).getThemeDrawable(context,
                                R.styleable.JuBaseThemeHomePage_iconNaviCenter), iconSize, iconSize))
                .appendString(" 完成操作，")
                .appendSpan(new JuTextSpan(getContext(), "返回键").setTextSize(textSize).setAdjustXY(0, adjustY)
                        .setHPadding(space))
                .appendSpan(new JuImageSpan(
                        JHKStyleHelper.getInstance(context).getThemeDrawable(context,
                                R.styleable.JuBaseThemeHomePage_iconNaviBack), iconSize, iconSize))
                .appendString(" 退出并保存");
        return builder.build();
    }

    /**
     * Default hint: the confirm key starts reordering, the menu key starts deleting, and back
     * exits and saves.
     */
    private SpannableString getEditNoneString(EditNaviActivity context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.appendString("按")
                .appendSpan(new JuTextSpan(getContext(), "确定键").setTextSize(textSize).setAdjustXY(0, adjustY)
                        .setHPadding(space))
                .appendSpan(new JuImageSpan(
                        JHKStyleHelper.getInstance(context).getThemeDrawable(context,
                                R.styleable.JuBaseThemeHomePage_iconNaviCenter), iconSize, iconSize))
                .appendString(" 调整顺序，")
                .appendSpan(new JuTextSpan(getContext(), "菜单键").setTextSize(textSize).setAdjustXY(0, adjustY)
                        .setHPadding(space))
                .appendSpan(new JuImageSpan(
                        JHKStyleHelper.getInstance(context).getThemeDrawable(context,
                                R.styleable.JuBaseThemeHomePage_iconNaviMenu), iconSize, iconSize))
                .appendString(" 删除，")
                .appendSpan(new JuTextSpan(getContext(), "返回键").setTextSize(textSize).setAdjustXY(0, adjustY)
                        .setHPadding(space))
                .appendSpan(new JuImageSpan(
                        JHKStyleHelper.getInstance(context).getThemeDrawable(context,
                                R.styleable.JuBaseThemeHomePage_iconNaviBack), iconSize, iconSize))
                .appendString(" 退出并保存");
        return builder.build();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The trace interceptor sees every key event first, before this method handles any of
        // them.
        AOPInterceptor.dKey(this, event);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only the key-down of back is handled here: it finishes at once when neither grid
            // reports an edit, otherwise it asks to save, and it is consumed in both cases.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                //有改动时弹出保存确认框，否则直接退出
                if (!mEditListRecyclerView.isEdited() && !mAddListRecyclerView.isEdited()) {
                    finish();
                } else {
                    showSaveDialog();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Restoring clears the saved user order rather than saving a new one, then rebuilds the
     * standard page data so the reported order and the refresh event reflect the defaults.
     */
    private void showRestoreDialog() {
        final EditNaviActivity context = this;
        JuCommonDialog dialog = new JuCommonDialog.Builder()
                .setTitle("确定恢复至默认导航吗？")
                .setPositiveButtonText("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        /*清除用户保存的排序信息*/
                        MainPageAllData.getInstance().saveUserOrderedList(context, null);
                        MainPageAllData.getInstance().resetMainPageResponse(context);

                        //首页生效
                        MainPageUIData mainPageUIData =
                                MainPageAllData.getInstance().getStanderModeData(context, false, false);
                        // The report, the refresh event and the toast run only when standard data
                        // and its tab list both exist; the screen still finishes and jumps to the
                        // launcher either way.
                        if (mainPageUIData != null) {
                            ArrayList<TabIndicatorInfo> mEditNaviListData = mainPageUIData.getAllPagerTabs();
                            if (mEditNaviListData != null) {
                                HashMap<Long, Integer> data = MainPagerHelper.buildOrderData(mEditNaviListData);
                                reportSaveEvent(false, data);
                                MainPageRefreshEvent refreshEvent = new MainPageRefreshEvent();
                                IEventDistributionService service =
                                        HomePageApiImp.getPlatService(IEventDistributionService.class);
                                service.postEvent(refreshEvent);
                                JuToast.showToast(context, "已恢复默认导航", Toast.LENGTH_SHORT);
                            }
                        }

                        //用户已手动保存，点击返回不用再弹出对话
                        mIsUserSaveData = true;

                        finish();
                        ThirdJump.getInstance().gotoLaucher(context, null);
                    }
                })
                .setNegativeButtonText("取消", null)
                .build(context);
        // The negative button has no listener, so cancelling only closes the dialog and leaves the
        // edits in place.
        dialog.safeShow();
    }

    /**
     * Saving stores the edit grid's current order, rebuilds the page response, reports it and
     * posts a refresh event, then finishes; "continue editing" just closes the dialog.
     */
    private void showSaveDialog() {
        JuCommonDialog dialog = new JuCommonDialog.Builder()
                .setTitle("确定保存当前操作吗？")
                .setPositiveButtonText("保存并退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        List<TabIndicatorInfo> data = mEditListRecyclerView.getData();
                        if (data != null) {
                            // The order map is built from the edit grid's list as it stands now,
                            // after all moves, additions and removals.
                            HashMap<Long, Integer> map = MainPagerHelper.buildOrderData(data);
                            MainPageAllData.getInstance().saveUserOrderedList(EditNaviActivity.this, map);
                            MainPageAllData.getInstance().resetMainPageResponse(EditNaviActivity.this);
                            reportSaveEvent(true, map);

                            MainPageRefreshEvent refreshEvent = new MainPageRefreshEvent();
                            IEventDistributionService service =
                                    HomePageApiImp.getPlatService(IEventDistributionService.class);
                            service.postEvent(refreshEvent);
                            JuToast.showToast(EditNaviActivity.this, "导航编排已生效", Toast.LENGTH_SHORT);
                        }
                        //用户已手动保存，点击返回不用再弹出对话
                        mIsUserSaveData = true;

                        finish();
                        ThirdJump.getInstance().gotoLaucher(EditNaviActivity.this, null);
                    }
                })
                .setNegativeButtonText("继续编辑", null)
                .build(this);
        dialog.safeShow();
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        // After a save or restore the flag changes are kept; rollback happens only when the user
        // leaves without saving and at least one grid reports an edit.
        if (mIsUserSaveData) {
            return;
        }
        if (mEditListRecyclerView.isEdited() || mAddListRecyclerView.isEdited()) {
            resetData();
        }
    }

    /**
     * 如果用户退出时未保存且数据发生过改变则需要回退更改
     */
    private void resetData() {
        // Walks the usable tab list and undoes each tracked move by resetting addableChannelType:
        // ids added to the edit grid or removed from the add grid get 2, and ids removed from the
        // edit grid or added to the add grid get 1.
        List<TabIndicatorInfo> usedAbleTabList = MainPageAllData.getInstance().getUsableTabList(this, false);
        if (usedAbleTabList != null) {
            for (int i = 0; i < usedAbleTabList.size(); i++) {
                TabIndicatorInfo tabInfo = usedAbleTabList.get(i);
                if (tabInfo.navMgmtInfo != null) {
                    // The checks run in a fixed order and the first match wins, so an id found in
                    // more than one set takes the value of the earliest check.
                    if (mEditListRecyclerView.getAddItemIdList().contains(tabInfo.mTabId)) {
                        tabInfo.navMgmtInfo.addableChannelType = 2;
                    } else if (mEditListRecyclerView.getRemoveItemIdList().contains(tabInfo.mTabId)) {
                        tabInfo.navMgmtInfo.addableChannelType = 1;
                    } else if (mAddListRecyclerView.getAddItemIdList().contains(tabInfo.mTabId)) {
                        tabInfo.navMgmtInfo.addableChannelType = 1;
                    } else if (mAddListRecyclerView.getRemoveItemIdList().contains(tabInfo.mTabId)) {
                        tabInfo.navMgmtInfo.addableChannelType = 2;
                    }
                }
            }
        }
    }

    //上报保存事件
    private void reportSaveEvent(boolean isSave, HashMap<Long, Integer> order) {
        // Additions and removals are always read from the edit grid, even when reporting a
        // restore.
        Set<Long> add = mEditListRecyclerView.getAddItemIdList();
        Set<Long> remove = mEditListRecyclerView.getRemoveItemIdList();
        JSONObject jsonObject = new JSONObject();
        String common_pamras = null;
        try {
            // A save reports the del, add and save strings; a restore reports only the reset
            // string. A null string from data2String removes its key, so empty sets add nothing to
            // the JSON.
            if (isSave) {
                jsonObject.put("del", data2String(remove));
                jsonObject.put("add", data2String(add));
                jsonObject.put("save", data2String(order));
            } else {
                jsonObject.put("reset", data2String(order));
            }
            common_pamras = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d("reportSaveEvent", common_pamras);
        NavManagementSaveLogInfo logInfo = new NavManagementSaveLogInfo.Builder()
                .extraObjMethod(LogReportUtil.sCommonReportParams)
                .productcode(ProductCode.LAUNCHER.getType())
                .curpagetype("8003_8003231")
                .common_params(common_pamras == null ? "-1" : common_pamras).build();
        LogUtil.i("reportHeaderShow", PageNode.mapToStr(logInfo.convert()));
        LogReporter.getInstance().report(logInfo);
    }

    /**
     * Joins entries as value_key pairs separated by commas; for example {101=0, 102=1} gives
     * "0_101,1_102", in HashMap iteration order. An empty or null map gives null.
     */
    private String data2String(HashMap<Long, Integer> data) {
        if (data != null && data.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<Long, Integer> entry : data.entrySet()) {
                builder.append(entry.getValue());
                builder.append('_');
                builder.append(entry.getKey());
                builder.append(',');
            }
            // Drops the trailing comma after the last pair; the size check above guarantees at
            // least one pair was written.
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        }
        return null;
    }

    /**
     * Joins ids with commas, so {5, 9} gives "5,9" in set iteration order; an empty or null set
     * gives null.
     */
    private String data2String(Set<Long> data) {
        if (data != null && data.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (Long entry : data) {
                builder.append(entry);
                builder.append(',');
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        }
        return null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The trace proxy is told of every focus change before the normal handling runs.
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        // A page-show report is sent every time the window gains focus, not only the first, so it
        // is sent again when focus comes back after a dialog closes.
        if (hasFocus) {
            // For example, creation stamped at 10,000 ms and focus at 10,450 ms report 450; a
            // return show reports -1 instead.
            long showDuration = SystemClock.elapsedRealtime() - getOnCreateTime();
            if (isReturnShow == 1) {
                //返回显示时将显示时长置为-1
                showDuration = -1;
            }
            PageShowLogInfo logInfo = new PageShowLogInfo.Builder()
                    .extraObjMethod(LogReportUtil.sCommonReportParams)
                    .isreturnshow(isReturnShow)
                    .eventresult("0")
                    .showduration(showDuration)
                    .timeticks(String.valueOf(SystemClock.elapsedRealtime()))
                    .curpageid("-1")
                    .curpagetype("8003_8003231")
                    .common_params("-1").pageActivity(this, "NaviEditActvitity", null)
                    .build();
            LogUtil.i("reportHeaderShow", PageNode.mapToStr(logInfo.convert()));
            LogReporter.getInstance().report(logInfo);
        }
    }

    private long getOnCreateTime() {
        return mOnCreateTime;
    }

    /**
     * Returns the activity itself, which the hint builders pass to each JuTextSpan.
     */
    public Context getContext() {
        return this;
    }

    /**
     * Puts the dimen_24 spacing on all four sides of every item, so two adjacent items end up 48
     * units apart: one item's right offset plus the next item's left offset.
     */
    private static class MyRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = ResourceUtil.getDimen(view.getContext(), 24, R.dimen.dimen_24);//左侧间距为24
            outRect.bottom = ResourceUtil.getDimen(view.getContext(), 24, R.dimen.dimen_24);//底部间距为24
            outRect.top = ResourceUtil.getDimen(view.getContext(), 24, R.dimen.dimen_24);
            outRect.right = ResourceUtil.getDimen(view.getContext(), 24, R.dimen.dimen_24);
        }
    }

}
