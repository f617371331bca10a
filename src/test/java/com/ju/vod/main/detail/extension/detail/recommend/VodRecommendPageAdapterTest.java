package com.ju.vod.main.detail.extension.detail.recommend;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VodRecommendPageAdapterTest {

    @Test
    public void smallWindowClickGoesToTheRegisteredListener() {
        Context context = RuntimeEnvironment.getApplication();
        VodRecommendPageAdapter adapter = new VodRecommendPageAdapter(context, new ArrayList<ItemBean>(),
                VodRecommendPageAdapter.TYPE_RECOMMEND, null);
        final ItemBean[] clicked = new ItemBean[1];
        adapter.sendPiPModeClickEvent(true);
        adapter.setVodItemClickBack((view, itemBean, tileShowBean) -> clicked[0] = itemBean);
        ItemBean item = new ItemBean(new TileShowBean());
        View card = new View(context);
        card.setTag(IdHelp.getViewDataTag(), item);

        View.OnClickListener click = ReflectionHelpers.getField(adapter, "mOnClickListener");
        click.onClick(card);
        assertSame(item, clicked[0]);
    }
}
