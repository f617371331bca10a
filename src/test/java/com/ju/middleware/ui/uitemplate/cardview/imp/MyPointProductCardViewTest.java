package com.ju.middleware.ui.uitemplate.cardview.imp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.imp.mode.ModeService;
import com.ju.middleware.ui.MiddlewareTestEnv;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.MyPointProductViewInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * A points-shop card that showed a category tile and is reused for a product shows the
 * product's selling point again.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPointProductCardViewTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        Map<Class<?>, Object> services = new HashMap<>();
        services.put(IModeService.class, new ModeService(mApp));
        MiddlewareTestEnv.setUp(mApp, services);
    }

    @Test
    public void productAfterCategoryShowsItsSellingPoint() {
        MyPointProductCardView card = new MyPointProductCardView(mApp);

        MyPointProductViewInfo category = new MyPointProductViewInfo();
        category.setCategory(true);
        card.updateView(category);

        MyPointProductViewInfo product = new MyPointProductViewInfo();
        product.setPoints("100");
        product.setProductHighLightedFeature("Free delivery");
        card.updateView(product);

        assertEquals(View.VISIBLE, card.findViewById(R.id.selling_point_title).getVisibility());
    }
}
