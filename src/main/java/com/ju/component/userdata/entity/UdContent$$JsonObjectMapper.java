/*
 * LoganSquare JSON mapper for UdContent. parse expects a JSON object and returns null for anything
 * else. It passes each field to parseField, which fills the two string arrays, the boolean, the
 * int product and productCode, and ignores unknown names. serialize writes the same names back but
 * leaves out null arrays and a null productCode.
 */
package com.ju.component.userdata.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UdContent$$JsonObjectMapper extends JsonMapper<UdContent> {

  @Override
  public UdContent parse(JsonParser jsonParser) throws java.io.IOException {
    UdContent instance = new UdContent();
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
      // Skips any value parseField did not consume, which keeps the loop on field boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UdContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categoryIds".equals(fieldName)) {
      // Any non-array value, including JSON null, sets the field to null rather than to an empty
      // array; an empty JSON array gives a zero-length array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read with a null default, so a JSON null element becomes a null entry,
          // and numbers come back as their text.
          list.add(jsonParser.getValueAsString(null));
        }
        instance.categoryIds = list.toArray(new String[list.size()]);
      } else {
        instance.categoryIds = null;
      }
    } else if ("contentType".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null));
        }
        instance.contentType = list.toArray(new String[list.size()]);
      } else {
        instance.contentType = null;
      }
    } else if ("filterContentType".equals(fieldName)) {
      // Jackson reads booleans and ints leniently here, giving false and 0 for values it cannot
      // convert.
      instance.filterContentType = jsonParser.getValueAsBoolean();
    } else if ("product".equals(fieldName)) {
      instance.product = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UdContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.categoryIds != null) {
      jsonGenerator.writeFieldName("categoryIds");
      jsonGenerator.writeStartArray();

      for (String lightweightElement : object.categoryIds) {
        // Null entries are dropped, so writing ["a", null] and reading it back yields a
        // one-element array.
        if (lightweightElement != null) {
          jsonGenerator.writeString(lightweightElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.contentType != null) {
      jsonGenerator.writeFieldName("contentType");
      jsonGenerator.writeStartArray();

      for (String lightweightElement : object.contentType) {
        if (lightweightElement != null) {
          jsonGenerator.writeString(lightweightElement);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // These two are always written, even at their defaults of false and 0, unlike the nullable
    // fields.
    jsonGenerator.writeBooleanField("filterContentType", object.filterContentType);
    jsonGenerator.writeNumberField("product", object.product);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
