/*
 * LoganSquare JSON mapper for a single hot word. parse reads each field of one JSON object through
 * parseField, which fills ad code info and log info using their own mappers held in static fields,
 * along with product code and word name. serialize writes back only the fields that are non-null.
 * The JSON key for ad code info is "adcodeInfo", with a lower-case c, while the Java field is
 * adCodeInfo.
 */
package com.ju.component.search.hotWord;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.search.ad.SearchAdCodeInfo;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;

public final class OriginWordResp$OriginWord$$JsonObjectMapper extends JsonMapper<OriginWordResp.OriginWord> {
    private static final JsonMapper<LogInfo> COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogInfo.class);
    private static final JsonMapper<SearchAdCodeInfo> COM_JU_COMPONENT_SEARCH_AD_SEARCHADCODEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchAdCodeInfo.class);

    @Override
    public OriginWordResp.OriginWord parse(JsonParser jsonParser) throws IOException {
        OriginWordResp.OriginWord instance = new OriginWordResp.OriginWord();
        // A fresh parser with no current token is advanced first, so parse works both as a
        // top-level call and as the list-element call from the response mapper.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object is skipped, and the list element becomes null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps onto the value. The nested mappers for adcodeInfo and logInfo expect the
            // parser to be at that value's start.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips unconsumed nested values, such as objects under unknown keys, so the loop
            // resumes at the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(OriginWordResp.OriginWord instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("adcodeInfo".equals(fieldName)) {
            instance.adCodeInfo = COM_JU_COMPONENT_SEARCH_AD_SEARCHADCODEINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("logInfo".equals(fieldName)) {
            instance.logInfo = COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("productCode".equals(fieldName)) {
            // JSON null, and a nested object or array, give null here; a number or boolean is read
            // as its text.
            instance.productCode = jsonParser.getValueAsString(null);
        } else if ("wordName".equals(fieldName)) {
            // Goes through the setter, so HTML tags are stripped before the name is stored.
            instance.setWordName(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(OriginWordResp.OriginWord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Each null field is left out entirely, so parsing the output again leaves that field
        // null.
        if (object.adCodeInfo != null) {
            jsonGenerator.writeFieldName("adcodeInfo");
            COM_JU_COMPONENT_SEARCH_AD_SEARCHADCODEINFO__JSONOBJECTMAPPER.serialize(object.adCodeInfo, jsonGenerator, true);
        }
        if (object.logInfo != null) {
            jsonGenerator.writeFieldName("logInfo");
            COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.serialize(object.logInfo, jsonGenerator, true);
        }
        if (object.productCode != null) {
            jsonGenerator.writeStringField("productCode", object.productCode);
        }
        if (object.getWordName() != null) {
            jsonGenerator.writeStringField("wordName", object.getWordName());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
