/*
 * Saves one SettingInfo through SettingDataSource and wraps the data source's int return value in
 * a ResponseValue. Execution is synchronous, and the result always goes to onSuccess.
 */
package com.ju.component.member.setting.widget.usecase;

import com.ju.component.member.columnalbum.utils.Preconditions;
import com.ju.component.member.columnalbum.widget.base.usecase.UseCase;
import com.ju.component.member.setting.widget.SettingDataSource;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.SettingInfo;

/**
 * Stores one {@link SettingInfo} through {@link SettingDataSource}.
 */
public class SetSetting extends UseCase<SetSetting.RequestValues, SetSetting.ResponseValue> {
    private static final String TAG = "juui7-" + SetSetting.class.getSimpleName();

    private final SettingDataSource mSettingDataSource;

    public SetSetting(SettingDataSource settingDataSource) {
        mSettingDataSource = Preconditions.checkNotNull(settingDataSource, "settingDataSource cannot be null!");
    }

    /**
     * The int from setOneSetting is not interpreted here. Any value, including one that may signal
     * failure, is delivered through onSuccess, so callers must inspect getResult.
     */
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        LogUtil.d(TAG, "executeUseCase, requestValues:", requestValues);
        int result = mSettingDataSource.setOneSetting(requestValues.getSettingInfo());
        getUseCaseCallback().onSuccess(new ResponseValue(result));
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private SettingInfo mSettingInfo;

        /**
         * The SettingInfo is checked for null when the request is built, before executeUseCase
         * runs.
         */
        public RequestValues(SettingInfo settingInfo) {
            this.mSettingInfo = Preconditions.checkNotNull(settingInfo, "list cannot be null!");
        }

        public SettingInfo getSettingInfo() {
            return mSettingInfo;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        private int mResult;

        public ResponseValue(int result) {
            this.mResult = result;
        }

        public int getResult() {
            return mResult;
        }

        /**
         * Produces text such as ResponseValue{mResult=0} for logging.
         */
        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("ResponseValue{");
            sb.append("mResult=").append(mResult);
            sb.append('}');
            return sb.toString();
        }
    }

}
