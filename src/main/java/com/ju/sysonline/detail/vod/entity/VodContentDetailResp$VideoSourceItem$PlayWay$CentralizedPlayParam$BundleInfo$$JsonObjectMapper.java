/*
 * Converts a BundleInfo to and from JSON using two string fields, key and value. parse walks one
 * JSON object and passes each value to parseField, and serialize writes back only the non-null
 * fields.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VodContentDetailResp$VideoSourceItem$PlayWay$CentralizedPlayParam$BundleInfo$$JsonObjectMapper extends JsonMapper<VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.BundleInfo> {
  @Override
  public VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.BundleInfo parse(JsonParser jsonParser) throws IOException {
    VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.BundleInfo instance = new VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.BundleInfo();
    // Moves onto the first token when the parser has not been started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as an array or a JSON null, gives null; skipChildren steps over an
    // array's contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any object or array value that parseField did not read, so the next token is a
      // field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.BundleInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("key".equals(fieldName)) {
      instance.key = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.BundleInfo object, JsonGenerator jsonGenerator, boolean writeStart) throws IOException {
    if (writeStart) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out, so {"key":null} parses and serializes back as {}.
    if (object.key != null) {
      jsonGenerator.writeStringField("key", object.key);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStart) {
      jsonGenerator.writeEndObject();
    }
  }
}
