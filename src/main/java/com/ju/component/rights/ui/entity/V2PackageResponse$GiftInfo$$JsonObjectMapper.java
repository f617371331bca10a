/*
 * Converts a GiftInfo to and from JSON under the LoganSquare mapper contract. parse walks one JSON
 * object and passes each field's value to parseField, which fills the three string fields it knows
 * and ignores every other name. serialize writes the same fields in the same order and leaves out
 * any that are null.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class V2PackageResponse$GiftInfo$$JsonObjectMapper extends JsonMapper<V2PackageResponse.GiftInfo> {
  @Override
  public V2PackageResponse.GiftInfo parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.GiftInfo object = new V2PackageResponse.GiftInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object yields null; skipChildren consumes an array here and does
    // nothing on a scalar or JSON null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread, such as one under an unknown
      // name, so the loop's next token is a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(V2PackageResponse.GiftInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("standScript".equals(fieldName)) {
      object.standScript = jsonParser.getValueAsString(null);
    } else if ("subTitle".equals(fieldName)) {
      object.subTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      object.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(V2PackageResponse.GiftInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.standScript != null) {
      jsonGenerator.writeStringField("standScript", object.standScript);
    }
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("subTitle", object.subTitle);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
