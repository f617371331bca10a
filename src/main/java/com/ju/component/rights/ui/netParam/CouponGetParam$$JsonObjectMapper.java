/*
 * Maps CouponGetParam to and from a JSON object for LoganSquare. parse checks that the input opens
 * an object, then passes each name and value to parseField. parseField stores the six coupon
 * fields as strings and hands other names to the BaseParam mapper. serialize writes the non-null
 * coupon fields and then the base fields into one object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CouponGetParam$$JsonObjectMapper extends JsonMapper<CouponGetParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public CouponGetParam parse(JsonParser jsonParser) throws IOException {
    CouponGetParam instance = new CouponGetParam();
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
      // Needed because parseField reads only scalars: for an object or array value,
      // getValueAsString yields null and the parser still sits on the opening token, so skipping
      // keeps the loop in step.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CouponGetParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityId".equals(fieldName)) {
      instance.activityId = jsonParser.getValueAsString(null);
    } else if ("batchId".equals(fieldName)) {
      instance.batchId = jsonParser.getValueAsString(null);
    } else if ("goodsSourceId".equals(fieldName)) {
      // Numeric codes are accepted quoted or bare, since getValueAsString turns 3 into "3".
      instance.goodsSourceId = jsonParser.getValueAsString(null);
    } else if ("goodsSourceType".equals(fieldName)) {
      instance.goodsSourceType = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CouponGetParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // A caller that embeds this object's fields in its own object passes false and writes the
    // braces itself, as this mapper does with BaseParam below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.activityId != null) {
      jsonGenerator.writeStringField("activityId", object.activityId);
    }
    if (object.batchId != null) {
      jsonGenerator.writeStringField("batchId", object.batchId);
    }
    if (object.goodsSourceId != null) {
      jsonGenerator.writeStringField("goodsSourceId", object.goodsSourceId);
    }
    if (object.goodsSourceType != null) {
      jsonGenerator.writeStringField("goodsSourceType", object.goodsSourceType);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.vipCode != null) {
      jsonGenerator.writeStringField("vipCode", object.vipCode);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
