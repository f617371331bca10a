/*
 * Converts LiveTileDetail to and from JSON, passing the nested showInfo object and each trailer
 * array element to the mappers for LiveShowInfo and TrailerInfo. parse reads the object field by
 * field through parseField. serialize always writes id, and writes showInfo, trailer and typeCode
 * each by its own rule.
 */
package com.ju.sysonline.hilive.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LiveTileDetail$$JsonObjectMapper extends JsonMapper<LiveTileDetail> {
    /**
     * Looked up once when the class loads and shared by every call, so nested parsing and writing
     * reuse one mapper per type.
     */
    private static final JsonMapper<LiveShowInfo> COM_JU_SYSONLINE_HILIVE_BEAN_LIVESHOWINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveShowInfo.class);
    private static final JsonMapper<TrailerInfo> COM_JU_SYSONLINE_HILIVE_BEAN_TRAILERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrailerInfo.class);

    public LiveTileDetail parse(JsonParser jsonParser) throws IOException {
        LiveTileDetail instance = new LiveTileDetail();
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

    public void parseField(LiveTileDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
        // id goes through getValueAsLong, so a missing key leaves 0 and text that is not a number
        // also gives 0.
        if ("id".equals(fieldName)) {
            instance.setId(jsonParser.getValueAsLong());
        } else if ("showInfo".equals(fieldName)) {
            // The nested mapper returns null when the value is not an object, so "showInfo": null
            // stores null.
            instance.setShowInfo(COM_JU_SYSONLINE_HILIVE_BEAN_LIVESHOWINFO__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("trailer".equals(fieldName)) {
            // Only an array fills the list. Each nextToken moves onto an element's first token,
            // which is handed to the TrailerInfo mapper, until the closing bracket. An empty array
            // gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<TrailerInfo> collection = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(COM_JU_SYSONLINE_HILIVE_BEAN_TRAILERINFO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setTrailer(collection);
                return;
            }
            // Any other value, including a JSON null or a single object, sets the list to null.
            instance.setTrailer(null);
        } else if ("typeCode".equals(fieldName)) {
            instance.setTypeCode(jsonParser.getValueAsString(null));
        }
    }

    public void serialize(LiveTileDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("id", object.getId());
        if (object.getShowInfo() != null) {
            jsonGenerator.writeFieldName("showInfo");
            COM_JU_SYSONLINE_HILIVE_BEAN_LIVESHOWINFO__JSONOBJECTMAPPER.serialize(object.getShowInfo(), jsonGenerator, true);
        }
        // getTrailer creates and stores an empty list when the field is null. Serializing
        // therefore assigns that list to the object and writes "trailer": [] for a tile without
        // trailers.
        List<TrailerInfo> lstTrailer = object.getTrailer();
        if (lstTrailer != null) {
            jsonGenerator.writeFieldName("trailer");
            jsonGenerator.writeStartArray();
            for (TrailerInfo trailerInfo : lstTrailer) {
                // Null elements are dropped, so the written array can be shorter than the list.
                if (trailerInfo != null) {
                    COM_JU_SYSONLINE_HILIVE_BEAN_TRAILERINFO__JSONOBJECTMAPPER.serialize(trailerInfo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getTypeCode() != null) {
            jsonGenerator.writeStringField("typeCode", object.getTypeCode());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
