/*
 * Reads and writes MyCouponResp as JSON and hands each element of the data array to the
 * MyCouponResp.Data mapper. parse walks one object and passes each field to parseField. Keys other
 * than the six handled ones are dropped and never reach serialize. serialize writes strings and
 * the list only when they are non-null, but always writes the two int fields.
 */
package com.ju.sysbos.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyCouponResp$$JsonObjectMapper extends JsonMapper<MyCouponResp> {
    private static final JsonMapper<MyCouponResp.Data> dataMapper = LoganSquare.mapperFor(MyCouponResp.Data.class);

    @Override
    public MyCouponResp parse(JsonParser jsonParser) throws IOException {
        MyCouponResp instance = new MyCouponResp();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object root, such as JSON null or an array, yields null rather than an empty
        // response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any part of a nested value that parseField left unread, for example an object
            // under an unknown key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MyCouponResp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // Any token other than an array, including JSON null or an object, leaves data null.
            // Inside the array each element goes to dataMapper.parse, which returns null for
            // non-objects. So [{...}, 5] gives a two-element list whose second entry is null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<MyCouponResp.Data> collection1 = new ArrayList<MyCouponResp.Data>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    MyCouponResp.Data collection1_item = dataMapper.parse(jsonParser);
                    collection1.add(collection1_item);
                }
                instance.data = collection1;
            } else {
                instance.data = null;
            }
        } else if ("msg".equals(fieldName)) {
            instance.msg = jsonParser.getValueAsString(null);
        } else if ("pageNo".equals(fieldName)) {
            // pageNo and pageSize are strings here: a JSON number 1 is read as "1" and written
            // back as a quoted string.
            instance.pageNo = jsonParser.getValueAsString(null);
        } else if ("pageSize".equals(fieldName)) {
            instance.pageSize = jsonParser.getValueAsString(null);
        } else if ("resultCode".equals(fieldName)) {
            // A missing key keeps the default 0, and a value that cannot be read as an int also
            // gives 0.
            instance.resultCode = jsonParser.getValueAsInt();
        }else if ("totalCount".equals(fieldName)) {
            instance.totalCount = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(MyCouponResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.data != null) {
            List<MyCouponResp.Data> list1 = object.data;
            jsonGenerator.writeFieldName("data");
            jsonGenerator.writeStartArray();
            for (MyCouponResp.Data list1_item : list1) {
                // Null entries, such as those parse stores for non-object elements, are left out,
                // so the written array can be shorter than the list.
                if (list1_item != null) {
                    dataMapper.serialize(list1_item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.msg != null) {
            jsonGenerator.writeStringField("msg", object.msg);
        }
        if (object.pageNo != null) {
            jsonGenerator.writeStringField("pageNo", object.pageNo);
        }
        if (object.pageSize != null) {
            jsonGenerator.writeStringField("pageSize", object.pageSize);
        }
            jsonGenerator.writeNumberField("resultCode", object.resultCode);
        jsonGenerator.writeNumberField("totalCount", object.totalCount);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
