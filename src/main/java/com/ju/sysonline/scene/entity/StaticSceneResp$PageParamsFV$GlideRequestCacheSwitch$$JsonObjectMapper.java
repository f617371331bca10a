/*
 * Converts GlideRequestCacheSwitch, whose only property is the string disableCache, to and from
 * JSON. parse walks the current JSON object and lets parseField pick out the disableCache key;
 * serialize writes that key only when the value is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$GlideRequestCacheSwitch$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.GlideRequestCacheSwitch> {
  public StaticSceneResp.PageParamsFV.GlideRequestCacheSwitch parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParamsFV.GlideRequestCacheSwitch object = new StaticSceneResp.PageParamsFV.GlideRequestCacheSwitch();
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
      // Any value that is not an object, such as JSON null or an array, yields null instead of an
      // empty object; skipChildren first moves past an array so the caller's next read starts
      // after it.
      object = null;
    }
    return object;
  }

  public void parseField(StaticSceneResp.PageParamsFV.GlideRequestCacheSwitch object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("disableCache".equals(fieldName)) {
      // The key match is case-sensitive, and a number or boolean is kept as its text, so true
      // becomes "true".
      object.disableCache = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(StaticSceneResp.PageParamsFV.GlideRequestCacheSwitch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.disableCache != null) {
      jsonGenerator.writeStringField("disableCache", object.disableCache);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
