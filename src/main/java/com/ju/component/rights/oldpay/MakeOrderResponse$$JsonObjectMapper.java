/*
 * Reads and writes MakeOrderResponse JSON for LoganSquare with the same field loop as the request
 * mapper but no parent mapper, so unknown fields are simply dropped.
 */
package com.ju.component.rights.oldpay;

import com.bluelinelabs.logansquare.JsonMapper;

public final class MakeOrderResponse$$JsonObjectMapper extends JsonMapper<MakeOrderResponse> {

  @Override
  public MakeOrderResponse parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    MakeOrderResponse instance = new MakeOrderResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input gives null, not an empty response.
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MakeOrderResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("code".equals(fieldName)) {
      // Jackson coerces here: a numeric string like "200" becomes 200, while null or unparsable
      // text leaves 0, the same as a missing code.
      instance.code = jsonParser.getValueAsInt();
    }
    else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    }
    else if ("fee".equals(fieldName)) {
      // fee is coerced to a long the same way, defaulting to 0.
      instance.fee = jsonParser.getValueAsLong();
    }
    else if ("orderId".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MakeOrderResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // code and fee are primitives, so they are always written, as 0 when never set; only the two
    // strings are omitted when null.
    jsonGenerator.writeNumberField("code", object.code);
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeNumberField("fee", object.fee);
    if (object.orderId != null) {
      jsonGenerator.writeStringField("orderId", object.orderId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
