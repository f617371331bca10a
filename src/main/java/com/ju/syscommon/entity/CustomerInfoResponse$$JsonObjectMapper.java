/*
 * LoganSquare mapper for the authentication wrapper, whose one known JSON field, "response", holds
 * an object handled by the CustomerInfoDetailResponse mapper. Other fields are read past and
 * dropped. serialize writes "response" only when it is set, otherwise an empty object.
 */
package com.ju.syscommon.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CustomerInfoResponse$$JsonObjectMapper extends JsonMapper<CustomerInfoResponse> {
  /**
   * Looked up once at class load and shared by parse and serialize.
   */
  private static final JsonMapper<CustomerInfoDetailResponse> COM_JU_SYSCOMMON_ENTITY_CUSTOMERINFODETAILRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerInfoDetailResponse.class);

  @Override
  public CustomerInfoResponse parse(JsonParser jsonParser) throws IOException {
    CustomerInfoResponse instance = new CustomerInfoResponse();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object gives null rather than an empty wrapper.
      jsonParser.skipChildren();
      return null;
    }

    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For fields not handled above, a nested object or array is skipped here so the loop lands
      // on the next field name.
      jsonParser.skipChildren();
    }

    return instance;
  }

  @Override
  public void parseField(CustomerInfoResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      instance.setResponse(COM_JU_SYSCOMMON_ENTITY_CUSTOMERINFODETAILRESPONSE__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(CustomerInfoResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getResponse() != null) {
      jsonGenerator.writeFieldName("response");
      // true makes the nested mapper write its own braces after the field name.
      COM_JU_SYSCOMMON_ENTITY_CUSTOMERINFODETAILRESPONSE__JSONOBJECTMAPPER.serialize(object.getResponse(), jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
