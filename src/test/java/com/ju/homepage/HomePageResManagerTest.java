package com.ju.homepage;

import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Home page resources are asked for before the component's env holder exists.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageResManagerTest {

    @Test
    public void contextWithoutEnvHolderIsTheCallersOwn() {
        Context context = RuntimeEnvironment.getApplication();

        assertSame(context, HomePageResManager.getContext(context));
    }
}
