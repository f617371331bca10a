/*
 * Static front for a BaseFactory that maps scene type strings to Integer results. Each create
 * first runs ComponentLoader.loadByData for the type and then looks it up in the shared registry.
 */
package com.ju.middleware.ui.uitemplate.factory;

import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.Data_BosSceneTypeFactory;
import com.ju.middleware.ui.uitemplate.factory.creator.IBosSceneTypeCreator;

import java.util.Map;

public class BosSceneTypeFactory {

    private final static String TAG = "BosSceneTypeFactory";

    private static BaseFactory<IBosSceneTypeCreator, Integer> sFactory = new BaseFactory(TAG);

    public static void addOneCreator(String type, IBosSceneTypeCreator creator){
        sFactory.addOneCreator(type, creator);
    }

    public static Integer create(String type){

        ComponentLoader.loadByData(new Data_BosSceneTypeFactory(type), new ComponentLoader.ComponentLoaderCallback(TAG));

        // Returns null when no creator is registered for the type.
        return sFactory.create(type);
    }

    public static Map getDumpMessage() {
        return sFactory.getDumpMessage();
    }
}
