/*
 * Maps PointsDetailsBean to and from JSON with Jackson streaming calls. parse walks one object and
 * hands each field to parseField. parseField reads nothing, so parse returns a bean that keeps its
 * defaults. serialize writes nothing of its own, at most an empty pair of braces.
 */
package com.ju.component.member.mypoints.netbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PointsDetailsBean$$JsonObjectMapper extends JsonMapper<PointsDetailsBean> {

  @Override
  public PointsDetailsBean parse(JsonParser jsonParser) throws IOException {
    PointsDetailsBean instance = new PointsDetailsBean();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one before the check below.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything that is not an object, such as a JSON null or an array, is skipped whole and gives
    // null instead of a bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array value that parseField left unread, so the next loop step
      // starts at a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PointsDetailsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(PointsDetailsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
