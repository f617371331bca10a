/*
 * Reads and writes a StaticSceneResp.PageParams.GrowthTransitionPage, whose only mapped field is
 * the string backgroundPic: parse takes it from a JSON object and ignores every other key, and
 * serialize writes it back only when it is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$GrowthTransitionPage$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.GrowthTransitionPage> {
  @Override
  public StaticSceneResp.PageParams.GrowthTransitionPage parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParams.GrowthTransitionPage instance = new StaticSceneResp.PageParams.GrowthTransitionPage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as [] or "text", produces null rather than an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParams.GrowthTransitionPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Given {"a":1,"backgroundPic":"b"}, the key a is ignored and backgroundPic becomes "b"; a
    // second backgroundPic key would replace it.
    if ("backgroundPic".equals(fieldName)) {
      instance.backgroundPic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.GrowthTransitionPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd true and backgroundPic null, the output is just {}.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backgroundPic != null) {
      jsonGenerator.writeStringField("backgroundPic", object.backgroundPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
