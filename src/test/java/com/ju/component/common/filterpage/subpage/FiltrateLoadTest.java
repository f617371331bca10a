package com.ju.component.common.filterpage.subpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ju.component.common.filterpage.keywords.KeyWordFilterPresenter;
import com.ju.component.common.filterpage.keywords.KeywordFilterEditorFragment;
import com.ju.component.common.filterpage.subpage.callback.SubpageFiltrateCallback;
import com.ju.component.common.filterpage.subpage.entity.DataFilters;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.filterpage.subpage.entity.ResponseFiltrate;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Filter page (ju://Common/filterPage): the filter rows of the server's reply get a leading
 * "no filter" value (id -1) before the page sees them, so every row can be reset. (Choosing a
 * filter value through the start: LabelStartTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class FiltrateLoadTest {

    private static final String REPLY = "{\"resultCode\":0,\"filters\":["
            + "{\"name\":\"排序\",\"fieldName\":\"sort\",\"fieldType\":\"1\",\"values\":[[\"最新\",\"1\"],[\"最热\",\"2\"]]},"
            + "{\"name\":\"地区\",\"fieldName\":\"area\",\"fieldType\":\"0\",\"values\":[[\"内地\",\"10\"]]},"
            + "{\"name\":\"年代\",\"fieldName\":\"year\",\"values\":[]},"
            + "{\"name\":\"类型\",\"fieldName\":\"type\",\"values\":null}]}";

    @Test
    public void filterRowsGetAResetValueFirst() {
        ResponseFiltrate filtrate = JsonUtil.parse(REPLY, ResponseFiltrate.class);
        final Object[] delivered = new Object[1];
        IRequest request = new BusinessRequest(0, null, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data, IRequest r) {
                delivered[0] = data;
            }

            @Override
            public void onFailure(int code, String message, IRequest r) {
            }

            @Override
            public void onProgress(Object progress, IRequest r) {
            }
        });

        new SubpageFiltrateCallback(request).onResponse(null, filtrate);

        assertSame(filtrate, delivered[0]);
        DataFilters[] rows = filtrate.getFilters();
        assertEquals(4, rows.length);
        assertEquals("sort", rows[0].getFieldName());
        assertEquals(Arrays.asList("综合排序", "-1"), rows[0].getValues().get(0));
        assertEquals(Arrays.asList("最新", "1"), rows[0].getValues().get(1));
        assertEquals(Arrays.asList("全部", "-1"), rows[1].getValues().get(0));
        assertEquals(2, rows[1].getValues().size());
        // Rows without values stay without a reset entry.
        assertTrue(rows[2].getValues().isEmpty());
        assertNull(rows[3].getValues());
    }

    @Test
    public void aFilterPageReplyWithoutTilesIsTaken() {
        // an empty result page of the keyword filter (request 11147) carries no tiles
        KeyWordFilterPresenter presenter = new KeyWordFilterPresenter(RuntimeEnvironment.getApplication(),
                new KeywordFilterEditorFragment());
        presenter.onSuccess(JsonUtil.parse("{\"resultCode\":0,\"totalCount\":0}", ResponseCategoryDetail.class),
                new BusinessRequest(11147, null, 0, null, presenter));
    }
}
