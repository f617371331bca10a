/*
 * An abstract paged card list that adds login, empty and loading states on top of the row grid.
 * initData clears the rows and, for a logged-in account with a customer name, shows loading and
 * calls the subclass's requestData; otherwise it shows the login prompt. Each page the subclass
 * passes to addData is split into ListRow rows of getColumCardNums() cards, and, when time headers
 * are enabled, a header row starts wherever isSameTime reports a new group. While placing cards
 * the code writes index, isLastLine and displayLine onto each item. A callBack of type 2 pages
 * forward through loadMore until a short or empty page clears isHasNextPage.
 */
package com.ju.component.member.base.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.ju.component.member.utils.UIHelp;
import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.ListRow;
import com.ju.leanback.opensource.widget.OnChildSelectedListener;
import com.ju.leanback.opensource.widget.Presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseCardListFragment<T extends BaseJsonInfo> extends BaseCardFragment implements TaskCallBackInterface<T>, View.OnClickListener  {
    protected RelativeLayout bottom_load_layout;
    protected RelativeLayout noDataLayout;
    protected TextView unlogin_text;
    protected TextView progressBar_text;
    protected TextView text_no_data;
    /**
     * The first request uses page 1; loadMore increments it before each further request.
     */
    protected int pageNum = 1;
    /**
     * Card adapter of the newest row; it is kept across pages so the next page can extend or close
     * off that row.
     */
    protected ArrayObjectAdapter mCardListAdapter = null;
    /**
     * Cleared by an empty page or a page under 20 items; once false, loadMore no longer requests.
     */
    protected boolean isHasNextPage = true;
    protected ImageView image_no_data;
    private LinearLayout unloginLayout;
    private Button btn_login;
    /**
     * The last item placed by addHasHeaderData; it is kept across pages so grouping and row-end
     * marking continue from the previous page.
     */
    protected T preItem = null;
    /**
     * Created lazily by getHeaderMap and keyed by item time; within this class it is only read, by
     * setHeaderFocus.
     */
    private Map<String, View> headerViewMap = null;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        bottom_load_layout = (RelativeLayout) root.findViewById(R.id.bottom_load_layout);
        progressBar_text = (TextView) root.findViewById(R.id.progressBar_text);
        unloginLayout = (LinearLayout) root.findViewById(R.id.unlogin_layout);
        noDataLayout = (RelativeLayout) root.findViewById(R.id.layout_no_data);
        unlogin_text = (TextView) root.findViewById(R.id.unlogin_text);
        text_no_data = (TextView) root.findViewById(R.id.text_no_data);
        image_no_data= (ImageView)root.findViewById(R.id.image_no_data);
        btn_login= (Button)root.findViewById(R.id.btn_login);
        // The login button gets the click listener, key focus and hover handling; onClick opens
        // the login flow for it.
        btn_login.setOnClickListener(this);
        btn_login.setFocusable(true);
        JuHoverHelper.bindHoverEventOnView(getContext(), btn_login);
        noDataLayout.setFocusable(false);
        unloginLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);

        // The handler looks at the row just above the selected position, so selecting position 3
        // uses the first card of row 2. Position 0 and positions past the adapter are skipped.
        vertical_view.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                if(mRowsAdapter!=null&&position>0&&mRowsAdapter.size()>=position) {
                    if (mRowsAdapter.get(position-1) instanceof ListRow) {
                        ListRow tmpRow = (ListRow) mRowsAdapter.get(position-1);
                        if(tmpRow!=null&&tmpRow.getAdapter()!=null&&tmpRow.getAdapter().size()>0){
							// The cast to T is unchecked, so a wrong element type fails only
							// inside setHeaderFocus; that failure is caught here and just printed.
							try{
								T item = (T) tmpRow.getAdapter().get(0);
								setHeaderFocus(item);
							}catch (Exception e){
								e.printStackTrace();
							}

                        }
                    }
                }
                Log.v("tiaoshi","view---"+view+"--position=="+position);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Clears all rows before the login check, so a reload starts from an empty grid; pageNum
        // is not reset here.
        mRowsAdapter.clear();
        checkLoginStatus();
    }

    protected void checkLoginStatus(){
        // Both checks must pass: the account status must be valid and the synced customer info
        // must have a non-empty name.
        if (PlatformContext.getInstance().getAccountInfoApi().isValidStatus() && !TextUtils.isEmpty(PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getName())) {
            showLoading();
            requestData();
        } else {
            initUnloginLayout();
        }
    }

    private void initUnloginLayout() {
        unloginLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        btn_login.requestFocus();
    }

    protected void setNoDataLayout() {
        bottom_load_layout.setVisibility(View.GONE);
        // The no-data view replaces the grid only when no rows exist at all; an empty later page
        // just hides the footer and keeps the rows already shown.
        if (mRowsAdapter == null || mRowsAdapter.size() <= 0) {
            unloginLayout.setVisibility(View.GONE);
            vertical_view.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void setDataLayout() {
        vertical_view.setVisibility(View.VISIBLE);
        unloginLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
    }

    protected void addData(List<T> list) {
        bottom_load_layout.setVisibility(View.GONE);
        // A null or empty page is treated as the end of the data.
        if (list == null || list.size() == 0) {
            isHasNextPage = false;
            setNoDataLayout();
        } else {
            setDataLayout();
            // The page-end threshold is the literal 20, so a page of exactly 20 items still allows
            // another request.
            if (list.size() < 20) {
                isHasNextPage = false;
            }
            if(isNeedTimeHeader()){
                addHasHeaderData(list);
            }else{
                addNoHeaderData(list);
            }
            // The grid takes focus after each page unless UIHelp.isPanasonic() returns true.
            if(!UIHelp.isPanasonic()){
                vertical_view.requestFocus();
            }
        }
    }

    /**
     * Cards per row; the row splitting and index marking in both add paths use this value.
     */
    protected int getColumCardNums(){
        return 4;
    }

    /**
     * Every call starts a new row, even when the previous page's last row is not full. With 4
     * columns and 6 items this gives rows [0–3] and [4,5]. Item 0 gets index 0 and item 3 gets
     * index 1. Item 4 gets index 0 because it is not the last item, and item 5's index is left as
     * it was.
     */
    protected void addNoHeaderData(List<T> list) {
        if(mCardListAdapter!=null&&mCardListAdapter.size()>0){
            // The previous page's final row is no longer the last line once more rows follow.
            setLastLineFlag(mCardListAdapter, false);
        }
        for (int i = 0; i < list.size(); ++i) {
            T tmpItem = list.get(i);
            if(i%getColumCardNums()==getColumCardNums()-1){
                tmpItem.index = 1;
            }
            if (i % getColumCardNums() == 0) {
                mCardListAdapter = new ArrayObjectAdapter(getCardPresenter());
                ListRow row = new ListRow(null, mCardListAdapter);
                mRowsAdapter.add(row);
                // A row-starting item that is also the last in the list gets index 2, marking it
                // as both start and end of its row.
                if(i==list.size()-1){
                    tmpItem.index = 2;
                }else{
                    tmpItem.index = 0;
                }
                mCardListAdapter.add(tmpItem);
            } else {
                mCardListAdapter.add(tmpItem);
            }
        }
        // Only the final row's cards end up with isLastLine set.
        setLastLineFlag(mCardListAdapter, true);
    }



    /**
     * Non-BaseJsonInfo entries in the row are skipped.
     */
    private void setLastLineFlag(ArrayObjectAdapter tmpArrayObjectAdapter, boolean status){
        Object tmpObj = null;
        T tmpItem = null;
        for(int i=0;i<tmpArrayObjectAdapter.size();i++){
            tmpObj = tmpArrayObjectAdapter.get(i);
            if(tmpObj instanceof BaseJsonInfo){
                tmpItem = (T) tmpObj;
                tmpItem.isLastLine = status;
            }
        }
    }


    private void setFirstLineFlag(ArrayObjectAdapter tmpArrayObjectAdapter, boolean status){
        Object tmpObj = null;
        T tmpItem = null;
        for(int i=0;i<tmpArrayObjectAdapter.size();i++){
            tmpObj = tmpArrayObjectAdapter.get(i);
            if(tmpObj instanceof BaseJsonInfo){
                tmpItem = (T) tmpObj;
                tmpItem.isFirstLine = status;
            }
        }
    }

    /**
     * The method returns how many cards are already in the last row when the new page can continue
     * it: the row must be below the column count, and its last card must match the page's first
     * item by time. Otherwise it returns 0. For a 3-card row it returns 3 and retags the third
     * card from row end to -1; a 1-card row's card becomes 0. It reads list.get(0), so the list
     * must not be empty.
     */
    private int updateCardListAdapter(List<T> list) {
        int tmpIndex = 0;
        if (mCardListAdapter != null && mCardListAdapter.size() > 0) {
            setLastLineFlag(mCardListAdapter, false);
            // the last row is not full and continues with the same time: keep filling it
            if(mCardListAdapter.size()<getColumCardNums()&&isSameTime((T) mCardListAdapter.get(mCardListAdapter.size() - 1), list.get(0))){
                tmpIndex = mCardListAdapter.size();
                ((T)mCardListAdapter.get(mCardListAdapter.size()-1)).index = (mCardListAdapter.size()-1==0?0:-1);
            }
        }
        return tmpIndex;
    }


    /**
     * The previous item is the end of the row that just closed: a card that started its row (0)
     * becomes 2, and any other card becomes 1.
     */
    private void updatePreItemIndex() {
        if(preItem==null){
            return;
        }
        if (preItem.index == 0) {
            preItem.index = 2;
        } else {
            preItem.index = 1;
        }

    }

    /**
     * tmpCardNums counts the cards in the current row. With 4 columns, a new page of five
     * same-time items after an item of another time goes like this. Item 1 opens a header and a
     * row. Item 5 is past the count of 4, so it opens a new row without a header, and item 4 is
     * marked 1. Item 5 is last, so it goes from 1 to 2. isSameTime must accept a null second
     * argument, since preItem is null before the first page.
     */
    protected void addHasHeaderData(List<T> list){
        int tmpCardNums = updateCardListAdapter(list);
        // The last item is pre-marked 1 so that, if it also starts a row, the loop turns it into
        // 2.
        list.get(list.size()-1).index = 1;
        for (T item : list) {
            if (tmpCardNums % getColumCardNums() == 0) {
                if (item.index == 1) {
                    item.index = 2;
                } else {
                    item.index = 0;
                }
                updatePreItemIndex();
                // When a full row still continues the same time, no header is added and the count
                // is not reset, so the new row simply follows.
                if(!isSameTime(item, preItem)){//如果是下一个同步时间
                    addHeader(item);
                    tmpCardNums = 0;
                }
                //创建listrow模板
                mCardListAdapter = new ArrayObjectAdapter(getCardPresenter());
                ListRow row = new ListRow(null, mCardListAdapter);
                mRowsAdapter.add(row);
                mCardListAdapter.add(item);
            }else{
                // A time change in the middle of a row closes that row early and starts a header
                // plus a new row with the count reset.
                if(!isSameTime(item, preItem)){//如果是下一个同步时间
                    if (item.index == 1) {
                        item.index = 2;
                    } else {
                        item.index = 0;
                    }
                    updatePreItemIndex();
                    addHeader(item);
                    mCardListAdapter = new ArrayObjectAdapter(getCardPresenter());
                    ListRow row = new ListRow(null, mCardListAdapter);
                    mRowsAdapter.add(row);
                    mCardListAdapter.add(item);
                    tmpCardNums = 0;
                }else{
                    mCardListAdapter.add(item);
                }
            }
            preItem = item;
            tmpCardNums++;
        }
        setLastLineFlag(mCardListAdapter, true);
        // After every page, the cards of the grid's second row, at index 1, get displayLine set to
        // 1.
        updateRowsAdapter();
    }

    private void updateRowsAdapter() {
        if (mRowsAdapter.size() > 1 && mRowsAdapter.get(1) instanceof ListRow) {
            ListRow tmpListRow = (ListRow) mRowsAdapter.get(1);
            ArrayObjectAdapter tmpPresenterAdapter = (ArrayObjectAdapter) tmpListRow.getAdapter();
            if (tmpPresenterAdapter != null && tmpPresenterAdapter.size() >= 1) {
                for (int i = 0; i < tmpPresenterAdapter.size(); i++) {
                    if(tmpPresenterAdapter.get(i) instanceof BaseJsonInfo){
                        ((T)tmpPresenterAdapter.get(i)).displayLine = 1;
                    }
                }
            }

        }
    }

    /**
     * All callers go through this getter, so the map is never null when read.
     */
    protected Map<String,View> getHeaderMap(){
        if(headerViewMap==null){
            headerViewMap = new HashMap<String,View>();
        }
        return headerViewMap;
    }

    /**
     * 添加header
     *
     * @param item
     */
    private void addHeader(T item) {
        // Header rows use getHeaderRowPresenter, which returns null unless a subclass that enables
        // time headers overrides it.
        ArrayObjectAdapter headerAdapter = new ArrayObjectAdapter(getHeaderRowPresenter());
        headerAdapter.add(item);
        CommonUnfocusableListRow tmpHeaderRow = new CommonUnfocusableListRow(null, headerAdapter);
        //放置header ListRow
        mRowsAdapter.add(tmpHeaderRow);
    }

    protected void loadMore() {
        // While the footer is visible a request is already running, so repeated bottom callbacks
        // do not request the same page twice; addData hides the footer again.
        if (isHasNextPage && bottom_load_layout.getVisibility() != View.VISIBLE) {
            bottom_load_layout.setVisibility(View.VISIBLE);
            pageNum++;
            requestData();
        }
    }

    protected abstract void requestData();

    protected abstract Presenter getCardPresenter();

    protected abstract boolean isSameTime(T lastItem, T newItem);

    /**
     * When this returns false, addData uses the no-header layout and isSameTime is not called.
     */
    protected boolean isNeedTimeHeader(){
        return false;
    }

    protected Presenter getHeaderRowPresenter() {
        return null;
    }

    protected abstract String getItemTime(T item);

    protected Presenter getPosterCardPresenter(){return null;}

    @Override
    public boolean callBack(T item, int type, View view) {
        return false;
    }

    @Override
    public boolean callBack(T item, int type) {
        if (type == 2) { // 到底了，继续请求下拉
            if (!isHasNextPage) {
               // Returning true reports that no further page exists; all other cases return false,
               // including when loadMore is started.
               return true;
            }
           loadMore();
        }
        return false;

    }


    /**
     * Every header view whose key equals the item's time shows the f1 dot; all others show the n1
     * dot, so at most one time group is highlighted when the keys are distinct.
     */
    private void setHeaderFocus(T baseItem){
        for(String time:getHeaderMap().keySet()){
            View tmpView = getHeaderMap().get(time);
            ImageView imageView = null;
            if(tmpView!=null) {
                imageView = tmpView.findViewById(R.id.img_time);
            }
            if(time.equals(getItemTime(baseItem))){
                if(imageView!=null){
                    imageView.setImageResource(R.drawable.member_ic_point_f1);
                }
            }else{
                if(imageView!=null){
                    imageView.setImageResource(R.drawable.member_ic_point_n1);
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.member_fragment_base_card_list;
    }

    @Override
    public void onClick(View v) {
        // Only the login button is handled, by opening the login flow from this fragment.
        if (v.getId() == R.id.btn_login) {
            UIHelp.showLogin(BaseCardListFragment.this,false);
        }
    }
}
