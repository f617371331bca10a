/*
 * Static front for a BaseFactory that turns a type string into an ICardViewClickReporter. Creators
 * are added through addOneCreator, and create runs ComponentLoader.loadByData for the type before
 * the lookup.
 */
package com.ju.middleware.ui.uitemplate.factory;

import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.Data_CardViewClickReportFactory;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;

import java.util.Map;

public class CardViewClickReportFactory {
    private final static String TAG = "CardViewClickReportFactory";

    private static BaseFactory<ICardViewClickReportCreator, ICardViewClickReportCreator.ICardViewClickReporter> sFactory = new BaseFactory<>(TAG);

    public static void addOneCreator(String type, ICardViewClickReportCreator creator){
        sFactory.addOneCreator(type, creator);
    }

    public static ICardViewClickReportCreator.ICardViewClickReporter create(String type){

        ComponentLoader.loadByData(new Data_CardViewClickReportFactory(type), new ComponentLoader.ComponentLoaderCallback(TAG));

        // Returns null when the type is null or has no registered creator.
        return sFactory.create(type);
    }

    public static Map getDumpMessage() {
        return sFactory.getDumpMessage();
    }


}
