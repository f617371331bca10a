package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipCouponParam$$JsonObjectMapper extends JsonMapper<VipCouponParam> {
  private static final JsonMapper<NetBaseParam> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(NetBaseParam.class);

  @Override
  public VipCouponParam parse(JsonParser jsonParser) throws IOException {
    VipCouponParam instance = new VipCouponParam();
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
  public void parseField(VipCouponParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("couponType".equals(fieldName)) {
      instance.couponType = jsonParser.getValueAsInt();
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(VipCouponParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("couponType", object.couponType);
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
