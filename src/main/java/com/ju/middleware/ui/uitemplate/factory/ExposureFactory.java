/*
 * Hands out exposure reporters by string type through a shared BaseFactory. create first asks
 * ComponentLoader to load any external component for the type so its creator can be registered
 * through addOneCreator, then delegates to the factory. getDumpMessage exposes the factory's
 * registry for dumping.
 */
package com.ju.middleware.ui.uitemplate.factory;

import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.Data_ExposureFactory;
import com.ju.middleware.ui.uitemplate.factory.creator.IExposureReportCreator;

import java.util.Map;

public class ExposureFactory {

    private static final String TAG = "ExposureFactory";

    private static BaseFactory<IExposureReportCreator, IExposureReportCreator.IExposureReporter> sFactory =
            new BaseFactory<>(TAG);

    public static void addOneCreator(String type, IExposureReportCreator creator) {

        sFactory.addOneCreator(type, creator);
    }

    public static IExposureReportCreator.IExposureReporter create(final String type) {

        ComponentLoader.loadByData(new Data_ExposureFactory(type),
                new ComponentLoader.ComponentLoaderCallback(TAG));

        IExposureReportCreator.IExposureReporter exposureReporter = sFactory.create(type);

        return exposureReporter;
    }

    public static Map getDumpMessage() {

        return sFactory.getDumpMessage();
    }
}
