package com.ju.vod.main.detail.template;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.app.init.AbsResourceManager;
import com.ju.middleware.app.init.PlatResourceManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.bean.ActorWorkBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A further page of the works column on screen must reach the list the adapter shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ActorDetailHeaderTemplateTest {

    private static ActorWorkBean column(int items) {
        ActorWorkBean bean = new ActorWorkBean();
        bean.setColumnId("c1");
        bean.setTitle("Films");
        List<ItemBean> list = new ArrayList<>();
        for (int i = 0; i < items; i++) {
            list.add(new ItemBean());
        }
        bean.setItemBeanList(list);
        return bean;
    }

    @Test
    public void nextPageOfShownColumnIsAddedToTheAdapter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AbsResourceManager.IHelper helper = (AbsResourceManager.IHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AbsResourceManager.IHelper.class}, (proxy, method, args) -> null);
        ResourceUtil.setResourceManager(new PlatResourceManager(activity.getApplication(), helper));
        ActorDetailHeaderTemplate template = new ActorDetailHeaderTemplate(activity);
        activity.setContentView(template);
        template.updateTemplateView(null, new ArrayList<>(Collections.singletonList(column(2))), "");
        RecyclerView list = template.findViewById(R.id.hgv_content_list);
        assertEquals(2, list.getAdapter().getItemCount());

        template.updateColumnDataView(column(3));

        assertEquals(5, list.getAdapter().getItemCount());
    }
}
