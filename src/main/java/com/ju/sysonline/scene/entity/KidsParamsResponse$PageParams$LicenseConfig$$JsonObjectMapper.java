/*
 * Reads and writes the license-config bean as a JSON object with the string fields des and
 * license, parse and parseField filling it field by field, serialize writing it back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$LicenseConfig$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.LicenseConfig> {
  @Override
  public KidsParamsResponse.PageParams.LicenseConfig parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.LicenseConfig instance = new KidsParamsResponse.PageParams.LicenseConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass takes one name and value pair; the loop ends at this object's closing brace, since
    // nested values are skipped before the next name is read.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.LicenseConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names fall through and are dropped; a repeated name overwrites, so the last value
    // wins.
    if ("des".equals(fieldName)) {
      instance.des = jsonParser.getValueAsString(null);
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.LicenseConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so a bean with only license set
    // writes {"license":"..."}.
    if (object.des != null) {
      jsonGenerator.writeStringField("des", object.des);
    }
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
