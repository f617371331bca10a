package com.ju.component.member.setting.widget;

import android.content.Context;
import android.view.View;

import com.ju.component.member.columnalbum.widget.base.BaseJuCommonWidget;
import com.ju.component.member.columnalbum.widget.base.usecase.UseCaseHandler;
import com.ju.component.member.setting.widget.card.SettingCardView;
import com.ju.component.member.setting.widget.card.bean.Card;
import com.ju.component.member.setting.widget.card.bean.CardListRow;
import com.ju.component.member.setting.widget.usecase.GetSetting;
import com.ju.component.member.setting.widget.usecase.SetSetting;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.Row;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;

import java.util.List;

/**
 * setting 设置项展示widget: loads the setting rows of its tile and hands them to the page.
 */
public class SettingWidget extends BaseJuCommonWidget<SettingContract.Presenter> implements SettingContract.View {

    private static final String TAG = "juui7-SettingWidget";

    public SettingWidget(Context context, TileShowBean tileShowBean, boolean isMainWidget, String showTs) {
        super(context, tileShowBean, isMainWidget, showTs);
    }

    @Override
    protected SettingContract.Presenter createPresenter(Context context) {
        SettingDataSource settingDataSource = new SettingDataSource(mContext);
        return new SettingPresenter(
                mDataTile,
                UseCaseHandler.getInstance(),
                this,
                new GetSetting(this, settingDataSource),
                new SetSetting(settingDataSource),
                settingDataSource);
    }

    @Override
    public void loadWidgetView() {
        getPresenter().getOne();
    }

    @Override
    public void loadNextPage() {
        // The settings come in one page.
        LogUtil.i(TAG, "loadNextPage");
    }

    /**
     * An option card chosen: the row's setting (one SettingInfo shared by the row's cards) takes the
     * card's option value, is saved, and the row is drawn again so the chosen card shows as checked.
     * True lets the page's own hook run after it (the privacy page's location upload).
     */
    @Override
    public boolean onItemClicked(View holder, Object item, RowPresenter.ViewHolder vh, Row row) {
        if (!(holder instanceof SettingCardView) || !(item instanceof Card) || ((Card) item).getSettingInfo() == null) {
            return false;
        }
        Card card = (Card) item;
        card.getSettingInfo().setPassback(card.getOptionValues());
        getPresenter().setOne(card.getSettingInfo());
        if (row instanceof CardListRow && ((CardListRow) row).getAdapter() instanceof ArrayObjectAdapter) {
            ArrayObjectAdapter adapter = (ArrayObjectAdapter) ((CardListRow) row).getAdapter();
            adapter.notifyArrayItemRangeChanged(0, adapter.size());
        }
        return true;
    }

    @Override
    public void onLoadSettingSuccess(List<CardListRow> list) {
        LogUtil.i(TAG, "onLoadSettingSuccess, list:", list);
        if (mOnTemplateListener != null) {
            if (isMainWidget) {
                mOnTemplateListener.onMainItemLoadComplete();
            }
            mOnTemplateListener.onLoadWidgetSuccess(list);
        }
    }

    @Override
    public void onLoadSettingFail(int errorCode, String errorMessage) {
        LogUtil.i(TAG, "onLoadSettingFail, errorCode:", errorCode, ", errorMessage:", errorMessage);
        if (mOnTemplateListener != null) {
            mOnTemplateListener.onLoadWidgetFail(isMainWidget, errorCode, errorMessage);
        }
    }
}
