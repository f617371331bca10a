/*
 * Converts PlayAuthPowerOnPic to and from JSON through four string properties: defaultPic,
 * icntvPic, mangoPic and wasuPic. parse creates an empty object, reads the current JSON object key
 * by key and lets parseField store each recognised string; serialize writes the same four keys and
 * skips the null ones.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$PlayAuthPowerOnPic$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.PlayAuthPowerOnPic> {
  public StaticSceneResp.PageParamsFV.PlayAuthPowerOnPic parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParamsFV.PlayAuthPowerOnPic object = new StaticSceneResp.PageParamsFV.PlayAuthPowerOnPic();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Each nextToken here lands on a FIELD_NAME or on the closing END_OBJECT; for {"mangoPic":"m"}
    // the loop runs once, sets mangoPic and then stops.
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

  public void parseField(StaticSceneResp.PageParamsFV.PlayAuthPowerOnPic object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("defaultPic".equals(fieldName)) {
      // A value that is an object or array gives null from getValueAsString(null), and the
      // skipChildren in parse then steps over it.
      object.defaultPic = jsonParser.getValueAsString(null);
    } else if ("icntvPic".equals(fieldName)) {
      object.icntvPic = jsonParser.getValueAsString(null);
    } else if ("mangoPic".equals(fieldName)) {
      object.mangoPic = jsonParser.getValueAsString(null);
    } else if ("wasuPic".equals(fieldName)) {
      object.wasuPic = jsonParser.getValueAsString(null);
    }
  }

  /**
   * An object whose four properties are all null serializes to {} when writeStartAndEnd is true,
   * and to nothing at all when it is false.
   */
  public void serialize(StaticSceneResp.PageParamsFV.PlayAuthPowerOnPic object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.defaultPic != null) {
      jsonGenerator.writeStringField("defaultPic", object.defaultPic);
    }
    if (object.icntvPic != null) {
      jsonGenerator.writeStringField("icntvPic", object.icntvPic);
    }
    if (object.mangoPic != null) {
      jsonGenerator.writeStringField("mangoPic", object.mangoPic);
    }
    if (object.wasuPic != null) {
      jsonGenerator.writeStringField("wasuPic", object.wasuPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
