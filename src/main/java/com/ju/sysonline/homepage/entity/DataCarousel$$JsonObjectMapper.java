/*
 * Maps a carousel entry between JSON and a DataCarousel object. It uses one shared nested mapper
 * each for the app, show, topic, VIP and video sub-objects. parse walks the object's fields and
 * hands each one to parseField, which sets the matching property and ignores names it does not
 * know. serialize writes the fields back in alphabetical order. It always emits the two numeric
 * fields and omits null strings and null sub-objects, so a round trip turns a missing id or index
 * into 0.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class DataCarousel$$JsonObjectMapper extends JsonMapper<DataCarousel> {
    /**
     * The nested mappers are looked up once when the class loads and are shared by every parse and
     * serialize call. Each one reads or writes a whole sub-object starting at its opening brace.
     */
    private static final JsonMapper<DataVipInfo> vipInfoMapper = LoganSquare.mapperFor(DataVipInfo.class);
    private static final JsonMapper<DataTopicInfo> topicInfoMapper = LoganSquare.mapperFor(DataTopicInfo.class);
    private static final JsonMapper<DataShowInfo> showInfoMapper = LoganSquare.mapperFor(DataShowInfo.class);
    private static final JsonMapper<DataVodInfo> vodInfoMapper = LoganSquare.mapperFor(DataVodInfo.class);
    private static final JsonMapper<DataAppInfo> appInfoMapper = LoganSquare.mapperFor(DataAppInfo.class);

    @Override
    public DataCarousel parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        DataCarousel instance = new DataCarousel();
        // A parser that has not yet been advanced has no current token, so the parser is stepped
        // once to reach the opening brace. A parser handed in mid-stream already sits on the
        // value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, such as a JSON null or an array, is skipped whole and yields null
        // rather than an empty DataCarousel.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // This steps from the field name onto its value, which is the position parseField
            // expects.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After a nested mapper has consumed a sub-object, the parser sits on its closing
            // brace and this does nothing. For an unknown field holding an object or array, it
            // skips the whole structure so the loop resumes at the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DataCarousel instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        // A JSON null here reaches the nested mapper's non-object branch and stores null.
        // Unrecognised field names fall through every branch and are dropped.
        if ("appInfo".equals(fieldName)) {
            instance.setAppInfo(appInfoMapper.parse(jsonParser));
        } else if ("id".equals(fieldName)) {
            // Numeric text is converted, so "id": "42" gives 42. A value that cannot be converted,
            // or null, gives 0.
            instance.setId(jsonParser.getValueAsLong());
        } else if ("index".equals(fieldName)) {
            instance.setIndex(jsonParser.getValueAsInt());
        } else if ("productCode".equals(fieldName)) {
            // Non-scalar values and JSON null give the null default, not the string "null".
            instance.setProductCode(jsonParser.getValueAsString(null));
        } else if ("showInfo".equals(fieldName)) {
            instance.setShowInfo(showInfoMapper.parse(jsonParser));
        } else if ("topicInfo".equals(fieldName)) {
            instance.setTopicInfo(topicInfoMapper.parse(jsonParser));
        } else if ("typeCode".equals(fieldName)) {
            instance.setTypeCode(jsonParser.getValueAsString(null));
        } else if ("vipInfo".equals(fieldName)) {
            instance.setVipInfo(vipInfoMapper.parse(jsonParser));
        } else if ("vodInfo".equals(fieldName)) {
            instance.setVodInfo(vodInfoMapper.parse(jsonParser));
        }
    }

    @Override
    public void serialize(DataCarousel object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        // When writeStartAndEnd is false, the caller must already have opened an object, and these
        // fields are written into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getAppInfo() != null) {
            jsonGenerator.writeFieldName("appInfo");
            appInfoMapper.serialize(object.getAppInfo(), jsonGenerator, true);
        }

        // id and index are primitives with no null state, so they are written even when still at
        // their default of 0.
        jsonGenerator.writeNumberField("id", object.getId());
        jsonGenerator.writeNumberField("index", object.getIndex());
        if (object.getProductCode() != null) {
            jsonGenerator.writeStringField("productCode", object.getProductCode());
        }

        if (object.getShowInfo() != null) {
            jsonGenerator.writeFieldName("showInfo");
            showInfoMapper.serialize(object.getShowInfo(), jsonGenerator, true);
        }

        if (object.getTopicInfo() != null) {
            jsonGenerator.writeFieldName("topicInfo");
            topicInfoMapper.serialize(object.getTopicInfo(), jsonGenerator, true);
        }

        if (object.getTypeCode() != null) {
            jsonGenerator.writeStringField("typeCode", object.getTypeCode());
        }

        if (object.getVipInfo() != null) {
            jsonGenerator.writeFieldName("vipInfo");
            vipInfoMapper.serialize(object.getVipInfo(), jsonGenerator, true);
        }

        if (object.getVodInfo() != null) {
            jsonGenerator.writeFieldName("vodInfo");
            vodInfoMapper.serialize(object.getVodInfo(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
