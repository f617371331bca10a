/*
 * Reads and writes SceneGreetingsParam as JSON through the Jackson streaming API for LoganSquare,
 * joining its nine weather string fields with those of BaseGetParam. parse walks one object and
 * passes each field to parseField. parseField sets the matching weather field or, for any other
 * key, forwards it to the mapper LoganSquare holds for BaseGetParam. serialize writes the non-null
 * weather fields and then lets the base mapper write its own fields into the same object.
 */
package com.ju.sysonline.profession.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class SceneGreetingsParam$$JsonObjectMapper extends JsonMapper<SceneGreetingsParam> {
  /**
   * Looked up once when the class loads and shared by every call; it handles the keys and fields
   * that belong to BaseGetParam.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public SceneGreetingsParam parse(JsonParser jsonParser) throws IOException {
    SceneGreetingsParam instance = new SceneGreetingsParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped whole and gives null rather than an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes nested values that parseField left unread, so the loop resumes at the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SceneGreetingsParam instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("aqi".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, so a null field is stored as null and
      // not as the text "null".
      instance.aqi = jsonParser.getValueAsString(null);
    } else if ("condition".equals(fieldName)) {
      instance.condition = jsonParser.getValueAsString(null);
    } else if ("conditionId".equals(fieldName)) {
      instance.conditionId = jsonParser.getValueAsString(null);
    } else if ("humidity".equals(fieldName)) {
      instance.humidity = jsonParser.getValueAsString(null);
    } else if ("iconId".equals(fieldName)) {
      instance.iconId = jsonParser.getValueAsString(null);
    } else if ("sunrise".equals(fieldName)) {
      instance.sunrise = jsonParser.getValueAsString(null);
    } else if ("sunset".equals(fieldName)) {
      instance.sunset = jsonParser.getValueAsString(null);
    } else if ("temp".equals(fieldName)) {
      // A JSON number is accepted as text, so a temp of 25 is stored as "25".
      instance.temp = jsonParser.getValueAsString(null);
    } else if ("warning".equals(fieldName)) {
      instance.warning = jsonParser.getValueAsString(null);
    } else {
      // Any other key goes to the base mapper, so base-class fields are filled from the same JSON
      // object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SceneGreetingsParam object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.aqi != null) {
      jsonGenerator.writeStringField("aqi", object.aqi);
    }
    if (object.condition != null) {
      jsonGenerator.writeStringField("condition", object.condition);
    }
    if (object.conditionId != null) {
      jsonGenerator.writeStringField("conditionId", object.conditionId);
    }
    if (object.humidity != null) {
      jsonGenerator.writeStringField("humidity", object.humidity);
    }
    if (object.iconId != null) {
      jsonGenerator.writeStringField("iconId", object.iconId);
    }
    if (object.sunrise != null) {
      jsonGenerator.writeStringField("sunrise", object.sunrise);
    }
    if (object.sunset != null) {
      jsonGenerator.writeStringField("sunset", object.sunset);
    }
    if (object.temp != null) {
      jsonGenerator.writeStringField("temp", object.temp);
    }
    if (object.warning != null) {
      jsonGenerator.writeStringField("warning", object.warning);
    }
    // Base fields follow the weather fields inside the same braces; false keeps the base mapper
    // from opening or closing an object of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
