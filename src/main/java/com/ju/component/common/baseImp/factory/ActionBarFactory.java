/*
 * Keeps a process-wide registry from category type to creator and builds header fragments on
 * request. createOneFragment returns something for a type only after addOneCreator has registered
 * a creator for it.
 */
package com.ju.component.common.baseImp.factory;

import com.ju.component.common.baseImp.fragment.BaseActionBarFragment;

import java.util.HashMap;
import java.util.Map;

public class ActionBarFactory {

    private static final Map<String, ICreator> mCreatorMap = new HashMap<>();

    /**
     * An unregistered type gives null. Otherwise the creator is passed the same type string, so
     * one creator can serve several types.
     */
    public static BaseActionBarFragment createOneFragment(String categoryType) {
        if (mCreatorMap.get(categoryType) == null) {
            return null;
        }
        return mCreatorMap.get(categoryType).create(categoryType);
    }

    public static void addOneCreator(String categoryType, ICreator creator) {
        mCreatorMap.put(categoryType, creator);
    }

    public interface ICreator {
        BaseActionBarFragment create(String categoryType);
    }
}
