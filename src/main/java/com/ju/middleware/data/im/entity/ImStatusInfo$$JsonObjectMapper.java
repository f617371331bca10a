/*
 * Converts ImStatusInfo to and from a JSON object holding three nested objects, imCustomerInfo,
 * imDeviceInfo and imHiStatusInfo, each handled by its own class's mapper. parse steps through the
 * keys, and parseField sends each recognised value to the matching nested mapper. serialize writes
 * each non-null part under its key in that order.
 */
package com.ju.middleware.data.im.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ImStatusInfo$$JsonObjectMapper extends JsonMapper<ImStatusInfo> {
/**
 * Looked up once when the class loads and shared by all calls.
 */
private static final JsonMapper<ImDeviceInfo> COM_JU_MIDDLEWARE_DATA_IM_ENTITY_IMDEVICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImDeviceInfo.class);
private static final JsonMapper<ImHiStatusInfo> COM_JU_MIDDLEWARE_DATA_IM_ENTITY_IMHISTATUSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImHiStatusInfo.class);
private static final JsonMapper<ImCustomerInfo> COM_JU_MIDDLEWARE_DATA_IM_ENTITY_IMCUSTOMERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImCustomerInfo.class);

public ImStatusInfo parse(JsonParser jsonParser) throws IOException {
ImStatusInfo imStatusInfo = new ImStatusInfo();

if (jsonParser.getCurrentToken() == null) {
jsonParser.nextToken();
}

// Non-object input returns null rather than an empty ImStatusInfo.
if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
jsonParser.skipChildren();

return null;
}

while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
String s = jsonParser.getCurrentName();
jsonParser.nextToken();
parseField(imStatusInfo, s, jsonParser);

// Skips past the object or array value of an unknown key; after a nested mapper, the parser is
// already on that object's END_OBJECT, so nothing is skipped.
jsonParser.skipChildren();
}

return imStatusInfo;
}

/**
 * Each recognised key replaces the whole part with what the nested mapper returns; for
 * imHiStatusInfo, a JSON null value comes back as null.
 */
public void parseField(ImStatusInfo imStatusInfo, String s, JsonParser jsonParser) throws IOException {
if ("imCustomerInfo".equals(s)) {
imStatusInfo.setImCustomerInfo(COM_JU_MIDDLEWARE_DATA_IM_ENTITY_IMCUSTOMERINFO__JSONOBJECTMAPPER.parse(jsonParser));
} else if ("imDeviceInfo".equals(s)) {
imStatusInfo.setImDeviceInfo(COM_JU_MIDDLEWARE_DATA_IM_ENTITY_IMDEVICEINFO__JSONOBJECTMAPPER.parse(jsonParser));
} else if ("imHiStatusInfo".equals(s)) {
imStatusInfo.setImHiStatusInfo(COM_JU_MIDDLEWARE_DATA_IM_ENTITY_IMHISTATUSINFO__JSONOBJECTMAPPER.parse(jsonParser));
}
}

public void serialize(ImStatusInfo imStatusInfo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
if (writeStartAndEnd) {
jsonGenerator.writeStartObject();
}

// Null parts are left out entirely, so a snapshot with only device info serialises as an object
// holding just the imDeviceInfo key.
if (imStatusInfo.getImCustomerInfo() != null) {
jsonGenerator.writeFieldName("imCustomerInfo");
// Passing true makes the nested mapper write its own braces after the field name.
COM_JU_MIDDLEWARE_DATA_IM_ENTITY_IMCUSTOMERINFO__JSONOBJECTMAPPER.serialize(imStatusInfo.getImCustomerInfo(), jsonGenerator, true);
}

if (imStatusInfo.getImDeviceInfo() != null) {
jsonGenerator.writeFieldName("imDeviceInfo");
COM_JU_MIDDLEWARE_DATA_IM_ENTITY_IMDEVICEINFO__JSONOBJECTMAPPER.serialize(imStatusInfo.getImDeviceInfo(), jsonGenerator, true);
}

if (imStatusInfo.getImHiStatusInfo() != null) {
jsonGenerator.writeFieldName("imHiStatusInfo");
COM_JU_MIDDLEWARE_DATA_IM_ENTITY_IMHISTATUSINFO__JSONOBJECTMAPPER.serialize(imStatusInfo.getImHiStatusInfo(), jsonGenerator, true);
}

if (writeStartAndEnd) {
jsonGenerator.writeEndObject();
}
}
}
