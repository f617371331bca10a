/*
 * Converts CinemaHallSyncData.Config to and from JSON. The nested dataHallInfo object goes to the
 * DataHallInfo mapper fetched from LoganSquare, while the strings, the int and the booleans are
 * handled directly. parse opens the object, feeds each field value to parseField, and skips any
 * nested content left over. serialize writes the keys in alphabetical order and leaves out null
 * references.
 */
package com.ju.middleware.data.im.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataHallInfo;

import java.io.IOException;

public final class CinemaHallSyncData$Config$$JsonObjectMapper extends JsonMapper<CinemaHallSyncData.Config> {
    private static final JsonMapper<DataHallInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHallInfo.class);

    @Override
    public CinemaHallSyncData.Config parse(JsonParser jp) throws IOException {
        // The constructor runs reset, so a parsed Config starts with detailParam set to an empty
        // string. Only a detailParam key in the JSON changes that, and a JSON null for that key
        // makes it null.
        CinemaHallSyncData.Config instance = new CinemaHallSyncData.Config();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // Non-object input, such as a JSON null given for config, is skipped and returns null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CinemaHallSyncData.Config instance, String fieldName, JsonParser jp) throws IOException {
        if ("dataHallInfo".equals(fieldName)) {
            instance.dataHallInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO__JSONOBJECTMAPPER.parse(jp);
        } else if ("detailParam".equals(fieldName)) {
            instance.detailParam = jp.getValueAsString(null);
        } else if ("hallContentType".equals(fieldName)) {
            instance.hallContentType = jp.getValueAsString(null);
        } else if ("hallType".equals(fieldName)) {
            instance.hallType = jp.getValueAsInt();
        } else if ("isSingle".equals(fieldName)) {
            // true, a non-zero integer or the string "true" give true; any other value gives
            // false.
            instance.isSingle = jp.getValueAsBoolean();
        } else if ("skipHeader".equals(fieldName)) {
            instance.skipHeader = jp.getValueAsBoolean();
        } else if ("skipTail".equals(fieldName)) {
            instance.skipTail = jp.getValueAsBoolean();
        }
    }

    @Override
    public void serialize(CinemaHallSyncData.Config object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        if (object.dataHallInfo != null) {
            jgen.writeFieldName("dataHallInfo");
            COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO__JSONOBJECTMAPPER.serialize(object.dataHallInfo, jgen, true);
        }
        // An empty detailParam is still written, as "", because only null is skipped.
        if (object.detailParam != null) {
            jgen.writeStringField("detailParam", object.detailParam);
        }
        if (object.hallContentType != null) {
            jgen.writeStringField("hallContentType", object.hallContentType);
        }
        // hallType and the three flags are always written, even when they are 0 or false.
        jgen.writeNumberField("hallType", object.hallType);
        jgen.writeBooleanField("isSingle", object.isSingle);
        jgen.writeBooleanField("skipHeader", object.skipHeader);
        jgen.writeBooleanField("skipTail", object.skipTail);
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
