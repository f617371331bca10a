/*
 * Converts a ThirdHistoryInfo to and from a JSON object through the LoganSquare mapper contract,
 * using Jackson's streaming parser and generator. parse walks the object one field at a time and
 * passes each name, with the parser on its value, to parseField, which fills the matching public
 * field. The nested dataHistoryInfo object is handed to the DataHistoryInfo mapper held in a
 * static field. serialize writes the fields back in a fixed order and leaves out null strings and
 * a null nested object.
 */
package com.ju.component.userdata.main.history.entity.third;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysmember.entity.DataHistoryInfo;

import java.io.IOException;

public final class ThirdHistoryInfo$$JsonObjectMapper extends JsonMapper<ThirdHistoryInfo> {
    /**
     * Looked up once when the class loads, and shared by parse and serialize for the nested
     * object.
     */
    private static final JsonMapper<DataHistoryInfo> COM_JU_SYSMEMBER_ENTITY_DATAHISTORYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHistoryInfo.class);

    public ThirdHistoryInfo parse(JsonParser jsonParser) throws IOException {
        ThirdHistoryInfo thirdHistoryInfo = new ThirdHistoryInfo();
        // On a fresh parser no token has been read yet, so one is read here to reach the opening
        // brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as a JSON null or an array, is skipped whole and
        // yields null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            // Moves from the field name to its value, so parseField reads the value token.
            jsonParser.nextToken();
            parseField(thirdHistoryInfo, currentName, jsonParser);
            // If parseField ignored an object or array value, for example under an unknown name,
            // this skips past it so the loop resumes at the next field name. For a scalar, or a
            // nested object the nested mapper already consumed, it does nothing.
            jsonParser.skipChildren();
        }
        return thirdHistoryInfo;
    }

    @Override
    public void parseField(ThirdHistoryInfo thirdHistoryInfo, String fieldName, JsonParser jsonParser) throws IOException {
        // Names are matched exactly and in any order, and unknown names have no effect.
        if ("dataHistoryInfo".equals(fieldName)) {
            thirdHistoryInfo.dataHistoryInfo = COM_JU_SYSMEMBER_ENTITY_DATAHISTORYINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("jumpParams".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or a non-scalar value, and gives
            // the text of a number, so 120 becomes "120".
            thirdHistoryInfo.jumpParams = jsonParser.getValueAsString(null);
        } else if ("mediaId".equals(fieldName)) {
            thirdHistoryInfo.mediaId = jsonParser.getValueAsString(null);
        } else if ("poster".equals(fieldName)) {
            thirdHistoryInfo.poster = jsonParser.getValueAsString(null);
        } else if ("productCode".equals(fieldName)) {
            thirdHistoryInfo.productCode = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            thirdHistoryInfo.title = jsonParser.getValueAsString(null);
        } else if ("typeCode".equals(fieldName)) {
            thirdHistoryInfo.typeCode = jsonParser.getValueAsString(null);
        } else if ("watchProgress".equals(fieldName)) {
            thirdHistoryInfo.watchProgress = jsonParser.getValueAsString(null);
        } else if ("watchProgressPercent".equals(fieldName)) {
            // getValueAsInt gives 0 for null or non-numeric input, and parses numeric text, so
            // "45" becomes 45.
            thirdHistoryInfo.watchProgressPercent = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(ThirdHistoryInfo thirdHistoryInfo, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // With z false the caller has already opened the enclosing object, and only the fields are
        // written.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        if (thirdHistoryInfo.dataHistoryInfo != null) {
            jsonGenerator.writeFieldName("dataHistoryInfo");
            COM_JU_SYSMEMBER_ENTITY_DATAHISTORYINFO__JSONOBJECTMAPPER.serialize(thirdHistoryInfo.dataHistoryInfo, jsonGenerator, true);
        }
        if (thirdHistoryInfo.jumpParams != null) {
            jsonGenerator.writeStringField("jumpParams", thirdHistoryInfo.jumpParams);
        }
        if (thirdHistoryInfo.mediaId != null) {
            jsonGenerator.writeStringField("mediaId", thirdHistoryInfo.mediaId);
        }
        if (thirdHistoryInfo.poster != null) {
            jsonGenerator.writeStringField("poster", thirdHistoryInfo.poster);
        }
        if (thirdHistoryInfo.productCode != null) {
            jsonGenerator.writeStringField("productCode", thirdHistoryInfo.productCode);
        }
        if (thirdHistoryInfo.title != null) {
            jsonGenerator.writeStringField("title", thirdHistoryInfo.title);
        }
        if (thirdHistoryInfo.typeCode != null) {
            jsonGenerator.writeStringField("typeCode", thirdHistoryInfo.typeCode);
        }
        if (thirdHistoryInfo.watchProgress != null) {
            jsonGenerator.writeStringField("watchProgress", thirdHistoryInfo.watchProgress);
        }
        // The primitive int is always written, as 0 when it was never set.
        jsonGenerator.writeNumberField("watchProgressPercent", thirdHistoryInfo.watchProgressPercent);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
