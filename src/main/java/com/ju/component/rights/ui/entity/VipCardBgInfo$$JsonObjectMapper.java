/*
 * Reads and writes a VipCardBgInfo as a JSON object with the keys bgUrl and size, using the same
 * parse, parseField and serialize split as the other mappers in this package.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipCardBgInfo$$JsonObjectMapper extends JsonMapper<VipCardBgInfo> {
  

  @Override
  public VipCardBgInfo parse(JsonParser jsonParser) throws IOException {
    VipCardBgInfo instance = new VipCardBgInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null makes parse return null after skipping any array.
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
  public void parseField(VipCardBgInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bgUrl".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or for an object or array value, and the
      // text of any other scalar, so a number like 720 is stored as "720".
      instance.bgUrl = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VipCardBgInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null.
    if (object.bgUrl != null) {
      jsonGenerator.writeStringField("bgUrl", object.bgUrl);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
