/*
 * Converts an Extra to and from JSON without carrying any data. parse accepts any object but keeps
 * none of its fields, and serialize writes an empty object or, when writeStart is false, nothing
 * at all.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VodContentDetailResp$VideoSourceItem$PlayWay$CentralizedPlayParam$Extra$$JsonObjectMapper extends JsonMapper<VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.Extra> {
  @Override
  public VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.Extra parse(JsonParser jsonParser) throws IOException {
    VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.Extra instance = new VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.Extra();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null rather than an empty Extra.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Because parseField reads nothing, this skip is what steps over nested object or array
      // values, so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Ignores every field name, so {"a":1} still parses to a new, unchanged Extra.
   */
  @Override
  public void parseField(VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.Extra instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.Extra object, JsonGenerator jsonGenerator, boolean writeStart) throws IOException {
    if (writeStart) {
      jsonGenerator.writeStartObject();
    }
    if (writeStart) {
      jsonGenerator.writeEndObject();
    }
  }
}
