/*
 * Converts GetTrainingTarilerListParam to and from JSON with Jackson streaming calls, reading and
 * writing only size itself and passing every other field to the BaseParam mapper. parse walks the
 * object's keys and hands each one to parseField; serialize writes size, then has the parent
 * mapper add its fields inside the same object.
 */
package com.ju.sysonline.fitnessappointment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class GetTrainingTarilerListParam$$JsonObjectMapper extends JsonMapper<GetTrainingTarilerListParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public GetTrainingTarilerListParam parse(JsonParser jsonParser) throws IOException {
    GetTrainingTarilerListParam instance = new GetTrainingTarilerListParam();
    // A fresh parser has no current token, so it is advanced once; a parser already positioned by
    // an enclosing mapper is left where it is.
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
      // Skips any nested object or array the handler left unread, so the next nextToken lands on a
      // key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetTrainingTarilerListParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetTrainingTarilerListParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }

    // Passing false makes the parent write its fields without its own braces, so they join this
    // object instead of opening a second one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
