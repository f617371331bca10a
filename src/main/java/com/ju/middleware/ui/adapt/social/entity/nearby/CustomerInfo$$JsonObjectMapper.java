/*
 * Converts CustomerInfo to and from JSON through Jackson's streaming parser and generator, as its
 * LoganSquare mapper. parse checks that the input opens an object and hands each key with its
 * value to parseField, which fills the matching public field and uses the VTag mapper for each
 * element of the icon list. serialize writes the fields in a fixed order, skipping null references
 * but always writing the numbers.
 */
package com.ju.middleware.ui.adapt.social.entity.nearby;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CustomerInfo$$JsonObjectMapper extends JsonMapper<CustomerInfo> {
    /**
     * Looked up once at class load and shared by parse and serialize.
     */
    private static final JsonMapper<VTag> vTagMapper = LoganSquare.mapperFor(VTag.class);

    @Override
    public CustomerInfo parse(JsonParser jsonParser) throws IOException {
        CustomerInfo instance = new CustomerInfo();

        // A parser that has not been advanced has no current token, so the first one is read here;
        // a parser already on the value is used as is.
        JsonToken nowToken = jsonParser.getCurrentToken();
        if (nowToken == null) {
            nowToken = jsonParser.nextToken();
        }
        // Any value other than an object, such as JSON null, yields null; skipChildren steps past
        // an array so the caller's parser stays aligned.
        if (nowToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Only unknown keys with object or array values need this; after a handled value the
            // parser sits on a closing or scalar token and nothing is skipped.
            jsonParser.skipChildren();
        }

        return instance;
    }

    @Override
    public void parseField(CustomerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bigVTagIconList".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<VTag> collection = new ArrayList<VTag>();
                // A null entry parses to null and is kept, so [null, {}] gives a list of two.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    VTag item = vTagMapper.parse(jsonParser);
                    collection.add(item);
                }
                instance.bigVTagIconList = collection;
            } else {
                instance.bigVTagIconList = null;
            }
        } else if ("customerId".equals(fieldName)) {
            // Numeric text is converted, and JSON null or text that is not a number gives 0.
            instance.customerId = jsonParser.getValueAsLong();
        } else if ("distantTxt".equals(fieldName)) {
            instance.distantTxt = jsonParser.getValueAsString(null);
        } else if ("followStat".equals(fieldName)) {
            instance.followStat = jsonParser.getValueAsInt();
        } else if ("followerCount".equals(fieldName)) {
            instance.followerCount = jsonParser.getValueAsInt();
        } else if ("followingCount".equals(fieldName)) {
            instance.followingCount = jsonParser.getValueAsInt();
        } else if ("nickName".equals(fieldName)) {
            instance.nickName = jsonParser.getValueAsString(null);
        } else if ("profileUrl".equals(fieldName)) {
            instance.profileUrl = jsonParser.getValueAsString(null);
        } else if ("profileUuid".equals(fieldName)) {
            instance.profileUuid = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(CustomerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<VTag> collection = object.bigVTagIconList;
        if (collection != null) {
            jsonGenerator.writeFieldName("bigVTagIconList");
            jsonGenerator.writeStartArray();

            // Null elements are dropped, so a list [a, null, b] is written as two objects and
            // reads back as two items.
            for (VTag element : collection) {
                if (element != null) {
                    vTagMapper.serialize(element, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("customerId", object.customerId);
        if (object.distantTxt != null) {
            jsonGenerator.writeStringField("distantTxt", object.distantTxt);
        }
        jsonGenerator.writeNumberField("followStat", object.followStat);
        jsonGenerator.writeNumberField("followerCount", object.followerCount);
        jsonGenerator.writeNumberField("followingCount", object.followingCount);
        if (object.nickName != null) {
            jsonGenerator.writeStringField("nickName", object.nickName);
        }
        if (object.profileUrl != null) {
            jsonGenerator.writeStringField("profileUrl", object.profileUrl);
        }
        if (object.profileUuid != null) {
            jsonGenerator.writeStringField("profileUuid", object.profileUuid);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
