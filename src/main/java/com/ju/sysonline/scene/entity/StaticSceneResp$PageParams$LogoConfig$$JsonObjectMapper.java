/*
 * Maps LogoConfig to and from a JSON object of four string members: logoCNTV, logoHuasuTV, logoJHK
 * and logoMango. parse drives a token loop and delegates each member to parseField, which assigns
 * the matching field and ignores every other name. serialize writes the non-null fields in the
 * same order that parseField tests them.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$LogoConfig$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.LogoConfig> {

  @Override
  public StaticSceneResp.PageParams.LogoConfig parse(JsonParser jsonParser) throws IOException {
    com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.LogoConfig instance = new com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.LogoConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME and then steps onto its value. Because nested values are
    // skipped before the next step, the loop stops at this object's own END_OBJECT and not at an
    // inner one.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParams.LogoConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and case-sensitively, so "logocntv" sets nothing. If a name
    // repeats, the later value overwrites the earlier one.
    if ("logoCNTV".equals(fieldName)) {
      instance.logoCNTV = jsonParser.getValueAsString(null);
    }
    else if ("logoHuasuTV".equals(fieldName)) {
      instance.logoHuasuTV = jsonParser.getValueAsString(null);
    }
    else if ("logoJHK".equals(fieldName)) {
      instance.logoJHK = jsonParser.getValueAsString(null);
    }
    else if ("logoMango".equals(fieldName)) {
      instance.logoMango = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.LogoConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller append these members inside an object it has already opened and
    // will close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.logoCNTV != null) {
      jsonGenerator.writeStringField("logoCNTV", object.logoCNTV);
    }
    if (object.logoHuasuTV != null) {
      jsonGenerator.writeStringField("logoHuasuTV", object.logoHuasuTV);
    }
    if (object.logoJHK != null) {
      jsonGenerator.writeStringField("logoJHK", object.logoJHK);
    }
    if (object.logoMango != null) {
      jsonGenerator.writeStringField("logoMango", object.logoMango);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
