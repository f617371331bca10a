/*
 * Converts the two-string BigVTagBean to and from a flat JSON object for LoganSquare. parse walks
 * the fields through parseField, which reads icon and text and ignores other keys. serialize
 * writes each of the two only when it is non-null.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataHallInfo$BigVTagBean$$JsonObjectMapper extends JsonMapper<DataHallInfo.BigVTagBean> {
  @Override
  public DataHallInfo.BigVTagBean parse(JsonParser jsonParser) throws IOException {
    DataHallInfo.BigVTagBean instance = new DataHallInfo.BigVTagBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null, gives null instead of a bean, after skipping
    // any array it opens.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array under an unknown key so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataHallInfo.BigVTagBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      // A number is read as its text, so 5 becomes the string 5, and a JSON null gives null.
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataHallInfo.BigVTagBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
