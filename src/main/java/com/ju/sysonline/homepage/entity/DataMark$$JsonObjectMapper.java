/*
 * Maps DataMark to and from JSON by streaming Jackson tokens. parse walks one object and hands
 * each field's value to parseField, then skips whatever that left unread. serialize writes the
 * three fields back and leaves out null strings.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataMark$$JsonObjectMapper extends JsonMapper<DataMark> {
  
  @Override
  public DataMark parse(JsonParser jsonParser) throws IOException {
    DataMark instance = new DataMark();
    // A parser that has not started has no current token yet, so one token is read to reach the
    // object start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, is skipped and yields null instead
    // of an empty mark.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser still sits on the value; skipChildren passes over nested
      // objects or arrays under unread names so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataMark instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names fall through untouched, and a JSON null for a string field gives null through
    // the default argument.
    if ("picUrl".equals(fieldName)) {
      instance.setPicUrl(jsonParser.getValueAsString(null));
    } else if ("pos".equals(fieldName)) {
      instance.setPos(jsonParser.getValueAsInt());
    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataMark object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the fields are written, so a caller that opened the enclosing object can
    // embed them.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPicUrl() != null) {
      jsonGenerator.writeStringField("picUrl", object.getPicUrl());
    }
    // pos is a primitive, so it is written every time, as 0 when never set.
    jsonGenerator.writeNumberField("pos", object.getPos());
    if (object.getText() != null) {
      jsonGenerator.writeStringField("text", object.getText());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
