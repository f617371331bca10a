/*
 * Groups the label page's view and presenter interfaces. The presenter is asked to load labels,
 * category-filtered labels, albums or hot-search words. It reports back through the view's loaded,
 * failed, title, show-type and page-number callbacks.
 */
package com.ju.component.common.labelpage;

import com.ju.vod.common.detail.IParamter;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.syscommon.entity.LogInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.ArrayList;
import java.util.Map;

public class ILabelContract {
    public interface ILabelView extends IBasePresenterView<ILabelPresenter> {
        public void onLabelLoaded(ArrayList<LabelInfo> list,IParamter paramter);
        public void onLabelLoadedFailed(int errorCode, String errorMsg);
        public void onUpdateTitle(String title, int totalCount);
        public void onUpdateTitle(Object obj);
        public void onUpdateSearchWork(Object obj);
        public void onUpdateVoiceTip(Object obj);
        public LogInfo getSrcLogInfo();
        public void onUpdateShowType(int type);
        public void setPageNum(int pageNum);
    }

    public interface ILabelPresenter extends IBasePresenter<ILabelView> {
        /**
         * ConcreteLabelFragment passes mStartIndex and getLimtNum() here, and the same pair to
         * loadCategoryLabels.
         */
        public void loadLabels(int startIndex, int endIndex);
        public void loadLabelsByPageNum(int numberOfPage, int pageSize);

        //获取热搜词
        void loadHotSearch(ICallback callback);

        //相应的分类筛选
        void loadCategoryLabels(Map<String, String> param,int startIndex, int endIndex);

        /**
         * isFirst is true for the first load from onActivityCreated and false for later pages
         * requested by the right and down key helpers.
         */
        void loadAlbum(String subtypeCode,boolean isFirst);
    }
}
