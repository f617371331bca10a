/*
 * Static factory that delegates creation of the business extension API to a creator installed
 * through setBusinessExtCreator. Until a creator is installed, create logs a warning and returns
 * null.
 */
package com.ju.component.search.unified.ext;

import android.content.Intent;

import com.ju.component.search.IBusinessExtApi;
import com.ju.component.search.IDataProvider;
import com.ju.component.search.api.IBusinessExtCreator;
import com.ju.lib.utils.log.LogUtil;

public class BusinessExtFactory {
    private static IBusinessExtCreator<IBusinessExtApi, IDataProvider> sBusinessExtCreator;
    public static IBusinessExtApi create(Intent data, IDataProvider dataProvider){
        if(sBusinessExtCreator == null){
            LogUtil.w("BusinessExtFactory","sBusinessExtCreator is null");
            return null;
        }
        return sBusinessExtCreator.create(data,dataProvider);
    }

    /**
     * Accepts a raw type and assigns it to the generic field without a check. Each call replaces
     * the previous creator.
     */
    public static void setBusinessExtCreator(IBusinessExtCreator businessExtCreator) {
        BusinessExtFactory.sBusinessExtCreator = businessExtCreator;
    }
}
