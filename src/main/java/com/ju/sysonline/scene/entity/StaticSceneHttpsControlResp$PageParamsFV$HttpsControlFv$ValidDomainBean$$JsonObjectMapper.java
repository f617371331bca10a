/*
 * Maps ValidDomainBean, an object with the single string validDomain; HttpsControlFv's mapper
 * calls it once per validDomainList element. parse walks the keys and lets parseField keep only
 * validDomain, and serialize writes that key back when it is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneHttpsControlResp$PageParamsFV$HttpsControlFv$ValidDomainBean$$JsonObjectMapper extends JsonMapper<StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.ValidDomainBean> {
  @Override
  public StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.ValidDomainBean parse(JsonParser jsonParser) throws IOException {
    StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.ValidDomainBean instance = new StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.ValidDomainBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A null result becomes a null entry in validDomainList, which serialize later leaves out of
      // the array.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array under any key other than validDomain, so the next pass
      // lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.ValidDomainBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("validDomain".equals(fieldName)) {
      // JSON null or a nested structure gives null; a number or boolean is stored as its text.
      instance.validDomain = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.ValidDomainBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null validDomain yields {} for this element; the element is still written because only
    // null beans are dropped from the list.
    if (object.validDomain != null) {
      jsonGenerator.writeStringField("validDomain", object.validDomain);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
