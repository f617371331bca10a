/*
 * Converts between JSON and PackageGiftBean while carrying no fields: parse yields an empty
 * instance for any JSON object, and serialize writes at most an empty object.
 */
package com.ju.component.rights.ui.netbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PackageGiftBean$$JsonObjectMapper extends JsonMapper<PackageGiftBean> {
  public PackageGiftBean parse(JsonParser jsonParser) throws IOException {
    com.ju.component.rights.ui.netbean.PackageGiftBean object = new PackageGiftBean();
    // When the parser has not started, it is advanced once so the current token can be checked.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped in full and null is returned instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Because parseField reads nothing, nested objects or arrays are stepped over here so the
      // next token is a field name or the end.
      jsonParser.skipChildren();
    }
    return object;
  }

  public void parseField(PackageGiftBean object, String fieldName, JsonParser jsonParser) throws IOException {
  }

  /**
   * A false writeStartAndEnd produces no output.
   */
  public void serialize(PackageGiftBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
