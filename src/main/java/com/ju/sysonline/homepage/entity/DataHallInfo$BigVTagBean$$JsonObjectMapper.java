/*
 * Maps the BigVTagBean JSON object, with string keys icon and text, to and from the bean. parse
 * walks the object field by field through parseField and skips unknown keys along with their
 * nested content. serialize writes only the strings that are non-null.
 */
package com.ju.sysonline.homepage.entity;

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

  /**
   * Both values are read with getValueAsString and a null default. A JSON null, object or array
   * leaves the field null, and a number is stored as its text, so "text":5 stores "5".
   */
  @Override
  public void parseField(DataHallInfo.BigVTagBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With both fields null and writeStartAndEnd true, the output is just {}.
   */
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
