/*
 * Turns the results of hot-search and search-history requests into the item list the search view
 * shows. Each hot-search response raises a page counter. The first page extends the shared
 * mVideoBeanList, which may already hold a history item, and adds a title. Later pages go to the
 * view as fresh lists, with showRecommend's third argument set to true. A List of SearchHistory
 * results becomes one HistoryBean at the head of the list. Failures are reported to two log
 * services and end as either a null load-more result or a network error.
 */
package com.ju.component.common.filterpage.search.unified.ui.callback;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.filterpage.search.unified.business.entity.MediaInfo;
import com.ju.component.common.filterpage.search.unified.business.history.SearchHistory;
import com.ju.component.common.filterpage.search.unified.business.param.HotSearchParam;
import com.ju.component.common.filterpage.search.unified.business.response.HotSearchResponse;
import com.ju.component.common.filterpage.search.unified.ui.base.ISearchContract;
import com.ju.component.common.filterpage.search.unified.ui.base.SearchBaseUICallback;
import com.ju.component.common.filterpage.search.unified.ui.bean.BaseBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.HistoryBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.TitleBean;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.SePgNormHotSearReqExLogInfo;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.plat.businessframe.base.IRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 推荐页面的回调
 */
public class RecommendCallback extends SearchBaseUICallback {

  private static final String TAG = "RecommendCallback11TAG";

  // 搜索推荐列表-热门搜索
  private ArrayList<BaseBean> mVideoBeanList = new ArrayList<>();
  /**
   * Counts the hot-search pages received since the last reset; 1 is the first page.
   */
  private volatile int mCurrentPage;
  /**
   * Keyword of the last request handled, or empty if it had none; it decides the first page's
   * title.
   */
  private String keyWord = "";

  public RecommendCallback(Context context, ISearchContract.ISearchView view) {
    super(context, view);
  }

  /**
   * Call this before a new search so the next response counts as page 1 and adds to an empty list.
   */
  public synchronized void reset() {
    mVideoBeanList.clear();
    setCurrentPage(0);
  }

  public synchronized int getCurrentPage() {
    return mCurrentPage;
  }

  public synchronized void setCurrentPage(int currentPage) {
    mCurrentPage = currentPage;
  }

  private void setParam(IRequest req) {
    // Cleared first, so a request without a HotSearchParam does not keep the previous keyword.
    keyWord = "";
    if (req == null || !(req.getParam() instanceof HotSearchParam)) {
      return;
    }

    HotSearchParam hotSearchParam = (HotSearchParam) req.getParam();
    keyWord = hotSearchParam.getKeyWord();
    LogUtil.i(TAG, "setParam HotSearchParam: ", hotSearchParam);
  }

