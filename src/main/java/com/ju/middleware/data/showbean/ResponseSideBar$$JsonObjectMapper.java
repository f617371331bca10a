/*
 * Reads and writes ResponseSideBar as JSON with LoganSquare. The "mNavChannelData" key is handled
 * here with the NavChannelData mapper, and every other key goes to the BaseResponseSideBar mapper,
 * so one JSON object carries the subclass field and the superclass fields together. serialize
 * writes the nav channel data first and then lets the parent mapper add its fields to the same
 * object.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.sysonline.showbean.BaseResponseSideBar;

import java.io.IOException;

public final class ResponseSideBar$$JsonObjectMapper extends JsonMapper<ResponseSideBar> {
    private static final JsonMapper<BaseResponseSideBar> parentObjectMapper = LoganSquare.mapperFor(BaseResponseSideBar.class);
    /**
     * Both mappers are resolved once when the class loads.
     */
    private static final JsonMapper<NavChannelData> COM_JU_MIDDLEWARE_DATA_EXTRA_TEMPLATE_NAVCHANNELDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(NavChannelData.class);

    @Override public ResponseSideBar parse(JsonParser jsonParser) throws IOException {
        final ResponseSideBar instance = new ResponseSideBar();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object is skipped whole and gives null instead of a bean.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps past any object or array value that the field handler did not consume, so the
            // loop's next nextToken lands on a key or on END_OBJECT.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override public void parseField(ResponseSideBar instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("mNavChannelData".equals(fieldName)) {
            // Set through the setter, so a key that is present replaces the value the constructor
            // left.
            instance.setNavChannelData(COM_JU_MIDDLEWARE_DATA_EXTRA_TEMPLATE_NAVCHANNELDATA__JSONOBJECTMAPPER.parse(jsonParser));
        } else    {
           parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override public void serialize(ResponseSideBar object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // When nav data is null the key is left out, so reading the output back leaves it null.
        if (object.getNavChannelData() != null) {
            jsonGenerator.writeFieldName("mNavChannelData");
            COM_JU_MIDDLEWARE_DATA_EXTRA_TEMPLATE_NAVCHANNELDATA__JSONOBJECTMAPPER.serialize(object.getNavChannelData(), jsonGenerator, true);
        }
        // Passing false makes the parent add its fields inside the object opened here without
        // another start and end pair.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
