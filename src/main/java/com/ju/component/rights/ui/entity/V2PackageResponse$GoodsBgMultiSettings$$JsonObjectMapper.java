/*
 * Converts a GoodsBgMultiSettings, three string fields, to and from JSON under the LoganSquare
 * mapper contract. parse walks one object and gives each field to parseField, which copies the
 * names it matches and ignores the rest; serialize writes them back in the same order and omits
 * nulls.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class V2PackageResponse$GoodsBgMultiSettings$$JsonObjectMapper extends JsonMapper<V2PackageResponse.GoodsBgMultiSettings> {
  @Override
  public V2PackageResponse.GoodsBgMultiSettings parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.GoodsBgMultiSettings object = new V2PackageResponse.GoodsBgMultiSettings();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value returns null, and an array value is skipped whole so the caller resumes
    // after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread, such as one under an unknown
      // name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(V2PackageResponse.GoodsBgMultiSettings object, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching is exact and case-sensitive; an unmatched key leaves its field at the value the
    // constructor set.
    if ("bgUrlV7".equals(fieldName)) {
      object.bgUrlV7 = jsonParser.getValueAsString(null);
    } else if ("defaultBgUrlV7".equals(fieldName)) {
      object.defaultBgUrlV7 = jsonParser.getValueAsString(null);
    } else if ("foucusBgUrlV7".equals(fieldName)) {
      object.foucusBgUrlV7 = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(V2PackageResponse.GoodsBgMultiSettings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgUrlV7 != null) {
      jsonGenerator.writeStringField("bgUrlV7", object.bgUrlV7);
    }
    if (object.defaultBgUrlV7 != null) {
      jsonGenerator.writeStringField("defaultBgUrlV7", object.defaultBgUrlV7);
    }
    if (object.foucusBgUrlV7 != null) {
      jsonGenerator.writeStringField("foucusBgUrlV7", object.foucusBgUrlV7);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
