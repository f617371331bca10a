/*
 * Maps IMCreateGroupRelp to and from JSON, handling only subTopicList itself and delegating every
 * other field to the BaseRelp mapper. parse follows the base mapper's object walk. parseField
 * reads the list element by element through the SubTopic mapper. serialize writes the list before
 * the inherited fields, all inside one object.
 */
package com.ju.sdk.message.mqtt.bean.relp;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sdk.message.mqtt.bean.SubTopic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class IMCreateGroupRelp$$JsonObjectMapper extends JsonMapper<IMCreateGroupRelp> {
    /**
     * Both mappers are looked up once, when this class initializes, and every call shares them.
     */
    private static final JsonMapper<BaseRelp> parentObjectMapper = LoganSquare.mapperFor(BaseRelp.class);
    private static final JsonMapper<SubTopic> SUBTOPIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(SubTopic.class);

    @Override
    public IMCreateGroupRelp parse(JsonParser jsonParser) throws IOException {
        IMCreateGroupRelp instance = new IMCreateGroupRelp();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(IMCreateGroupRelp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("subTopicList".equals(fieldName)) {
            // A list is built only for a JSON array; any other value, including null, sets the
            // field to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SubTopic> collection1 = new ArrayList<SubTopic>();
                // Each element is handed to the SubTopic mapper with the parser on its first
                // token. Whatever that mapper returns, null included, is added in order.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    SubTopic item1 = (SUBTOPIC__JSONOBJECTMAPPER.parse(jsonParser));
                    collection1.add(item1);
                }
                instance.subTopicList = collection1;
            } else {
                instance.subTopicList = null;
            }
        } else {
            // Unrecognised names fall through to BaseRelp's parseField, which ignores them.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(IMCreateGroupRelp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<SubTopic> collection1 = object.subTopicList;
        if (collection1 != null) {
            jsonGenerator.writeFieldName("subTopicList");
            jsonGenerator.writeStartArray();

            for (SubTopic object1 : collection1) {
                // Null entries are skipped, so a list that held nulls comes back shorter once
                // written.
                if (object1 != null) {
                    SUBTOPIC__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }
        // Passing false keeps the parent from opening a second object, so its fields sit beside
        // subTopicList.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
