/*
 * Maps the states object of DataIotInfo JSON to a States instance: six string keys plus a status
 * object, which is handed to the Status mapper held in the static field. parse walks the keys
 * through parseField, and serialize writes each non-null field and nests status in its own braces.
 * The action field of States has no JSON key, so it is neither read nor written here.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataIotInfo$States$$JsonObjectMapper extends JsonMapper<DataIotInfo.States> {
  /**
   * Fetched from LoganSquare once at class load and reused for every status value.
   */
  private static final JsonMapper<com.ju.sysonline.homepage.entity.DataIotInfo.Status> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAIOTINFO_STATUS__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysonline.homepage.entity.DataIotInfo.Status.class);

  @Override
  public DataIotInfo.States parse(JsonParser jsonParser) throws IOException {
    DataIotInfo.States instance = new DataIotInfo.States();
    // When called by the DataIotInfo mapper the parser already sits on the opening brace, so this
    // advance happens only for a fresh parser.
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
      // After the Status mapper returns, the parser rests on the status object's closing brace,
      // where skipChildren is a no-op; it only acts on unread objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataIotInfo.States instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("devCategory".equals(fieldName)) {
      instance.setDevCategory(jsonParser.getValueAsString(null));
    } 
    else if ("devId".equals(fieldName)) {
      instance.setDevId(jsonParser.getValueAsString(null));
    } 
    else if ("devType".equals(fieldName)) {
      instance.setDevType(jsonParser.getValueAsString(null));
    } 
    else if ("partnerId".equals(fieldName)) {
      instance.setPartnerId(jsonParser.getValueAsString(null));
    } 
    else if ("reportTime".equals(fieldName)) {
      // reportTime is kept as the received text with no parsing; a numeric value is stored as its
      // decimal text.
      instance.setReportTime(jsonParser.getValueAsString(null));
    } 
    else if ("status".equals(fieldName)) {
      // A status value that is not an object, such as null, sets status to null.
      instance.setStatus(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAIOTINFO_STATUS__JSONOBJECTMAPPER.parse(jsonParser));
    } 
    else if ("templateVersion".equals(fieldName)) {
      instance.setTemplateVersion(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataIotInfo.States object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDevCategory() != null) {
      jsonGenerator.writeStringField("devCategory", object.getDevCategory());
    }
    if (object.getDevId() != null) {
      jsonGenerator.writeStringField("devId", object.getDevId());
    }
    if (object.getDevType() != null) {
      jsonGenerator.writeStringField("devType", object.getDevType());
    }
    if (object.getPartnerId() != null) {
      jsonGenerator.writeStringField("partnerId", object.getPartnerId());
    }
    if (object.getReportTime() != null) {
      jsonGenerator.writeStringField("reportTime", object.getReportTime());
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeFieldName("status");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAIOTINFO_STATUS__JSONOBJECTMAPPER.serialize(object.getStatus(), jsonGenerator, true);
    }
    if (object.getTemplateVersion() != null) {
      jsonGenerator.writeStringField("templateVersion", object.getTemplateVersion());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
