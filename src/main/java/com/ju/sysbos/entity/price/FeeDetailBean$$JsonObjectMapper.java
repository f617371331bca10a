/*
 * Converts FeeDetailBean objects to and from JSON with Jackson's streaming JsonParser and
 * JsonGenerator, acting as LoganSquare's JsonMapper for that type. parse walks one JSON object key
 * by key and hands each key to parseField. parseField fills the matching setter and passes nested
 * objects and list elements to the ActivityInfoBean, DiscountInfoBean, PriceInfoBean and LogInfo
 * mappers held in static fields. serialize works the other way and writes only non-null values, so
 * a round trip drops absent keys and null list items. Unknown keys are ignored.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FeeDetailBean$$JsonObjectMapper extends JsonMapper<FeeDetailBean> {
    /**
     * Looked up from LoganSquare once, when the class is initialised, and shared by both
     * ActivityInfoBean lists. The three fields below are fetched the same way, so every parse and
     * serialize call reuses the same mapper instances.
     */
    private static final JsonMapper<FeeDetailBean.ActivityInfoBean> COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN_ACTIVITYINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeeDetailBean.ActivityInfoBean.class);
    private static final JsonMapper<LogInfo> COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogInfo.class);
    private static final JsonMapper<FeeDetailBean.PriceInfoBean> COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN_PRICEINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeeDetailBean.PriceInfoBean.class);
    private static final JsonMapper<FeeDetailBean.DiscountInfoBean> COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN_DISCOUNTINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeeDetailBean.DiscountInfoBean.class);


    /**
     * Expects the parser either before its first token or on the START_OBJECT of the value to
     * read. For any other token, such as a JSON null or an array, it skips that value and returns
     * null.
     */
    public FeeDetailBean parse(JsonParser jsonParser) throws IOException {
        FeeDetailBean instance = new FeeDetailBean();
        // A fresh parser has no current token yet, so it is advanced once. A parser already
        // positioned by an enclosing mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves onto the value so parseField sees its first token, for example START_ARRAY for
            // the two lists.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For a value parseField did not consume, such as an unknown key holding an object or
            // array, this jumps to its closing token so the next nextToken lands on the following
            // key. After a nested value that was consumed, the parser already sits on its end
            // token and nothing is skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(FeeDetailBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("activityDiscountInfoList".equals(fieldName)) {
            // Only a JSON array fills the list; a null, a scalar or an object sets it to null. An
            // empty array gives an empty list, not null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<FeeDetailBean.ActivityInfoBean> collection1 = new ArrayList<FeeDetailBean.ActivityInfoBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element goes through the ActivityInfoBean mapper, which returns null
                    // for an element that is not an object. So [{...}, null] yields a two-item
                    // list whose second entry is null.
                    FeeDetailBean.ActivityInfoBean collection1_item = COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN_ACTIVITYINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(collection1_item);
                }
                instance.setActivityDiscountInfoList(collection1);
            } else {
                instance.setActivityDiscountInfoList(null);
            }
        } else if ("activityInfo".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<FeeDetailBean.ActivityInfoBean> collection2 = new ArrayList<FeeDetailBean.ActivityInfoBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    FeeDetailBean.ActivityInfoBean collection2_item = COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN_ACTIVITYINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
                    collection2.add(collection2_item);
                }
                instance.setActivityInfo(collection2);
            } else {
                instance.setActivityInfo(null);
            }
        } else if ("buyedVipDisDesc".equals(fieldName)) {
            instance.setBuyedVipDisDesc(jsonParser.getValueAsString(null));
        } else if ("discountInfo".equals(fieldName)) {
            // A non-object value makes the nested mapper return null, so discountInfo becomes null
            // instead of the parse failing.
            instance.setDiscountInfo(COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN_DISCOUNTINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("logInfo".equals(fieldName)) {
            instance.setLogInfo(COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("priceInfo".equals(fieldName)) {
            instance.setPriceInfo(COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN_PRICEINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
    }

    /**
     * When writeStartAndEnd is false, the keys go into an object the caller has already opened,
     * and the caller must also close it.
     */
    public void serialize(FeeDetailBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null list writes no key at all, while an empty list writes [].
        List<FeeDetailBean.ActivityInfoBean> collection = object.getActivityDiscountInfoList();
        if (collection != null) {
            jsonGenerator.writeFieldName("activityDiscountInfoList");
            jsonGenerator.writeStartArray();
            for (FeeDetailBean.ActivityInfoBean collection_item : collection) {
                // Null items are skipped, so a three-item list holding one null is written as a
                // two-element array and reads back with two items.
                if (collection_item != null) {
                    COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN_ACTIVITYINFOBEAN__JSONOBJECTMAPPER.serialize(collection_item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        List<FeeDetailBean.ActivityInfoBean> collection2 = object.getActivityInfo();
        if (collection2 != null) {
            jsonGenerator.writeFieldName("activityInfo");
            jsonGenerator.writeStartArray();
            for (FeeDetailBean.ActivityInfoBean collection2_item : collection2) {
                if (collection2_item != null) {
                    COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN_ACTIVITYINFOBEAN__JSONOBJECTMAPPER.serialize(collection2_item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        // A null string and an absent key end up the same: neither writes this key.
        if (object.getBuyedVipDisDesc() != null) {
            jsonGenerator.writeStringField("buyedVipDisDesc", object.getBuyedVipDisDesc());
        }

        if (object.getDiscountInfo() != null) {
            jsonGenerator.writeFieldName("discountInfo");
            // Passing true makes the nested mapper write its own braces, since only the key was
            // written here.
            COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN_DISCOUNTINFOBEAN__JSONOBJECTMAPPER.serialize(object.getDiscountInfo(), jsonGenerator, true);
        }

        if (object.getLogInfo() != null) {
            jsonGenerator.writeFieldName("logInfo");
            COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.serialize(object.getLogInfo(), jsonGenerator, true);
        }

        if (object.getPriceInfo() != null) {
            jsonGenerator.writeFieldName("priceInfo");
            COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN_PRICEINFOBEAN__JSONOBJECTMAPPER.serialize(object.getPriceInfo(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
