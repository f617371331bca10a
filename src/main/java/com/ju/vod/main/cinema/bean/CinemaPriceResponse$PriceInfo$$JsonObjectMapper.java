/*
 * Maps CinemaPriceResponse.PriceInfo to and from JSON with the same parse loop as the response
 * mapper. It expects an object, reads each field name, steps to its value and lets parseField
 * store it by key, ignoring unknown keys. Numeric fields use Jackson's lenient getValueAs
 * conversions, so a numeric string such as "30" is read as 30. A JSON null or an unparseable value
 * gives 0. serialize always writes every numeric field, 0 included, and writes the four string
 * fields only when they are non-null.
 */
package com.ju.vod.main.cinema.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CinemaPriceResponse$PriceInfo$$JsonObjectMapper extends JsonMapper<CinemaPriceResponse.PriceInfo> {

  @Override
  public CinemaPriceResponse.PriceInfo parse(JsonParser jsonParser) throws IOException {
    CinemaPriceResponse.PriceInfo instance = new CinemaPriceResponse.PriceInfo();
    // With no current token yet, the parser is advanced once so the check below sees the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object is skipped and returns null, so the response's data field is
    // then null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name. The value token is read next, and skipChildren then passes
    // over any nested value that was not consumed.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CinemaPriceResponse.PriceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("discountDesc".equals(fieldName)) {
      instance.discountDesc = jsonParser.getValueAsString(null);
    } else if ("discountId".equals(fieldName)) {
      instance.discountId = jsonParser.getValueAsLong();
    } else if ("discountPrice".equals(fieldName)) {
      instance.discountPrice = jsonParser.getValueAsLong();
    } else if ("isVip".equals(fieldName)) {
      // isVip is an int flag, so a JSON true becomes 1 and false becomes 0 through getValueAsInt.
      instance.isVip = jsonParser.getValueAsInt();
    } else if ("pageType".equals(fieldName)) {
      instance.pageType = jsonParser.getValueAsInt();
    } else if ("price".equals(fieldName)) {
      // A price string that cannot be parsed as a number, such as "free", leaves price at 0.
      instance.price = jsonParser.getValueAsInt();
    } else if ("priceDesc".equals(fieldName)) {
      instance.priceDesc = jsonParser.getValueAsString(null);
    } else if ("priceId".equals(fieldName)) {
      instance.priceId = jsonParser.getValueAsLong();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      // resourceId is read here as a long, while CinemaPriceParam sends it as a String.
      // getValueAsLong also accepts a numeric string such as "1001".
      instance.resourceId = jsonParser.getValueAsLong();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("vipDesc".equals(fieldName)) {
      instance.vipDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CinemaPriceResponse.PriceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.discountDesc != null) {
      jsonGenerator.writeStringField("discountDesc", object.discountDesc);
    }
    // Primitive fields have no null state, so an unset value is written as 0 and read back as 0. A
    // round trip cannot tell an absent field from a real 0.
    jsonGenerator.writeNumberField("discountId", object.discountId);
    jsonGenerator.writeNumberField("discountPrice", object.discountPrice);
    jsonGenerator.writeNumberField("isVip", object.isVip);
    jsonGenerator.writeNumberField("pageType", object.pageType);
    jsonGenerator.writeNumberField("price", object.price);
    if (object.priceDesc != null) {
      jsonGenerator.writeStringField("priceDesc", object.priceDesc);
    }
    jsonGenerator.writeNumberField("priceId", object.priceId);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.vipDesc != null) {
      jsonGenerator.writeStringField("vipDesc", object.vipDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
