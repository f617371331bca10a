/*
 * Converts a CommonParam with its single numeric key vcaFrequency to and from a JSON object: parse
 * reads each key and passes its value to parseField, and serialize always writes vcaFrequency.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$CommonParam$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.CommonParam> {

  @Override
  public KidsParamsResponse.PageParams.CommonParam parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.CommonParam instance = new KidsParamsResponse.PageParams.CommonParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Null comes back for empty or non-object input.
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();

      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values so that unknown object or array keys do not break the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.CommonParam instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("vcaFrequency".equals(fieldName)) {
      // Numeric text such as "4" gives 4; null or non-numeric values give 0.
      instance.vcaFrequency = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.CommonParam object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written with no check, so 0 is emitted as "vcaFrequency":0.
    jsonGenerator.writeNumberField("vcaFrequency", object.vcaFrequency);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
