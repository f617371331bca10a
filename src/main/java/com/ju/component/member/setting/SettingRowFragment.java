/*
 * Column fragment for one settings tab. It gives its presenter selector the data source held by
 * the SettingPresenter of its first widget. Item clicks go first to the card view, then to the
 * row's widget, and finally to the overridable onItemClicked hook, which subclasses such as
 * PrivacySettingRowFragment use.
 */
package com.ju.component.member.setting;

import androidx.fragment.app.FragmentActivity;

import com.ju.component.member.columnalbum.mainpage.v.ColumnFragmentWrapper;
import com.ju.component.member.columnalbum.mainpage.v.rows.ColumnAlbumPresenterSelector;
import com.ju.component.member.columnalbum.widget.base.BaseJuCommonWidget;
import com.ju.component.member.page.sdk.browse.base.OnItemViewClickedListener;
import com.ju.component.member.setting.widget.SettingDataSource;
import com.ju.component.member.setting.widget.SettingPresenter;
import com.ju.component.member.setting.widget.card.ISettingCard;
import com.ju.component.member.setting.widget.card.bean.CardListRow;
import com.ju.component.member.setting.widget.rows.SettingPresenterSelector;
import com.ju.leanback.opensource.widget.Row;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;

public class SettingRowFragment extends ColumnFragmentWrapper {

    private static final String TAG = "juui7-SettingRowFragment";

    @Override
    protected ColumnAlbumPresenterSelector getPresenterSelector(
            FragmentActivity context, TemplateKeyDispatcher dispatcher,
            boolean regisit, int dpi, int flagShowImageMask) {

        // getDataSource can return null, for example when no widgets are set yet or the first
        // widget's presenter is not a SettingPresenter. The selector then receives null.
        return new SettingPresenterSelector(context, dispatcher, regisit, dpi, flagShowImageMask, getDataSource());
    }

    @Override
    protected void setListeners(VerticalGridView listView) {
        super.setListeners(listView);

        // Each step can end the chain. A card view that implements ISettingCard and returns true
        // stops it. Otherwise a CardListRow's widget decides whether the hook runs.
        setOnItemViewClickedListener((OnItemViewClickedListener) (viewHolder, card, rowVh, row) -> {
            LogUtil.i(TAG, "onItemClicked, viewHolder:", viewHolder, ",card:", card, ",rowVh:", rowVh, ", row:", row);
            if (viewHolder.view instanceof ISettingCard) {
                boolean listenerBreak = ((ISettingCard) viewHolder.view).onCardClick(viewHolder.view, card, rowVh, row);
                if (listenerBreak) {
                    LogUtil.i(TAG, "onItemClicked, onCardClick finished.");
                    return;
                }
            }
            if (row instanceof CardListRow) {
                // The row's extra must be a BaseJuCommonWidget. Any other type throws
                // ClassCastException, and a null extra fails on the call that follows.
                BaseJuCommonWidget juCommonWidget = (BaseJuCommonWidget) ((CardListRow) row).getExtra();
                boolean nextHandle = juCommonWidget.onItemClicked(viewHolder.view, card, rowVh, row);
                LogUtil.i(TAG, "onItemClicked, nextHandle:", nextHandle);
                if (nextHandle) {
                    // The hook's return value is not used here.
                    onItemClicked(card, rowVh, row);
                }
            }
        });
    }

    /**
     * Default hook: returns false and does nothing more.
     */
    protected boolean onItemClicked(Object item, RowPresenter.ViewHolder viewHolder, Row row) {
        return false;
    }
    /**
     * Uses only the first widget in mWidgetList. An empty or missing list, a null widget, or a
     * presenter of another type each give null.
     */
    public SettingDataSource getDataSource() {
        if (mWidgetList == null || mWidgetList.size() == 0) {
            LogUtil.d(TAG, "getDataSource, mWidgetList is null.");
            return null;
        }
        BaseJuCommonWidget baseJuCommonWidget = mWidgetList.get(0);
        if (baseJuCommonWidget == null) {
            LogUtil.d(TAG, "getDataSource, widget is null.");
            return null;
        }
        Object presenter = baseJuCommonWidget.getPresenter();
        if (presenter instanceof SettingPresenter) {
            SettingPresenter settingPresenter = (SettingPresenter) presenter;
            if (settingPresenter == null) {
                LogUtil.d(TAG, "getDataSource, presenter is null.");
                return null;
            }
            return settingPresenter.getDataSource();
        }

        LogUtil.d(TAG, "getDataSource, invalid presenter:", baseJuCommonWidget.getPresenter());
        return null;
    }

}
