/*
 * Maps DataMarkItem to and from JSON. parse walks one object, reads content and markCode as
 * strings and skips any other field along with its nested content. serialize writes only the
 * fields that are not null, so an item with both fields null becomes {}.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataMarkItem$$JsonObjectMapper extends JsonMapper<DataMarkItem> {
  
  @Override
  public DataMarkItem parse(JsonParser jsonParser) throws IOException {
    DataMarkItem instance = new DataMarkItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, returns null rather than an empty item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past nested arrays or objects under names parseField ignores, so the next loop step
      // lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataMarkItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("markCode".equals(fieldName)) {
      instance.markCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataMarkItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the enclosing object and only the two fields are
    // written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.markCode != null) {
      jsonGenerator.writeStringField("markCode", object.markCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
