package com.ju.video.vendor.hisense.ad.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ju.api.capability.IResourceManager;
import com.ju.video.util.ResourceManager;
import com.ju.video.vendor.hisense.ad.models.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageSlideViewTest {

    private IResourceManager mSaved;

    @Before
    public void setUp() throws Exception {
        Field field = ResourceManager.class.getDeclaredField("sResourceManager");
        field.setAccessible(true);
        mSaved = (IResourceManager) field.get(null);
    }

    @After
    public void tearDown() {
        ResourceManager.setsResourceManager(mSaved);
    }

    @Test
    public void commitWithEmptyListBuildsNoPages() {
        Application app = RuntimeEnvironment.getApplication();
        // No plugin resources: views inflate with the app's own inflater.
        ResourceManager.setsResourceManager((IResourceManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{IResourceManager.class},
                (proxy, method, args) -> null));
        ImageSlideView<Image> view = new ImageSlideView<>(app);
        view.setDatas(new ArrayList<Image>());

        view.commit();

        assertEquals(0, view.llDot.getChildCount());
    }
}
