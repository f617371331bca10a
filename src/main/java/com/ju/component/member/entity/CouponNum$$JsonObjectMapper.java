/*
 * Maps CouponNum to and from JSON. It reads and writes the integer couponNum itself and leaves
 * every other field to the BaseJsonReply mapper, so inherited reply fields share one JSON object.
 * parse routes each field through parseField. serialize writes the count and then lets the parent
 * add its fields before the object is closed.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CouponNum$$JsonObjectMapper extends JsonMapper<CouponNum> {
  private static final JsonMapper<BaseJsonReply> parentObjectMapper = LoganSquare.mapperFor(BaseJsonReply.class);

  public CouponNum parse(JsonParser jsonParser) throws IOException {
    CouponNum instance = new CouponNum();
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

  public void parseField(CouponNum instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("couponNum".equals(fieldName)) {
      // getValueAsInt turns numeric text such as "5" into 5 and gives 0 for null or for values it
      // cannot convert, so a missing or bad count reads as zero.
      instance.couponNum = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(CouponNum object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written every time, so a count of 0 appears as "couponNum":0 instead of being left out.
    jsonGenerator.writeNumberField("couponNum", object.couponNum);
    // false keeps the parent's fields inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
