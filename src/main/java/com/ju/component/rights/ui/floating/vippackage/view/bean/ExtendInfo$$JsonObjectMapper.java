/*
 * LoganSquare mapper that reads and writes ExtendInfo as a flat JSON object with string fields
 * category_id and vipId. parse expects the parser at or just before a START_OBJECT. It walks each
 * field name, hands the value to parseField and skips nested content. serialize writes only
 * non-null fields, wrapped in braces when writeStartAndEnd is true.
 */
package com.ju.component.rights.ui.floating.vippackage.view.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ExtendInfo$$JsonObjectMapper extends JsonMapper<ExtendInfo> {
  
  @Override
  public ExtendInfo parse(JsonParser jsonParser) throws IOException {
    ExtendInfo instance = new ExtendInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any non-object value, such as an array or a string, is skipped and yields null rather than
      // an empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any object or array value under an unknown key, so the next loop step lands on
      // the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(ExtendInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category_id".equals(fieldName)) {
      // Gives null for a JSON null or a non-scalar value; numbers and booleans come back as their
      // text. Unknown names fall through untouched.
      instance.category_id = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsString(null);
    }
  }
  
  @Override
  public void serialize(ExtendInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.category_id != null) {
      jsonGenerator.writeStringField("category_id", object.category_id);
    }
    if (object.vipId != null) {
      jsonGenerator.writeStringField("vipId", object.vipId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
