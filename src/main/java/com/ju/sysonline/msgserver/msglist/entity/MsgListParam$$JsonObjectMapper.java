/*
 * Reads and writes MsgListParam as a flat JSON object of five fields. parse walks the object's
 * field names and hands each value to parseField, which fills the matching field and ignores
 * unknown names. serialize writes the fields back, leaving out null strings but always writing the
 * three ints.
 */
package com.ju.sysonline.msgserver.msglist.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MsgListParam$$JsonObjectMapper extends JsonMapper<MsgListParam> {

  @Override
  public MsgListParam parse(JsonParser jsonParser) throws IOException {
    MsgListParam instance = new MsgListParam();
    // A fresh parser has no current token yet, so it is advanced once before the check.
    if (jsonParser.getCurrentToken() == null)jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any non-object value, JSON null included, is skipped whole and yields null rather than an
      // empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes an object or array that parseField left unread, such as the value of an unknown
      // field; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MsgListParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("displayScene".equals(fieldName)) {
      instance.displayScene = jsonParser.getValueAsString(null);
    } else if ("entityId".equals(fieldName)) {
      instance.entityId = jsonParser.getValueAsString(null);
    } else if ("entityType".equals(fieldName)) {
      // A null or non-numeric value reads as 0, the same as an absent field.
      instance.entityType = jsonParser.getValueAsInt();
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsInt();
    } else if ("startRow".equals(fieldName)) {
      instance.startRow = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MsgListParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.displayScene != null) {
      jsonGenerator.writeStringField("displayScene", object.displayScene);
    }
    if (object.entityId != null) {
      jsonGenerator.writeStringField("entityId", object.entityId);
    }
    jsonGenerator.writeNumberField("entityType", object.entityType);
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    jsonGenerator.writeNumberField("startRow", object.startRow);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
