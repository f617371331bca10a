/*
 * Routes asynchronous get requests for the category sub-page screens to one SubPageModule,
 * choosing the module method from the request code. onCreate binds the module and onDestroy
 * unbinds it, so get relies on onCreate having run first. Only get does any work: set, the
 * listener calls and both sync calls are empty or return null.
 */
package com.ju.component.common.filterpage.subpage;

import android.content.Context;

import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

public class JuSubPageLogic extends BusinessLogicImp {

    /**
     * These three codes are answered from bundled asset JSON by fetchAll, fetchBySidebar and
     * fetchByCondition, not from the network.
     */
    public static final int FETCH_ALL_VIDEO = 1025;
    public static final int FETCH_VIDEO_BY_SIDEBAR = 1026;
    public static final int FETCH_VIDEO_BY_CONDITION = 1027;

    public static final int FETCH_SIDEBARS = 11141;
    public static final int FETCH_DETAIL_BY_SIDEBAR = 11142;
    public static final int FETCH_DETAIL_BY_FILTER = 11143;
    public static final int FETCH_FILTERS = 11144;
    public static final int EXCHANGE_TRIAL_COUPON = 11145;
    public static final int FETCH_FIRST_CATEGORY = 11146;
    public static final int FETCH_PAGE_CATEGORY = 11147;
    public static final int FETCH_CATEGORY_FILTERS = 11148;
    public static final int FETCH_HOT_SEARCH = 11149;
    public static final int FETCH_VERTICAL_DETAIL = 11150;
    /**
     * Shares getPageCategoryData with FETCH_PAGE_CATEGORY; the code itself is passed on so the
     * module can pick the endpoint version.
     */
    public static final int FETCH_PAGE_CATEGORY_2 = 11151;
    
    private SubPageModule mSubPageModule;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        
        try {
            // The module is looked up by class name, and the cast requires the bound module to be
            // a SubPageModule.
            mSubPageModule = (SubPageModule) bindModule(SubPageModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            unBindModule(mSubPageModule);
        } catch (BusinessLogicException e) {
            
            e.printStackTrace();
        }
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {
        
        // Each of the fourteen constants above has a case here, and each case calls exactly one
        // module method.
        switch (request.getRequestCode()) {
        case FETCH_ALL_VIDEO:
            mSubPageModule.fetchAll(request);
            break;
        case FETCH_VIDEO_BY_SIDEBAR:
            mSubPageModule.fetchBySidebar(request);
            break;
        case FETCH_VIDEO_BY_CONDITION:
            mSubPageModule.fetchByCondition(request);
            break;
            
        case FETCH_SIDEBARS:
            mSubPageModule.fetchSidebars(request);
            break;
        case FETCH_DETAIL_BY_SIDEBAR:
            mSubPageModule.fetchDetail(request);
            break;
        case FETCH_FILTERS:
            mSubPageModule.fetchFilters(request);
            break;
        case FETCH_CATEGORY_FILTERS:
            mSubPageModule.fetchCategoryFilters(request);
            break;
        case FETCH_DETAIL_BY_FILTER:
            mSubPageModule.fetchDetailByFilters(request);
            break;
        case EXCHANGE_TRIAL_COUPON:
            mSubPageModule.exchangeTrialCoupon(request);
            break;
        case FETCH_FIRST_CATEGORY:
            mSubPageModule.getFirstPageCategoryData(request);
            break;
        case FETCH_PAGE_CATEGORY:
            // The request code goes along as the second argument. For example, 11147 makes getUrl
            // return the v1.1.0 categorySearch path and 11151 the v1.2.0 one.
            mSubPageModule.getPageCategoryData(request,FETCH_PAGE_CATEGORY);
            break;
        case FETCH_PAGE_CATEGORY_2:
            mSubPageModule.getPageCategoryData(request,FETCH_PAGE_CATEGORY_2);
            break;
        case FETCH_HOT_SEARCH:
            mSubPageModule.getHotSearch(request);
            break;
        case FETCH_VERTICAL_DETAIL:
            mSubPageModule.fetchVerticalDetail(request);
            break;
        // An unknown request code is ignored, so its callback never fires.
        default:

        }
    }

    @Override
    public void set(IRequest request) throws BusinessLogicException {
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {

    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {

    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        return null;
    }

}
