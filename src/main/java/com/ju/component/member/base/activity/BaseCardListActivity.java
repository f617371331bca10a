/*
 * Base for paged card lists. initData checks login, then subclasses fetch pages in requestData and
 * pass them to addData. addData splits each page into rows of getColumCardNums cards, optionally
 * with time header rows between them, and switches between the list, no-data and login layouts.
 * Each card's index (0, 1 or 2) and isLastLine fields mark its place in its row and in the list.
 * Item callbacks with flag 2 call loadMore, which raises pageNum and requests again. Flags 0 and 1
 * swap the point image on the header view mapped to the card's time.
 */
package com.ju.component.member.base.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.BaseJsonInfo;
import com.ju.component.member.interf.TaskCallBackInterface;
import com.ju.component.member.leanbackpresenter.CommonUnfocusableListRow;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.MyLog;
import com.ju.component.member.utils.UIHelp;
import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.ListRow;
import com.ju.leanback.opensource.widget.Presenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡片列表基类
 *
 * @param <T>
 */
public abstract class BaseCardListActivity<T extends BaseJsonInfo> extends BaseCardActivity implements TaskCallBackInterface<T>, View.OnClickListener {

    /**
     * Adapter of the row currently being filled. It survives between pages so the next addData can
     * clear its last-line flags.
     */
    protected ArrayObjectAdapter mCardListAdapter = null;
    /* 底部加载更多视图 */
    protected RelativeLayout bottom_load_layout;
    protected TextView progressBar_text;

    /**
     * Page to request. It starts at 1, and in this class only loadMore raises it.
     */
    protected int pageNum = 1;
    /* 空数据、未登录视图 */
    private LinearLayout unloginLayout;
    private Button btn_login;
    protected RelativeLayout noDataLayout;
    protected TextView unlogin_text;
    protected ImageView image_no_data;
    protected TextView text_no_data;
    protected boolean isHasNextPage = true;//是否有下一页
    /**
     * Last card placed by addHasHeaderData. It is kept across pages so the first card of a new
     * page is compared by time with the last card of the previous page.
     */
    protected T preItem = null;

    @Override
    protected void initWidget() {
        super.initWidget();
        bottom_load_layout = findViewById(R.id.bottom_load_layout);
        progressBar_text = findViewById(R.id.progressBar_text);
        unloginLayout = findViewById(R.id.unlogin_layout);
        noDataLayout = findViewById(R.id.layout_no_data);
        unlogin_text = findViewById(R.id.unlogin_text);
        text_no_data = findViewById(R.id.text_no_data);
        image_no_data = findViewById(R.id.image_no_data);

        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);

        btn_login.setFocusable(true);
        JuHoverHelper.bindHoverEventOnView(this, btn_login);

        noDataLayout.setFocusable(false);

        unloginLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getContentView() {
        return R.layout.member_activity_base_card_list;
    }

    @Override
    protected void initData() {
        super.initData();
        mRowsAdapter.clear();
        // A valid account with a non-empty customer name counts as logged in. Anything else shows
        // the login layout instead of requesting data.
        if (PlatformContext.getInstance().getAccountInfoApi().isValidStatus()
                &&!TextUtils.isEmpty(PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getName())) {
            showLoading();
            requestData();
        } else {
            initUnloginLayout();
        }
    }

    /**
     * 未登录布局初始化
     */
    private void initUnloginLayout() {
        dismissLoading();
        unloginLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        btn_login.requestFocus();
    }

