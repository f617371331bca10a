/*
 * Converts AppointContent to and from JSON for the LoganSquare library using Jackson streaming
 * tokens. parse walks the fields of one object and hands each value to parseField, which fills
 * productCode and contentType and ignores every other name. serialize writes those two keys back
 * and leaves out any that are null.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AppointContent$$JsonObjectMapper extends JsonMapper<AppointContent> {

  @Override
  public AppointContent parse(JsonParser jsonParser) throws IOException {
    AppointContent instance = new AppointContent();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // a value, such as an array element, is used as it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as a top-level array or string, is skipped whole and
      // the result is null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown field holding an object or array this consumes the rest of it, so the next
      // nextToken lands on a field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppointContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      // Only an array fills the list; a string, number or explicit null sets contentType to null.
      // Elements are read as text, so ["1", null, 2] becomes "1", null, "2".
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection126 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection126 .add(jsonParser.getValueAsString(null));
        }
        instance.contentType = collection126;
      } else {
        instance.contentType = null;
      }
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppointContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lcontentType = object.contentType;
    if (lcontentType != null) {
      jsonGenerator.writeFieldName("contentType");
      jsonGenerator.writeStartArray();
      for (String element120 : lcontentType) {
        // Null elements are dropped, so the list "1", null, "2" is written as ["1","2"].
        if (element120 != null) {
          jsonGenerator.writeString(element120);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
