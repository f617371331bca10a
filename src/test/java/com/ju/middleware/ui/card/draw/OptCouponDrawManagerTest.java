package com.ju.middleware.ui.card.draw;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.ju.middleware.ui.MiddlewareTestEnv;
import com.ju.middleware.ui.card.bean.OptCouponCardViewInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;

/**
 * The coupon card: price, reduction text and limits drawn over the card's backgrounds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptCouponDrawManagerTest {

    @Test
    public void shortReductionTextAfterLongPriceDrawsWithoutCrash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiddlewareTestEnv.setUp(app, new HashMap<>());
        View card = new View(app);
        OptCouponDrawManager manager = new OptCouponDrawManager(card, app, new Paint());
        OptCouponCardViewInfo info = new OptCouponCardViewInfo();
        info.priceValue = "99999";
        info.rightTxt = "满减";
        manager.onUpdateView(info, 200, 300);

        manager.onDraw(new Canvas(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888)), 0);
    }
}
