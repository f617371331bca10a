/*
 * Reads and writes KuGouAccountInfo as a flat JSON object with two string fields using LoganSquare
 * on Jackson. parse steps through each field and hands it to parseField. parseField sets
 * hiddenState or overState and ignores any other name. serialize writes only the fields that are
 * non-null.
 */
package com.ju.component.common.shortvideo.util;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KuGouAccountInfo$$JsonObjectMapper extends JsonMapper<KuGouAccountInfo> {
  @Override
  public KuGouAccountInfo parse(JsonParser jsonParser) throws IOException {
    com.ju.component.common.shortvideo.util.KuGouAccountInfo instance = new com.ju.component.common.shortvideo.util.KuGouAccountInfo();
    // A parser that has not been advanced yet is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under unknown names so the loop stays on the next field.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(com.ju.component.common.shortvideo.util.KuGouAccountInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hiddenState".equals(fieldName)) {
      // JSON null, or an object or array value, stores null rather than the constructor's empty
      // string.
      instance.setHiddenState(jsonParser.getValueAsString(null));
    } else if ("overState".equals(fieldName)) {
      instance.setOverState(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(com.ju.component.common.shortvideo.util.KuGouAccountInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out of the output, while an empty string is still written.
    if (object.getHiddenState() != null) {
      jsonGenerator.writeStringField("hiddenState", object.getHiddenState());
    }
    if (object.getOverState() != null) {
      jsonGenerator.writeStringField("overState", object.getOverState());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
