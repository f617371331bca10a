/*
 * Converts LocalAreaInfoResp to and from JSON by combining three LoganSquare mappers. parseField
 * handles only the nested response key and hands it to the Response mapper; every other name goes
 * to the BasePdsResp mapper. serialize writes response first and then adds the parent's fields to
 * the same object.
 */
package com.ju.sysold.location.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocalAreaInfoResp$$JsonObjectMapper extends JsonMapper<LocalAreaInfoResp> {
  private static final JsonMapper<BasePdsResp> parentObjectMapper = LoganSquare.mapperFor(BasePdsResp.class);

  private static final JsonMapper<LocalAreaInfoResp.Response> response$mappe = LoganSquare.mapperFor(LocalAreaInfoResp.Response.class);

  @Override
  public LocalAreaInfoResp parse(JsonParser jsonParser) throws IOException {
    LocalAreaInfoResp instance = new LocalAreaInfoResp();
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
      // After response$mappe.parse the parser already sits on the nested END_OBJECT, so this call
      // does nothing there; it only skips values that were left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocalAreaInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      // A response value that is not an object, such as null, leaves the field null.
      instance.response = response$mappe.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LocalAreaInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      // true wraps the nested fields in their own braces under the response key.
      response$mappe.serialize(object.response, jsonGenerator, true);
    }
    // false keeps the parent's fields in the outer object, after response.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }
}
