/*
 * Converts a list of SettingInfo into CardListRow items by delegating to SettingDataSource,
 * passing along the widget supplied at construction. The work runs synchronously in
 * executeUseCase, and the result goes straight to the callback's onSuccess. The shown code has no
 * error path.
 */
package com.ju.component.member.setting.widget.usecase;

import com.ju.component.member.columnalbum.utils.Preconditions;
import com.ju.component.member.columnalbum.widget.base.BaseJuCommonWidget;
import com.ju.component.member.columnalbum.widget.base.usecase.UseCase;
import com.ju.component.member.setting.widget.SettingDataSource;
import com.ju.component.member.setting.widget.card.bean.CardListRow;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.SettingInfo;

import java.util.List;

/**
 * Builds card rows for {@link SettingInfo} items through {@link SettingDataSource}.
 */
public class GetSetting extends UseCase<GetSetting.RequestValues, GetSetting.ResponseValue> {
    private static final String TAG = "juui7-" + GetSetting.class.getSimpleName();

    private final BaseJuCommonWidget mWidget;

    private final SettingDataSource mSettingDataSource;

    public GetSetting(BaseJuCommonWidget widget, SettingDataSource settingDataSource) {
        // Both dependencies are checked here, so a null widget or data source fails at
        // construction rather than when the use case runs.
        this.mWidget = Preconditions.checkNotNull(widget, "widget cannot be null!");
        mSettingDataSource = Preconditions.checkNotNull(settingDataSource, "settingDataSource cannot be null!");
    }

    /**
     * Reports success with whatever createCardRows returns, including an empty or null list.
     */
    @Override
    protected void executeUseCase(RequestValues values) {
        List<CardListRow> list = mSettingDataSource.createCardRows(mWidget, values.getList());
        LogUtil.d(TAG, "executeUseCase, list:", list);
        getUseCaseCallback().onSuccess(new ResponseValue(list));
    }

    /**
     * Rejects a null list, but an empty list is accepted and forwarded unchanged.
     */
    public static final class RequestValues implements UseCase.RequestValues {
        private List<SettingInfo> mList;

        public RequestValues(List<SettingInfo> list) {
            this.mList = Preconditions.checkNotNull(list, "list cannot be null!");
        }

        public List<SettingInfo> getList() {
            return mList;
        }
    }

    /**
     * Performs no null check, so getList can return null if the data source produced it.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {
        private List<CardListRow> mList;

        public ResponseValue(List<CardListRow> list) {
            this.mList = list;
        }

        public List<CardListRow> getList() {
            return mList;
        }
    }

}
