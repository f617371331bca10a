/*
 * Reads and writes one BeanDomain, which holds a single optional api string, as a JSON object.
 * parse returns null for any value that is not an object. serialize omits api when it is null, so
 * such an instance is written as {}.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SpInfoVod$BeanDomain$$JsonObjectMapper extends JsonMapper<SpInfoVod.BeanDomain> {


  @Override
  public SpInfoVod.BeanDomain parse(JsonParser jsonParser) throws IOException {
    SpInfoVod.BeanDomain instance = new SpInfoVod.BeanDomain();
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
  public void parseField(SpInfoVod.BeanDomain instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only the name api is recognised. Any other field is ignored, and parse skips its object or
    // array value. With null as the default, a JSON null leaves api null and a number is read as
    // its text.
    if ("api".equals(fieldName)) {
      instance.setApi(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SpInfoVod.BeanDomain object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getApi() != null) {
      jsonGenerator.writeStringField("api", object.getApi());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
