/*
 * Converts PayPlatformInfo to and from JSON. parse checks for an object and loops over its keys,
 * passing each one to parseField, which sets desc, icon or payPlatform and ignores the rest.
 * serialize writes those keys back in the same order.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class V2PackageResponse$PayPlatformInfo$$JsonObjectMapper extends JsonMapper<V2PackageResponse.PayPlatformInfo> {
  public V2PackageResponse.PayPlatformInfo parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.PayPlatformInfo instance = new V2PackageResponse.PayPlatformInfo();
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
      // This skips the whole value of an unrecognized nested key, so the loop stays lined up on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(V2PackageResponse.PayPlatformInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("payPlatform".equals(fieldName)) {
      // A non-numeric value such as "abc", or a JSON null, is read as 0. A numeric string such as
      // "3" is read as 3.
      instance.payPlatform = jsonParser.getValueAsInt();
    }
  }

  public void serialize(V2PackageResponse.PayPlatformInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    // payPlatform is always emitted, even when it is 0. desc and icon are written only when they
    // are not null.
    jsonGenerator.writeNumberField("payPlatform", object.payPlatform);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