  @Override
  public void onSuccess(Object data, IRequest req) {
    LogUtil.i(TAG, "onSuccess() data:", data, ", request:", req);
    setParam(req);

    if (data instanceof HotSearchResponse) {
      // 热搜结果
      setCurrentPage(getCurrentPage() + 1);
      boolean isFirstPage = getCurrentPage() == 1;
      // Later pages start a fresh list so that only their new items reach the view. The first page
      // keeps the list, along with any HistoryBean already at index 0.
      if (!isFirstPage) {
        mVideoBeanList = new ArrayList<>();
      }

      HotSearchResponse hotSearchResponse = (HotSearchResponse) data;
      ArrayList<MediaInfo> searchResultList = hotSearchResponse.getSearchResultList();
      if (searchResultList == null || searchResultList.size() <= 0) {
        LogUtil.w(TAG, "onSuccess(), HotSearchResponse data is null or media size is 0");
        // Only an empty first page counts as a failure. onFailure then reaches showNetError with
        // 903001, because the page is 1 and the code is not 901003.
        if (isFirstPage) {
          // 未搜索到结果;
          onFailure(903001, "no data return ", req);
        }
        return;
      }

      LogUtil.i(TAG, "onSuccess() data size = ", hotSearchResponse.getSearchResultList().size());
      // convert MediaInfo into BaseBean
      for (MediaInfo mediaInfo : searchResultList) {
        int appType = mediaInfo.getAppType();
        // An item with appType 0 takes the response's appType; for example, an item with 0 in a
        // response with 5 is converted as 5.
        if (appType == 0) {
          appType = hotSearchResponse.getAppType();
        }
        BaseBean baseBean = transformToBaseBean(mediaInfo, appType);
        // Items that transformToBaseBean returns as null are dropped.
        if (baseBean != null) {
          mVideoBeanList.add(baseBean);
        }
      }
      // Without a request nothing is shown, although the list has already been filled.
      if (req == null) {
        return;
      }
      if (mVideoBeanList == null || mVideoBeanList.size() <= 0) {
        if (isFirstPage) {
          // 列表后台返回空,当做网络错误
          getSearchView().showNetError(903001, "no recommends", req.getTag());
        }
        return;
      }

      // 首页插入标题,位于历史记录之后
      if (isFirstPage) {
        TitleBean title = new TitleBean();
        if (!TextUtils.isEmpty(keyWord)) {
          // With a keyword, the title reports it as not found and is given type 3001.
          title.setNotFoundTitle(keyWord);
          title.setType(3001);
        } else {
          title.setLeftTitle("热门搜索");
        }

        // If history is already at index 0, the title goes to index 1: [History, A, B] becomes
        // [History, Title, A, B]. Otherwise the title leads the list.
        int pos = (mVideoBeanList.get(0) instanceof HistoryBean) ? 1 : 0;
        mVideoBeanList.add(pos, title);
      }

      getSearchView().showRecommend(mVideoBeanList, req.getTag(), !isFirstPage);
    } else if (data instanceof List) {
      // 历史记录
      List history = (List) data;
      if (history.size() > 0) {
        ArrayList<String> recHistory = new ArrayList<>();
        Iterator<?> his = history.iterator();
        while (his.hasNext()) {
          Object next = his.next();
          if (next instanceof SearchHistory) {
            recHistory.add(((SearchHistory) next).getValue());
          }
        }

        HistoryBean hbean = new HistoryBean();
        hbean.setHistory(recHistory);
        // Inserted at the head, so history comes before the title whether it arrives before or
        // after the first hot-search page.
        mVideoBeanList.add(0, hbean);

        // A list holding only this item is not shown. It is shown later, when the first hot-search
        // page arrives.
        if (mVideoBeanList.size() > 1) {
          getSearchView().showRecommend(mVideoBeanList, SystemClock.elapsedRealtime(), false);
        }
      } else {
        LogUtil.i(TAG, "onSuccess,but history list is null or size is 0 ");
      }
    }
  }

  @Override
  public void onFailure(int errCode, String errMsg, IRequest request) {
    // request must not be null, since its param is read before any check.
    LogUtil.e(TAG, "onFailure() errorCode:", errCode, ", errorMsg:", errMsg, ", param:", request.getParam());
    setParam(request);
    if (request.getParam() instanceof HotSearchParam) {
      // 上传错误日志
      LogReporter.getInstance().report(new SePgNormHotSearReqExLogInfo.Builder()
              .extraObjMethod(((HotSearchParam) request.getParam()).toUrlParamMap())
              .addition(ReporterV2Utils.addition())
              .component("-1")
              .exceptionmessage(errMsg)
              .operationname(TAG)
              .productcode("8")
              .build());
      // 业务上报错误日志
      SystemReportManager.getInstance(getContext()).reportExceptionLogInfo(
              "095",
              "002",
              TAG,
              errMsg,
              ((HotSearchParam) request.getParam()).toUrlParamMap());

      // 热门搜索更多分页，整个热门推荐作为一页
      if (901003 == errCode || mCurrentPage > 1) {
        // Error code 901003, or a failure after the first page, gives a null list as a load-more
        // result instead of a network error.
        LogUtil.w(TAG, "onFailure() more hotsearch, errorMsg = ", errMsg);
        getSearchView().showRecommend(null, request.getTag(), true);
        return;
      }
    }
    // Requests that are not hot searches, and hot-search failures on the first page, end here.
    getSearchView().showNetError(errCode, errMsg, request.getTag());
  }

  /**
   * Progress updates are ignored.
   */
  @Override
  public void onProgress(Object o, IRequest iRequest) {

  }
}
