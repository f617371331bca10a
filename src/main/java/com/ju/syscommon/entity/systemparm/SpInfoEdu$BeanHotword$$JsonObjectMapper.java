/*
 * Reads and writes SpInfoEdu.BeanHotword as JSON for LoganSquare. parse walks one object's keys,
 * parseField reads degree and id as ints and word as text, and serialize writes them back.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SpInfoEdu$BeanHotword$$JsonObjectMapper extends JsonMapper<SpInfoEdu.BeanHotword> {
  @Override
  public SpInfoEdu.BeanHotword parse(JsonParser jsonParser) throws IOException {
    SpInfoEdu.BeanHotword instance = new SpInfoEdu.BeanHotword();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(SpInfoEdu.BeanHotword instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsInt accepts a number or a numeric string, so "12" gives 12, while null or text
    // such as "abc" gives 0. A key that is absent leaves the Java default 0.
    if ("degree".equals(fieldName)) {
      instance.setDegree(jsonParser.getValueAsInt());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsInt());
    } else if ("word".equals(fieldName)) {
      instance.setWord(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SpInfoEdu.BeanHotword object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // degree and id are always written, so a hotword missing them on input comes out with 0; only
    // a null word is left out.
    jsonGenerator.writeNumberField("degree", object.getDegree());
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getWord() != null) {
      jsonGenerator.writeStringField("word", object.getWord());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
