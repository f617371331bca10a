/*
 * Reads and writes MsgSaveReadParam as JSON through the Jackson streaming API for LoganSquare.
 * parse walks the tokens of one object and hands each field to parseField, which fills entityId,
 * entityType or msgQualifiers by name and ignores any other key. serialize does the reverse,
 * leaving out null strings but always writing entityType.
 */
package com.ju.sysonline.msgserver.msgsaveread.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MsgSaveReadParam$$JsonObjectMapper extends JsonMapper<MsgSaveReadParam> {
  @Override
  public MsgSaveReadParam parse(JsonParser jsonParser) throws IOException {
    MsgSaveReadParam instance = new MsgSaveReadParam();
    // A parser that has not been advanced has no current token, so step onto the first one; a
    // parser already on START_OBJECT is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a bare string, is skipped whole and
    // parsed as null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested object or array that parseField did not read, so the next loop step
      // lands on the following field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MsgSaveReadParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("entityId".equals(fieldName)) {
      instance.entityId = jsonParser.getValueAsString(null);
    } else if ("entityType".equals(fieldName)) {
      // getValueAsInt yields 0 for a value it cannot convert, such as a JSON null or "abc", and 0
      // is neither DEVICE_ID nor CUSTOMER_ID.
      instance.entityType = jsonParser.getValueAsInt();
    } else if ("msgQualifiers".equals(fieldName)) {
      instance.msgQualifiers = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MsgSaveReadParam object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.entityId != null) {
      jsonGenerator.writeStringField("entityId", object.entityId);
    }
    jsonGenerator.writeNumberField("entityType", object.entityType);
    if (object.msgQualifiers != null) {
      jsonGenerator.writeStringField("msgQualifiers", object.msgQualifiers);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
