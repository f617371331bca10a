package com.ju.component.common.filterpage.subpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ju.component.common.Answer;
import com.ju.component.common.JuApplication;
import com.ju.component.common.LocalHttp;
import com.ju.component.common.filterpage.subpage.callback.SubpageFiltrateCallback;
import com.ju.component.common.filterpage.subpage.entity.DataFilters;
import com.ju.component.common.filterpage.subpage.entity.ResponseFilterResult;
import com.ju.component.common.filterpage.subpage.entity.ResponseFiltrate;
import com.ju.component.common.filterpage.subpage.paramter.FiltersParamter;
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
 * "no filter" value (id -1) before the page sees them, so every row can be reset; a row left
 * at that value is not sent when the results are asked for.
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
    public void unsetFiltersAreNotSentWithTheResultRequest() throws Exception {
        JuApplication.sContext = RuntimeEnvironment.getApplication();
        LocalHttp server = new LocalHttp();
        try {
            server.body = "{\"resultCode\":0}";
            SubPageModule module = new SubPageModule();
            module.onCreate(RuntimeEnvironment.getApplication());
            FiltersParamter filters = new FiltersParamter(1, 7L, 0, 20);
            filters.addParamter("area", "10");
            filters.addParamter("year", "-1");
            Answer answer = new Answer();

            module.fetchDetailByFilters(new BusinessRequest(0, filters, answer));

            long end = System.currentTimeMillis() + 5000;
            while (answer.result == null && answer.errorCode == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertTrue(answer.result instanceof ResponseFilterResult);
            String query = server.queries.get(0);
            assertTrue(query, query.contains("area=10") && query.contains("categoryId=7"));
            assertFalse(query, query.contains("year="));
        } finally {
            server.stop();
        }
    }
}
