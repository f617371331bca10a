/*
 * Maps a DrawingArray to and from a JSON object whose single known key, "tileDynamicDrawingJson",
 * holds the tileJson string. parse loops over the object's fields and passes each one to
 * parseField, which ignores any other key. serialize writes that one key, or nothing when the
 * value is null.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DynamicCardManager$DynamicCardResp$DrawingArray$$JsonObjectMapper extends JsonMapper<DynamicCardManager.DynamicCardResp.DrawingArray> {
  @Override
  public DynamicCardManager.DynamicCardResp.DrawingArray parse(JsonParser jsonParser) throws IOException {
    DynamicCardManager.DynamicCardResp.DrawingArray instance = new DynamicCardManager.DynamicCardResp.DrawingArray();
    // A fresh parser is advanced to its first token so that the object check below sees real
    // input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null; the PageParams mapper stores that null in its list.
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

  @Override
  public void parseField(DynamicCardManager.DynamicCardResp.DrawingArray instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key differs from the Java field name, so both parsing and writing must use
    // "tileDynamicDrawingJson".
    if ("tileDynamicDrawingJson".equals(fieldName)) {
      instance.tileJson = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DynamicCardManager.DynamicCardResp.DrawingArray object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With a null tileJson the object is written as {} and parses back with tileJson null.
    if (object.tileJson != null) {
      jsonGenerator.writeStringField("tileDynamicDrawingJson", object.tileJson);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
