/*
 * Maps a Tile to and from JSON, delegating its two nested objects to the CustomerInfo and FeedInfo
 * mappers and handling its three string fields itself. parse reads key by key through parseField;
 * serialize writes each nested object under its key by asking the nested mapper to add its own
 * braces, and skips null fields.
 */
package com.ju.middleware.ui.adapt.social.entity.nearby;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Tile$$JsonObjectMapper extends JsonMapper<Tile> {
    /**
     * Both nested mappers are fetched once at class load and shared by parse and serialize.
     */
    private static final JsonMapper<FeedInfo> feedInfoMapper = LoganSquare.mapperFor(FeedInfo.class);
    private static final JsonMapper<CustomerInfo> customerInfoMapper = LoganSquare.mapperFor(CustomerInfo.class);

    @Override
    public Tile parse(JsonParser jsonParser) throws IOException {
        Tile instance = new Tile();

        JsonToken nowToken = jsonParser.getCurrentToken();
        if (nowToken == null) {
            nowToken = jsonParser.nextToken();
        }
        if (nowToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // When a nested mapper has consumed an object the parser sits on its closing token, so
            // this call does nothing; it only matters for unknown keys holding objects or arrays.
            jsonParser.skipChildren();
        }

        return instance;
    }

    @Override
    public void parseField(Tile instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("customerInfo".equals(fieldName)) {
            // A value that is not an object, such as JSON null, makes the nested mapper return
            // null, so the field ends up null.
            instance.customerInfo = customerInfoMapper.parse(jsonParser);
        } else if ("feedInfo".equals(fieldName)) {
            instance.feedInfo = feedInfoMapper.parse(jsonParser);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null);
        } else if ("productCode".equals(fieldName)) {
            instance.productCode = jsonParser.getValueAsString(null);
        } else if ("typeCode".equals(fieldName)) {
            instance.typeCode = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(Tile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.customerInfo != null) {
            jsonGenerator.writeFieldName("customerInfo");
            // true is needed because the field name is already written and the nested object must
            // supply its own braces.
            customerInfoMapper.serialize(object.customerInfo, jsonGenerator, true);
        }
        if (object.feedInfo != null) {
            jsonGenerator.writeFieldName("feedInfo");
            feedInfoMapper.serialize(object.feedInfo, jsonGenerator, true);
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (object.productCode != null) {
            jsonGenerator.writeStringField("productCode", object.productCode);
        }
        if (object.typeCode != null) {
            jsonGenerator.writeStringField("typeCode", object.typeCode);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
