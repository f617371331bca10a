/*
 * Converts P2pPluginDownloadFv to and from JSON, with an int concurrency and a string enable.
 * parse walks the current JSON object and parseField fills either property by key; serialize
 * always writes concurrency but writes enable only when it is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$P2pPluginDownloadFv$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.P2pPluginDownloadFv> {
  public StaticSceneResp.PageParamsFV.P2pPluginDownloadFv parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParamsFV.P2pPluginDownloadFv object = new StaticSceneResp.PageParamsFV.P2pPluginDownloadFv();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(object, fieldName, jsonParser);
        jsonParser.skipChildren();
      }
    } else {
      jsonParser.skipChildren();
      object = null;
    }
    return object;
  }

  public void parseField(StaticSceneResp.PageParamsFV.P2pPluginDownloadFv object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("concurrency".equals(fieldName)) {
      // getValueAsInt converts the value token: a numeric string such as "3" gives 3, and text
      // that is not a number gives 0.
      object.concurrency = jsonParser.getValueAsInt();
    } else if ("enable".equals(fieldName)) {
      object.enable = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(StaticSceneResp.PageParamsFV.P2pPluginDownloadFv object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written unconditionally because an int cannot be null, so a key missing from parsed input
    // still comes back out with whatever value the field held.
    jsonGenerator.writeNumberField("concurrency", object.concurrency);
    if (object.enable != null) {
      jsonGenerator.writeStringField("enable", object.enable);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
