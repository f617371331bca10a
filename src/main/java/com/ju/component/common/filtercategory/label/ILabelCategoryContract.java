/*
 * Groups the view and presenter interfaces of the label category screen. The presenter loads label
 * pages by start index, by page number or by a filter map. It reports back through the view with
 * the label list and the request parameters, or with an error code and message, plus separate
 * title, search-word, voice-tip and show-type updates. The view also supplies source log info and
 * accepts the page number.
 */
package com.ju.component.common.filtercategory.label;

import com.ju.component.common.labelpage.LabelInfo;
import com.ju.vod.common.detail.IParamter;
import com.ju.syscommon.entity.LogInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.ArrayList;
import java.util.Map;

public class ILabelCategoryContract {
    public interface ILabelFilterView extends IBasePresenterView<ILabelCategoryPresenter> {
        void onLabelLoaded(ArrayList<LabelInfo> data, IParamter paramter);

        void onLabelLoadedFailed(int errorCode, String errorMsg);

        void onUpdateTitle(String title, int count);

        void onUpdateTitle(Object t);

        void onUpdateSearchWork(Object t);

        void onUpdateVoiceTip(Object t);

        void onUpdateShowType(int w);

        LogInfo getSrcLogInfo();

        void setPageNum(int pageNumber);
    }

    public interface ILabelCategoryPresenter extends IBasePresenter<ILabelFilterView> {
        void loadCategoryLabels(Map<String, String> map, int start, int size);

        void loadLabels(int startIndex, int size);

        void loadLabelsByPageNum(int pageNumber, int size);


    }
}
