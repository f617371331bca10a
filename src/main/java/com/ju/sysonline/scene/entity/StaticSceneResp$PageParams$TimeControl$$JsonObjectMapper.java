/*
 * Reads and writes the JSON form of TimeControl, whose only field, ingressRestrictions, is held as
 * text. parse requires an object and dispatches each member through parseField. serialize emits
 * the field only when it is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.TimeControl;

import java.io.IOException;

public final class StaticSceneResp$PageParams$TimeControl$$JsonObjectMapper extends JsonMapper<TimeControl> {

  @Override
  public TimeControl parse(JsonParser jsonParser) throws IOException {
    TimeControl instance = new TimeControl();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      // Callers must handle a null result: JSON null, a string or an array in place of the object
      // all come back as null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TimeControl instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ingressRestrictions".equals(fieldName)) {
      // A second ingressRestrictions member overwrites the first, since each is assigned as it is
      // read.
      instance.ingressRestrictions = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TimeControl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ingressRestrictions != null) {
      jsonGenerator.writeStringField("ingressRestrictions", object.ingressRestrictions);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
