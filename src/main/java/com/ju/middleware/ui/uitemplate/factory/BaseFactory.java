/*
 * Generic name-to-creator registry: create finds the creator registered under a name and passes
 * that same name to it, returning null when the name is null or unregistered.
 */
package com.ju.middleware.ui.uitemplate.factory;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.factory.creator.IBaseCreator;

import java.util.HashMap;
import java.util.Map;

public class BaseFactory<S extends IBaseCreator<T>, T> {
    private final String TAG;
    private Map<String, S> mMap = new HashMap();

    public BaseFactory(String tag) {
        TAG = tag;
    }


    public void addOneCreator(String clsName, S creator) {
        if (clsName == null || creator == null) {
            LogUtil.e(TAG, "addOneCreator type = ", clsName, ", creator = ", creator);
            return;
        }

        // Registering a name again replaces the earlier creator, and the replaced one is logged.
        S last = mMap.put(clsName, creator);
        LogUtil.i(TAG, "addOneCreator type = ", clsName, ", and last =", last);
    }


    public T create(String clsName) {
        if (clsName == null) {
            LogUtil.e(TAG, "create but clsName is null");
            return null;
        }

        S creator = mMap.get(clsName);
        if (creator == null) {
            LogUtil.d(TAG, "create cannot find creator");
            return null;
        }

        LogUtil.d(TAG, "create by creator :", creator);

        return creator.create(clsName);
    }


    /**
     * Returns the live map itself, so callers see later registrations.
     */
    public Map<String, S> getDumpMessage() {
        return mMap;
    }
}
