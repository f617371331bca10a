/*
 * Chooses the presenter for each item in the member rights list. getPresenter tests the item's
 * runtime type in a fixed order. A ListRowData gets its own MainRightsHeaderPresenter built around
 * the row's view, each marker row type maps to one fixed presenter, and TemplateWrapper items go
 * to the point-header presenter or to the template base selector. Anything else gets the default
 * CommonListRowPresenter. The four presenters supplied through setters stay null until set, and
 * getPresenter returns null for their row types before that.
 */
package com.ju.component.member.leanbackpresenter;

import android.content.Context;
import android.text.TextUtils;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.TemplateViewPresenterSelector;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

import java.util.HashMap;
import java.util.Map;

public class MainRightsPresenterSelector extends TemplateViewPresenterSelector {

    private static final String TAG = "MainRightsPresenterSelector";

    /**
     * Injected through the setters below. Each is null until its setter is called.
     */
    private MainRightsHeaderPresenter mHeaderPresenter;
    private MainRightsHeaderPresenter mCommonHeaderPresenter;
    private MainRightsHeaderPresenter mUnloginPresenter;
    private CommonRowHeaderPresenter mCommonRowHeaderPresenter;

    /**
     * Built once here and shared by every row of the type that maps to them.
     */
    private UserVipListRowPresenter vipPresenter = new UserVipListRowPresenter();
    private UserVipListRowHeaderPresenter mVipHeaderPresenter = new UserVipListRowHeaderPresenter();

    private CommonListRowPresenter presenter = new CommonListRowPresenter();
    private CommonListRowPresenter presenterContainsHeader = new CommonListRowPresenter();
    private CommonListRowUnFocusablePresenter mUnFocusablePresenter = new CommonListRowUnFocusablePresenter();

    /**
     * Maps a row view's hashCode to the presenter created for that view. Entries are added in
     * getPresenter and never removed in this class.
     */
    private Map<Integer, Presenter> mViewPresenterMap = new HashMap<>();

    public MainRightsPresenterSelector(Context context, boolean isHorizontal, TemplateKeyDispatcher keyDispatcher, TemplateRowViewPresenter.BindDataListener bindDataListener) {
        super(context, isHorizontal, true, keyDispatcher, bindDataListener);
        // Header presenters are attached here, so presenterContainsHeader and mVipHeaderPresenter
        // draw HeaderPresenter headers and mUnFocusablePresenter draws GiftHeaderPresenter ones.
        // presenter and vipPresenter keep the base class default header presenter.
        presenterContainsHeader.setHeaderPresenter(new HeaderPresenter());
        mVipHeaderPresenter.setHeaderPresenter(new HeaderPresenter());
        mUnFocusablePresenter.setHeaderPresenter(new GiftHeaderPresenter());
    }

    /**
     * Presenter returned for HeaderListRow items.
     */
    public void setRightsHeaderPresenter(MainRightsHeaderPresenter headerPresenter) {
        mHeaderPresenter = headerPresenter;
    }

    /**
     * Presenter returned for CommonHeaderRow items.
     */
    public void setCommonHeaderPresenter(MainRightsHeaderPresenter commonHeaderPresenter) {
        mCommonHeaderPresenter = commonHeaderPresenter;
    }

    /**
     * Presenter returned for TemplateWrapper items whose isPointHeader is set.
     */
    public void setCommonListHeaderPresenter(CommonRowHeaderPresenter commonHeaderPresenter) {
        mCommonRowHeaderPresenter = commonHeaderPresenter;
    }

    /**
     * Presenter returned for UnloginListRow items.
     */
    public void setUnloginPresenter(MainRightsHeaderPresenter commonHeaderPresenter) {
        mUnloginPresenter = commonHeaderPresenter;
    }

    @Override
    public Presenter getPresenter(Object item) {
        LogUtil.i(TAG, "getPresenter");
        // Branches are tested top to bottom and the first matching type wins. A null item fails
        // every instanceof test and falls through to the default presenter.
        if(item instanceof ListRowData){
            ListRowData listRowData = (ListRowData)item;
            // one presenter per row view, cached by the view's hash code
            if(listRowData != null && listRowData.getView() != null && mViewPresenterMap.containsKey(listRowData.getView().hashCode())){
                LogUtil.i(TAG, "getPresenter--" + listRowData.getView().hashCode());
                // A hit returns the presenter made on the first lookup, with the header setting
                // chosen then. A later row whose view has an equal hashCode reuses it even if its
                // own title differs.
                return mViewPresenterMap.get(listRowData.getView().hashCode());
            }
            LogUtil.i(TAG, "getPresenter--2");
            MainRightsHeaderPresenter headerPresenter = new MainRightsHeaderPresenter(listRowData.getView());

            // A null or empty title removes the header presenter, so the row draws no header.
            // Otherwise the base class default header stays.
            if (TextUtils.isEmpty(listRowData.getTitle())) {
                headerPresenter.setHeaderPresenter(null);
            }
            // Only rows with a non-null view are cached. A row without a view gets a new presenter
            // on every call.
            if(listRowData != null && listRowData.getView() != null) {
                mViewPresenterMap.put(listRowData.getView().hashCode(), headerPresenter);
            }

            return headerPresenter;
        }else if (item instanceof HeaderListRow){
            return mHeaderPresenter;
        }else if (item instanceof CommonHeaderRow){
            return mCommonHeaderPresenter;
        }else if (item instanceof UnloginListRow){
            return mUnloginPresenter;
        }else if (item instanceof CommonContainsHeaderListRow){
            return presenterContainsHeader;
        }else if (item instanceof MemberVipHeaderListRow){
            return mVipHeaderPresenter;
        }else if (item instanceof MyVipContainsHeaderListRow){
            return vipPresenter;
        }else if (item instanceof CommonUnfocusableListRow) {
            return mUnFocusablePresenter;
        } else if (item instanceof TemplateWrapper) {
            // Flagged wrappers use the injected CommonRowHeaderPresenter. Others are left to the
            // template selector's own choice.
            if (((TemplateWrapper) item).isPointHeader) {
                return mCommonRowHeaderPresenter;
            } else {
                return super.getPresenter(item);
            }
        } else{
            // Default for any type not matched above, and for null.
            return presenter;
        }
    }
}
