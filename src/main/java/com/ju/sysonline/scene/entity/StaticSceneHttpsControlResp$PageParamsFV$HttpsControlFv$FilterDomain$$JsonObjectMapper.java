/*
 * Maps FilterDomain, an object with a single string, between JSON and objects; HttpsControlFv's
 * mapper calls it once per filterDomainList element. parse walks the keys and keeps only
 * filterDomain, and serialize writes that key back when it is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneHttpsControlResp$PageParamsFV$HttpsControlFv$FilterDomain$$JsonObjectMapper extends JsonMapper<StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.FilterDomain> {
  @Override
  public StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.FilterDomain parse(JsonParser jsonParser) throws IOException {
    StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.FilterDomain instance = new StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.FilterDomain();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here is what puts a null entry into filterDomainList when an array element
      // is not an object.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under unknown keys so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.FilterDomain instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filterDomain".equals(fieldName)) {
      // Numbers and booleans are kept as their text, so 5 becomes "5"; JSON null or a nested
      // structure gives null.
      instance.filterDomain = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.FilterDomain object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.filterDomain != null) {
      // When filterDomain is null, the element is written as an empty object {}.
      jsonGenerator.writeStringField("filterDomain", object.filterDomain);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
