/*
 * Gives LoganSquare a mapper for the abstract AbsResponseShowBean that has no fields of its own to
 * read or write.
 */
package com.ju.sysonline.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class AbsResponseShowBean$$JsonObjectMapper extends JsonMapper<AbsResponseShowBean> {

  @Override
  public AbsResponseShowBean parse(JsonParser jsonParser) throws IOException {
    // An abstract type cannot be created, so parsing always yields null.
    return null;
  }

  @Override
  public void parseField(AbsResponseShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(AbsResponseShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
