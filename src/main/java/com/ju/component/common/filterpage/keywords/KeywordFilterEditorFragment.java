/*
 * Shows keyword-filter results as a poster grid and relays presenter callbacks (total count,
 * result pages, errors) into the poster view, the count line and the hint, error and empty views.
 * Setters called before onCreateView only store fields. onCreateView builds a new presenter from
 * them, and updateDataToPresenter pushes them again and resets the posters before refreshData
 * fetches the first page. Key, scroll and load-more events from the poster view go back out to the
 * label-fragment listener, the shelter image or the presenter. The popup view supplies the
 * selected-keyword text shown in the count line.
 */
package com.ju.component.common.filterpage.keywords;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.filterpage.IFilterLabelFragmentEvent;
import com.ju.component.common.filterpage.filter.FilterPageActivity;
import com.ju.component.common.filterpage.filter.IFilterFeature;
import com.ju.component.common.imp.R;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IFontService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class KeywordFilterEditorFragment extends BaseFragment<IKeywordsFilterContract.IFilterKeyWordPresenter> implements
        IKeywordsFilterContract.IFilterKeyWordView, IFilterFeature, KeyWordFilterPosterView.IPosterViewEvent {

    private final static String TAG = KeywordFilterEditorFragment.class.getSimpleName();
    private IFilterLabelFragmentEvent mEvent;
    private KeyWordFilterPosterView mPosterView;
    private KeywordFilterPopupView mPopupView;
    private ControllableMarqueeTV mCountText;
    /**
     * Holds the presenter built in onCreateView or updateDataToPresenter; each onCreateView
     * replaces it with a new instance.
     */
    private KeyWordFilterPresenter mPresenter;

    private View mFilterHintView;
    private View mErrorView;
    private View mFilterResultEmptyView;
    private SideBarItemData mParams;
    private int mProductCode;
    /**
     * Stored by setKeywordState and applied in onCreateView; only the values 1 and 3 change any
     * visibility.
     */
    private int mKeywordState;
    private String mCategory;
    private DataEduType mDataEduType;
    private long mMainCategoryId;
    private String mTypeCode;
    /**
     * Given to the presenter in onCreateView, or at once by setConditions when a presenter already
     * exists; updateDataToPresenter does not pass it.
     */
    private HashMap<String, KeyWordCondition> mConditions;
    private ImageView mPosterShelter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.common_imp_keywords_filter_fragment, container, false);
        mPosterView = (KeyWordFilterPosterView) layout.findViewById(R.id.kwf_result);
        mPosterView.setEvent(this);
        // The presenter is always recreated here and must exist before the setters below copy the
        // stored fields into it.
        mPresenter = new KeyWordFilterPresenter(getContext(), this);
        mPresenter.setParams(mParams);
        mPresenter.setProductCode(mProductCode);
        mPresenter.setDataEduType(mDataEduType);
        mPresenter.setTypeCode(mTypeCode);
        mPresenter.setMainCategoryId(mMainCategoryId);
        mPresenter.setConditions(mConditions);
        // The compensation is read only after the presenter has received all its parameters.
        mPosterView.setCompensation(mPresenter.getLimitCompansation());
        mCountText = (ControllableMarqueeTV) layout.findViewById(R.id.tv_selected_count);

        mFilterHintView = layout.findViewById(R.id.view_filter_hint);
        mErrorView = layout.findViewById(R.id.sub_page_failed);
        mFilterResultEmptyView = layout.findViewById(R.id.tv_filter_result_empty);
        // Applies the state stored before the view existed; it must run after the hint, error and
        // empty views are found, because setRelatedViewVisibility uses them without null checks.
        setRelatedViewVisibility(mKeywordState);
        setCustomTypeface(mCountText);
        // The shelter image is looked up in the host activity's layout, not this fragment's, so it
        // is null when the activity has no such view.
        mPosterShelter = (ImageView) getActivity().findViewById(R.id.poster_shelter);
        return layout;
    }

    @Override
    protected IKeywordsFilterContract.IFilterKeyWordPresenter createPresenter(Context context) {
        // Returns whatever mPresenter holds when the base class asks, which is null before
        // onCreateView or updateDataToPresenter has run.
        return mPresenter;
    }

    @Override
    public void onEnterFocused() {
        //hand over to the event listener when posterView can not take focus
        if (mPosterView == null || !mPosterView.enterFocusOn()) {
            // Requires setEvent to have been called first.
            mEvent.onLabelFragmentLeftKeyEvent();
        }
    }

    @Override
    public boolean isDataLoaded(long pageId) {
        // True only when posters are shown for the same page id; for example, pageId 12 with
        // mParams.mId 12 gives a difference of zero.
        return mPosterView != null && mPosterView.getPosterChildCount() > 0
                && mParams != null && CommonUtil.isEqualsZero(pageId - mParams.mId);
    }

    /**
     * @param state 1 shows the result views, 3 shows the error view
     */
    public void setRelatedViewVisibility(int state) {
        // Before onCreateView the views are null, so nothing changes; the state still waits in
        // mKeywordState.
        if (mPosterView == null) {
            return;
        }
        // Any state other than 1 or 3 leaves every visibility as it was.
        if (state == 1) {
            mFilterHintView.setVisibility(View.VISIBLE);
            mPosterView.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.INVISIBLE);
            mFilterResultEmptyView.setVisibility(View.INVISIBLE);
        } else if (state == 3) {
            LogUtil.w(TAG, "setRelatedViewVisibility, state=", state);
            mFilterHintView.setVisibility(View.INVISIBLE);
            mPosterView.setVisibility(View.INVISIBLE);
            mErrorView.setVisibility(View.VISIBLE);
            mFilterResultEmptyView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setFilterHintEnabled(boolean b) {

    }

    public void setKeywordState(int state) {
        mKeywordState = state;
    }

    public void setEvent(IFilterLabelFragmentEvent event) {
        mEvent = event;
    }

    public void setKeywordFilterPopupView(KeywordFilterPopupView popupView) {
        mPopupView = popupView;
    }

    @Override
    public void onTotalCountRefresh(int totalCount) {
        LogUtil.i(TAG, "onTotalCountRefresh, count=", totalCount);
        // Keeps the current count line when a later page with posters already on screen reports a
        // total of zero or less.
        if (mPosterView != null && mPosterView.getmCurrentPage() > 0 && mPosterView.getPosterChildCount() > 0
                && totalCount <= 0) {
            LogUtil.i(TAG, "onTotalCountRefresh, return");
            return;
        }

        // Without the popup view, neither the count line nor the poster total is updated.
        if (mPopupView == null) {
            return;
        }

        mCountText.setVisibility(View.VISIBLE);
        // Holds the selected names in row order, each followed by '/', or an empty string when
        // nothing is selected.
        String words = mPopupView.buildConditionsWords();
        String text;
        // The format is chosen from two flags: whether any keyword is selected, and whether the
        // type code is the non-video one. For example, words "Action/" with type code "8026" use
        // common_imp_filter_keyword_count_result with the words and the count.
        if(TextUtils.isEmpty(words)){
            if(isNonVideoTypeCode()) {
                text = getResources().getString(R.string.common_imp_filter_all_count_result, totalCount);
            } else {
                text = getResources().getString(R.string.common_imp_filter_none_total, totalCount);
            }
        } else {
            if(isNonVideoTypeCode()){
                text = getResources().getString(R.string.common_imp_filter_keyword_count_result, words, totalCount);
            } else {
                text = getResources().getString(R.string.common_imp_filter_keyword_total, words, totalCount);
            }
        }
        // Resets the ellipsize before setting the new text, then starts the marquee only if the
        // text needs it.
        mCountText.resetEllipsize(true);
        mCountText.setText(text);
        mCountText.startMarqueeIfNeed();

        if (mPosterView != null) {
            mPosterView.setTotalCount(totalCount);
            // The empty view shows only for a total of zero or less while the error view is
            // hidden, so this method never shows both at once.
            if (mErrorView.getVisibility() == View.VISIBLE || totalCount > 0) {
                mFilterResultEmptyView.setVisibility(View.INVISIBLE);
            } else {
                mFilterResultEmptyView.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onResultRefresh(ArrayList<KeyWordPosterItemEntity> results, boolean success) {
        LogUtil.i(TAG, "onResultRefresh() mPosterView update ", success);
        if (mPosterView != null) {
            mPosterView.updatePosters(results, success);
        }
    }

    @Override
    public void onResultReturn(ArrayList<ItemBean> pageItems, boolean success) {
        LogUtil.i(TAG, "onResultReturn() pageItems = ", pageItems);
        if (mPosterView != null) {
            mPosterView.updateItemPosters(pageItems, success);
        }
    }

    @Override
    public void setBackground() {

    }

    @Override
    public void releaseBackground() {

    }

    @Override
    public void onResultError(int errorCode, String message, boolean fromHistroy) {
        if (mPosterView != null) {
            mPosterView.updateError(errorCode, message, fromHistroy);
        }
    }


    public void onConditionChanged(String categoryType, KeyWordCondition curCondition) {
        if (mPresenter != null) {
            mPresenter.onConditionChanged(categoryType, curCondition);
        }
    }

    /**
     * 到顶重新筛选
     */
    @Override
    public void onJustRefreshFilter() {

    }

    /**
     * 按下key-up到顶
     */
    @Override
    public void onPosterUpKeyEvent() {
        mEvent.onLabelFragmentUpKeyEvent();
    }

    /**
     * 按下key-left到开头
     */
    @Override
    public void onPosterLeftKeyEvent() {
        mEvent.onLabelFragmentLeftKeyEvent();
    }

    /**
     * 下一页数据分页
     */
    @Override
    public void onPosterLoadMore(int currentTotalSize) {
        // The offset is the page size times the count passed in; for example, a limit of 20 and
        // currentTotalSize 3 give start 60, and with a total of 50 nothing is fetched. A start
        // equal to the total still fetches.
        int start = mPresenter.getLimit() * currentTotalSize;
        LogUtil.i(TAG, "onPosterLoadMore() currentTotalSize = ", currentTotalSize, " start = ", start);
        if(mPosterView != null) {
            if(start > mPosterView.getTotalCount()) {
                return;
            }
        }

        // Requests one more page of getLimit() items from that offset.
        mPresenter.fetchPageMore(start, mPresenter.getLimit());
    }

    /**
     * scroll到开头
     */
    @Override
    public void onPosterScrollTop() {
        // The shelter is managed only when the host is a FilterPageActivity that reports it needs
        // one; any other host gives false.
        final boolean needShelter = getActivity() instanceof FilterPageActivity
                ? ((FilterPageActivity) getActivity()).getNeedShelter() : false;
        if (needShelter && mPosterShelter != null) {
            // The shelter is hidden at the top and shown again by onPosterScrollChange on any
            // other scroll.
            mPosterShelter.setVisibility(View.GONE);
        }
    }

    /**
     * scroll任意位置
     */
    @Override
    public void onPosterScrollChange() {
        final boolean needShelter = getActivity() instanceof FilterPageActivity
                ? ((FilterPageActivity) getActivity()).getNeedShelter() : false;
        if (needShelter && mPosterShelter != null
                && mPosterShelter.getVisibility() != View.VISIBLE) {
            mPosterShelter.setVisibility(View.VISIBLE);
        }
    }

    public void setConditions(HashMap<String, KeyWordCondition> conditions) {
        LogUtil.d(TAG, "setConditions, ", conditions);
        // This loop only logs the entries; conditions must not be null, because entrySet() is
        // called on it.
        Iterator<Map.Entry<String, KeyWordCondition>> iterator = conditions.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, KeyWordCondition> next = iterator.next();
            LogUtil.d(TAG, "setConditions, ", "key:" + next.getKey() + ",value=" + next.getValue());
        }
        mConditions = conditions;
        // With no presenter yet, the map waits in mConditions until onCreateView passes it on.
        if (mPresenter != null) {
            mPresenter.setConditions(conditions);
        }
    }


    public void setCategory(String category) {
        mCategory = category;
    }

    public void setProductCode(int code) {
        mProductCode = code;
    }

    @Override
    public void setDataEduType(DataEduType type) {
        mDataEduType = type;
    }


    @Override
    public boolean isEmptyContent() {
        // A visible error view counts as empty content; before the views exist the answer is
        // false.
        if (mErrorView == null) {
            return false;
        } else {
            return mErrorView.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    public void setParameter(Object param) {
        super.setParameter(param);
        // Any other parameter type goes only to the superclass, and the previous mParams stays.
        if(param instanceof SideBarItemData) {
            mParams = (SideBarItemData) param;
        }
    }

    @Override
    public void updateDataToPresenter() {
        // May create a presenter before onCreateView; onCreateView will still replace it.
        if (mPresenter == null) {
            mPresenter = new KeyWordFilterPresenter(getContext(), this);
        }
        mPresenter.setParams(mParams);
        mPresenter.setProductCode(mProductCode);
        mPresenter.setDataEduType(mDataEduType);
        mPresenter.setTypeCode(mTypeCode);
        mPresenter.setMainCategoryId(mMainCategoryId);
        if (mPosterView != null) {
            // Clears the posters so that the next refreshData fills an empty grid.
            mPosterView.reset();
        }
    }

    @Override
    public void refreshData() {
        if (mPresenter != null) {
            // Fetches the first page from offset 0; it does nothing while no presenter exists.
            mPresenter.fetchPage(0, mPresenter.getLimit());
        }
    }

    public void setMainCategoryId(long mainCategoryId) {
        mMainCategoryId = mainCategoryId;
    }

    public void setTypeCode(String typeCode) {
        this.mTypeCode = typeCode;
    }

    public boolean isNonVideoTypeCode(){
        // Compares by exact string, so a null type code gives false.
        return "8026".equals(mTypeCode);
    }

    protected void setCustomTypeface(TextView textView) {
        if (textView == null) {
            return;
        }
        // Takes the font from the platform font service; if it returns a null typeface, the text
        // view keeps its current font.
        IFontService fontService = CommonApiImp.getPlatService(IFontService.class);
        Typeface typeface = fontService.getTypeface(IFontService.FontType.CUSTOMER_1);
        if (typeface == null) {
            LogUtil.e(TAG, "setCustomTypeface(", textView, "), typeface is null");
            return;
        }
        textView.setTypeface(typeface);
    }
}
