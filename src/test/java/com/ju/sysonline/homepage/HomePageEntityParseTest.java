package com.ju.sysonline.homepage;

import android.os.Parcel;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DynamicTemplateInfo;
import com.ju.sysonline.homepage.entity.SystemParams;
import com.ju.sysonline.homepage.entity.response.ColumnResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Home page data: the dynamic template layout, the system params' modes and edu channels, and the
 * eduType object that is carried into the log data.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageEntityParseTest {

    @Test
    public void dynamicTemplateLayoutParses() throws Exception {
        String json = "{\"resultCode\":0,\"timeStamp\":1700000000,\"subTemplateInfo\":[{\"subTemplateId\":193,"
                + "\"width\":1920,\"height\":400,\"recData\":[{\"x\":0,\"y\":0,\"width\":960,\"height\":400,"
                + "\"index\":0,\"nextFocus\":1}]}]}";
        DynamicTemplateInfo info = LoganSquare.parse(json, DynamicTemplateInfo.class);
        assertEquals(1700000000L, info.getTimeStamp());
        DynamicTemplateInfo.TemplateDetailInfo detail = info.getSubTemplateInfo().get(0);
        assertEquals(193, detail.getSubTemplateId());
        assertEquals(1, detail.getRecData().get(0).getNextFocus());
        assertEquals(960, detail.getRecData().get(0).getWidth());
        assertNull(LoganSquare.parse("[1,2]", DynamicTemplateInfo.class));
    }

    @Test
    public void systemParamsCarryModesAndEduChannelsThroughAParcel() throws Exception {
        String json = "{\"viewModeList\":[{\"key\":\"child\",\"title\":\"Kids\",\"image\":\"i.png\","
                + "\"focusImage\":\"f.png\",\"modeTips\":\"tip\"}],"
                + "\"customEduChannelRange\":[{\"id\":3,\"name\":\"Math\",\"picurl\":\"m.png\"},{\"id\":7,\"name\":\"Art\"}]}";
        SystemParams params = LoganSquare.parse(json, SystemParams.class);
        assertEquals("child", params.getViewModeList().get(0).getKey());
        assertEquals("f.png", params.getViewModeList().get(0).focusImage);
        assertEquals(7, params.getCustomEduChannelRange().get(1).getId());
        params.getCustomEduChannelRange().get(0).setTailored(true);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(params, 0);
        parcel.setDataPosition(0);
        SystemParams copy = parcel.readParcelable(SystemParams.class.getClassLoader());
        parcel.recycle();
        assertEquals("tip", copy.getViewModeList().get(0).getModeTips());
        assertTrue(copy.getCustomEduChannelRange().get(0).isTailored());
        assertFalse(copy.getCustomEduChannelRange().get(1).isTailored());
    }

    @Test
    public void eduTypeKeepsItsScalarKeysForTheLogData() throws Exception {
        String json = "{\"eduType\":{\"type\":2,\"name\":\"math\",\"rate\":1.5,\"vip\":true,\"none\":null,"
                + "\"nested\":{\"a\":1},\"list\":[1]},\"metaInfo\":\"m\"}";
        ColumnResponse resp = LoganSquare.parse(json, ColumnResponse.class);
        DataEduType eduType = resp.eduType;
        assertEquals(2L, eduType.get("type"));
        assertEquals("math", eduType.get("name"));
        assertEquals(true, eduType.get("vip"));
        assertFalse(eduType.values.containsKey("nested"));
        assertEquals("m", resp.metaInfo);

        assertEquals("{\"type\":2,\"name\":\"math\",\"rate\":1.5,\"vip\":true,\"none\":null}",
                LoganSquare.serialize(eduType));
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(eduType, 0);
        parcel.setDataPosition(0);
        DataEduType copy = parcel.readParcelable(DataEduType.class.getClassLoader());
        parcel.recycle();
        assertEquals(eduType.values, copy.values);
    }

    @Test
    public void markCornerKeepsItsFreeSerialThroughAParcel() throws Exception {
        String json = "{\"content\":\"VIP\",\"vipFlag\":true,\"freeFlag\":true,"
                + "\"freeContent\":\"Free 3 episodes\",\"freeContentStyle\":\"red\"}";
        DataMarkCorner corner = LoganSquare.parse(json, DataMarkCorner.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(corner, 0);
        parcel.setDataPosition(0);
        DataMarkCorner copy = parcel.readParcelable(DataMarkCorner.class.getClassLoader());
        parcel.recycle();
        assertEquals("VIP", copy.content);
        assertTrue(copy.freeFlag);
        assertEquals("Free 3 episodes", copy.freeContent);
        assertEquals("red", copy.freeContentStyle);
    }
}
