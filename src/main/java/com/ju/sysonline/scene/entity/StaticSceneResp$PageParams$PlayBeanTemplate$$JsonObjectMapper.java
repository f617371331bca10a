/*
 * Maps PlayBeanTemplate to and from a JSON object whose only member is the integer template. parse
 * loops over the members of one object, and parseField keeps only "template". serialize always
 * writes that number.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$PlayBeanTemplate$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.PlayBeanTemplate> {

  @Override
  public StaticSceneResp.PageParams.PlayBeanTemplate parse(JsonParser jsonParser) throws IOException {
    com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.PlayBeanTemplate instance = new com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.PlayBeanTemplate();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object input, such as a bare number, is skipped and gives null rather than an
      // instance.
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
  public void parseField(StaticSceneResp.PageParams.PlayBeanTemplate instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("template".equals(fieldName)) {
      // getValueAsInt accepts numeric strings, so "template": "2" gives 2. A JSON null or an
      // unparsable value gives 0.
      instance.template = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.PlayBeanTemplate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int field is written unconditionally, so an instance parsed from {} serializes as
    // {"template":0}.
    jsonGenerator.writeNumberField("template", object.template);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
