/*
 * Reads and writes MsgSaveReadResponse as JSON through the Jackson streaming API for LoganSquare.
 * parse steps through one object and passes each field to parseField, which sets resultCode and
 * subErrCode and ignores other keys. serialize always writes both numbers, even when they are 0.
 */
package com.ju.sysonline.msgserver.msgsaveread.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MsgSaveReadResponse$$JsonObjectMapper extends JsonMapper<MsgSaveReadResponse> {
  @Override
  public MsgSaveReadResponse parse(JsonParser jsonParser) throws IOException {
    MsgSaveReadResponse instance = new MsgSaveReadResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and returns null, so callers get no instance for an
    // array or scalar body.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread, so an unknown key holding an object or array does not
      // derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MsgSaveReadResponse instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("resultCode".equals(fieldName)) {
      // A missing field keeps the default 0, and a value that cannot be read as an int also
      // becomes 0.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("subErrCode".equals(fieldName)) {
      instance.subErrCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MsgSaveReadResponse object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    jsonGenerator.writeNumberField("subErrCode", object.subErrCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
