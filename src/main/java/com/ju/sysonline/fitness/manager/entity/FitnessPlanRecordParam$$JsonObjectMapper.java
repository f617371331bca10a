/*
 * Converts FitnessPlanRecordParam to and from JSON with Jackson's streaming API. It handles the
 * date key itself and passes any other key, and the inherited fields on output, to the BaseParam
 * mapper from LoganSquare. parse iterates the keys of one object through parseField, and serialize
 * writes date and then the parent's fields.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class FitnessPlanRecordParam$$JsonObjectMapper extends JsonMapper<FitnessPlanRecordParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  /**
   * Returns null, after skipping the value, when the input is not a JSON object. skipChildren
   * after each field moves past nested values so the loop reads the next key.
   */
  public FitnessPlanRecordParam parse(JsonParser jsonParser) throws IOException {
    FitnessPlanRecordParam instance = new FitnessPlanRecordParam();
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

  /**
   * A JSON number arrives as its text and a JSON null as null; every key other than date goes to
   * the parent mapper.
   */
  public void parseField(FitnessPlanRecordParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("date".equals(fieldName)) {
      instance.date = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * date is omitted when null. The parent is called with false so its fields land in this same
   * object.
   */
  public void serialize(FitnessPlanRecordParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.date != null) {
      jsonGenerator.writeStringField("date", object.date);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
