/*
 * Converts CardExchangeParam to and from JSON for LoganSquare. parse builds an instance through
 * the no-argument constructor, so couponType and orderType start at their declared defaults. It
 * then overwrites any field present in the input via parseField, and names it does not know go to
 * the BaseParam mapper. serialize emits each non-null field under its own name and then appends
 * the base fields into the same object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CardExchangeParam$$JsonObjectMapper extends JsonMapper<CardExchangeParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public CardExchangeParam parse(JsonParser jsonParser) throws IOException {
    // Created before the token check but dropped when the input is not an object; null is returned
    // in that case.
    CardExchangeParam instance = new CardExchangeParam();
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
  public void parseField(CardExchangeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and case-sensitively, so a key tvid or TVID does not reach tvId
    // and goes to the base mapper instead.
    if ("cityCode".equals(fieldName)) {
      instance.cityCode = jsonParser.getValueAsString(null);
    } else if ("couponCode".equals(fieldName)) {
      instance.couponCode = jsonParser.getValueAsString(null);
    } else if ("couponType".equals(fieldName)) {
      // A JSON null here replaces the default with null, and serialize then omits couponType
      // entirely instead of sending the default.
      instance.couponType = jsonParser.getValueAsString(null);
    } else if ("orderType".equals(fieldName)) {
      instance.orderType = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
    } else if ("tvId".equals(fieldName)) {
      instance.tvId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CardExchangeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cityCode != null) {
      jsonGenerator.writeStringField("cityCode", object.cityCode);
    }
    if (object.couponCode != null) {
      jsonGenerator.writeStringField("couponCode", object.couponCode);
    }
    if (object.couponType != null) {
      jsonGenerator.writeStringField("couponType", object.couponType);
    }
    if (object.orderType != null) {
      jsonGenerator.writeStringField("orderType", object.orderType);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    if (object.tvId != null) {
      jsonGenerator.writeStringField("tvId", object.tvId);
    }
    // Called after this class's fields, so the base fields are written after them in the object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