    //  没有数据时,显示无数据布局
    protected void setNoDataLayout() {
        dismissLoading();
        bottom_load_layout.setVisibility(View.GONE);
        // The no-data view appears only when no rows exist. An empty later page just hides the
        // bottom loader and keeps the existing cards.
        if (mRowsAdapter == null || mRowsAdapter.size() <= 0) {
            unloginLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    //  展示命中列表，隐藏无数据时的布局
    protected void setDataLayout() {
        dismissLoading();
        unloginLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
    }

    // 开始请求数据
    protected abstract void requestData();

    // 添加数据
    protected void addData(List<T> list) {
        bottom_load_layout.setVisibility(View.GONE);
        if (list == null || list.size() == 0) {
            isHasNextPage = false;
            setNoDataLayout();
            return;
        }
        setDataLayout();
        // A page shorter than 20 cards is taken as the last one: 13 cards sets isHasNextPage
        // false. Exactly 20 leaves it true, so the next page may come back empty.
        if (list.size() < 20) {
            isHasNextPage = false;
        }

        if (isNeedTimeHeader()) {
            addHasHeaderData(list);
        } else {
            addNoHeaderData(list);
        }

        vertical_view.requestFocus();

    }

    // 不需要标题
    protected void addNoHeaderData(List<T> list) {
        // The previous page's last row is no longer the last, so its isLastLine flags are cleared
        // before new rows are added.
        if (mCardListAdapter != null && mCardListAdapter.size() > 0) {
            setLastLineFlag(mCardListAdapter, false);
        }
        for (int i = 0; i < list.size(); i++) {
            T item = list.get(i);
            // Example with 4 columns and 6 cards: card 0 starts a row with index 0 and card 3 ends
            // it with index 1. Card 4 starts a second row with index 0, and card 5 keeps whatever
            // index it had. With 5 cards, card 4 would get 2 as both row start and list end.
            if (i % getColumCardNums() == getColumCardNums() - 1) {// 每行的最后一个对应的footer右线
                item.index = 1;
            }
            if (i % getColumCardNums() == 0) {// 每行的第一个对应的footer半线
                // Each page starts a new row at its first card, so a partly filled row from the
                // previous page is not topped up.
                mCardListAdapter = new ArrayObjectAdapter(getCardPresenter());
                ListRow listRowa = new ListRow(null, mCardListAdapter);
                mRowsAdapter.add(listRowa);
                // 判断全行属于最后一行
                if (i == list.size() - 1) {
                    item.index = 2;
                } else {
                    item.index = 0;
                }
                mCardListAdapter.add(item);
            } else {
                mCardListAdapter.add(item);
            }
        }
        // Only the final row of this page gets isLastLine true.
        setLastLineFlag(mCardListAdapter, true);
    }

    private void setLastLineFlag(ArrayObjectAdapter adapter, boolean isLast) {
        for (int i = 0; i < adapter.size(); i++) {
            Object o = adapter.get(i);
            if (o instanceof BaseJsonInfo) {
                ((BaseJsonInfo) o).isLastLine = isLast;
            }
        }
    }

    /**
     * Header views keyed by the time string from getItemTime. A time with no entry makes
     * setHeaderFocus do nothing.
     */
    private Map<String, View> headerViewMap = null;

    protected Map<String, View> getHeaderMap() {
        if (headerViewMap == null) {
            headerViewMap = new HashMap<String, View>();
        }
        return headerViewMap;
    }

    // 添加卡片嵌入式标题
    protected void addHasHeaderData(List<T> list) {
        if (mCardListAdapter != null && mCardListAdapter.size() > 0) {
            setLastLineFlag(mCardListAdapter, false);
        }
        Log.v("MyBaseActivity", "addHasHeaderData_listSize--" + list.size());
        // The page's last card is preset to 1, so if it also starts a row the checks below turn it
        // into 2.
        list.get(list.size()-1).index =1;
        // 当前行内的卡片序号
        int i = 0;
        for (T item : list) {
            // At a row start, a card preset to 1 becomes 2 and any other becomes 0. The card
            // before it turns from 0 to 2, or otherwise to 1.
            if (i % getColumCardNums() == 0) {// 每行的第一个对应的footer半线
                if (item.index == 1) {
                    item.index = 2;
                } else {
                    item.index = 0;
                }

                // 上一个卡片的footer的线处理
                if (preItem != null) {
                    if (preItem.index == 0) {
                        preItem.index = 2;
                    } else {
                        preItem.index = 1;
                    }
                }
                // For the very first card preItem is null, so isSameTime receives null and
                // subclasses must handle it. A time change adds a header row above the new card
                // row.
                if (!isSameTime(item, preItem)) {
                    this.addHeader(item);
                    i = 0;
                }
                mCardListAdapter = new ArrayObjectAdapter(getCardPresenter());
                ListRow listRowa = new ListRow(null, mCardListAdapter);
                mRowsAdapter.add(listRowa);
                mCardListAdapter.add(item);
            } else {
                // 不足4个，判断是否更改时间
                if (!isSameTime(item, preItem)) {
                    MyLog.d("MyBaseActivity", "less than four card newline and change time");
                    if (item.index == 1) {
                        item.index = 2;
                    } else {
                        item.index = 0;
                    }

                    // 上一个卡片的footer的线处理
                    if (preItem != null) {
                        if (preItem.index == 0) {
                            preItem.index = 2;
                        } else {
                            preItem.index = 1;
                        }
                    }
                    this.addHeader(item);
                    mCardListAdapter = new ArrayObjectAdapter(getCardPresenter());
                    MyLog.d("MyBaseActivity", "i % colums == 0)");
                    ListRow listRowa = new ListRow(null, mCardListAdapter);
                    mRowsAdapter.add(listRowa);
                    mCardListAdapter.add(item);
                    i = 0;
                } else {
                    mCardListAdapter.add(item);
                }
            }

            preItem = item;
            i++;
        }
        setLastLineFlag(mCardListAdapter, true);
    }

    private void addHeader(T item) {
        // The header row uses getHeaderRowPresenter inside a CommonUnfocusableListRow. The base
        // presenter is null, so subclasses that turn on isNeedTimeHeader need to supply one.
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(getHeaderRowPresenter());
        listRowAdapter.add(item);
        CommonUnfocusableListRow listRow = new CommonUnfocusableListRow(null, listRowAdapter);
        mRowsAdapter.add(listRow);
    }

    //  加载更多
    protected void loadMore() {
        // Does nothing once the last page has been seen, or while the bottom loader shows a page
        // still loading. Otherwise it shows the bottom loader and requests the next page.
        if (isHasNextPage && bottom_load_layout.getVisibility() != View.VISIBLE) {
            bottom_load_layout.setVisibility(View.VISIBLE);
            // pageNum is raised before requestData, so the first loadMore asks for page 2.
            pageNum++;
            requestData();
        }
    }

    // 获取卡片Presenter
    protected abstract Presenter getCardPresenter();

    protected Presenter getHeaderRowPresenter() {
        return null;
    }

    protected abstract String getItemTime(T item);

    protected abstract boolean isSameTime(T item1, T item2);

    //是否需要显示时间标题
    protected boolean isNeedTimeHeader() {
        return false;
    }

    //行有几个卡片
    protected int getColumCardNums() {
        // Four cards per row unless overridden. This value drives the row breaks and index marks
        // in both add methods.
        return 4;
    }

    @Override
    public boolean callBack(T item, int flag) {
        // Flag 0 shows the unfocused point on the card's time header at once, and flag 1 shows the
        // focused point after a delay. Flag 2 asks for the next page. Only flag 2 with no further
        // pages returns true.
        switch (flag) {
            case 0:
                if (item != null) {
                    setHeaderFocus(false, getItemTime(item));
                }
                break;
            case 1:
                if (item != null) {
                    handleDelayShow(getItemTime(item));
                }
                break;
            case 2:
                if (!isHasNextPage) {
                    //break，去处理焦点;
                    return true;
                }
                loadMore();
                break;
        }
        return false;
    }

    private void handleDelayShow(final String finalTime) {
        // The timer runs for 500 ms with a tick at the same interval. Only onFinish acts, showing
        // the focused point after about half a second.
        new CountDownTimer(500, 500) {
            @Override
            public void onTick(long av) {

            }

            @Override
            public void onFinish() {
                setHeaderFocus(true, finalTime);
            }
        }.start();
    }

    private void setHeaderFocus(boolean hasFocus, String time) {
        View view = getHeaderMap().get(time);
        if (view != null) {
            ImageView imgTime = view.findViewById(R.id.img_time);
            if (imgTime != null) {
                imgTime.setImageResource(hasFocus ? R.drawable.member_ic_point_f1 : R.drawable.member_ic_point_n1);
            }
        }
    }

    @Override
    public boolean callBack(T item, int type, View view) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the login button is handled here; it opens the login screen through UIHelp.
        if (v.getId() == R.id.btn_login) {
            UIHelp.showLogin(this, false);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
