/*
 * Converts VipCombineMakeOrderItem to and from JSON, going through its getters and setters. parse
 * reads one object and passes each field to parseField, which handles the nine order fields and
 * sends any other name to the BaseRespnose mapper. serialize writes the order fields in
 * alphabetical order, leaving out null strings but always writing the five numbers. It then has
 * the BaseRespnose mapper add its fields to the same object by passing writeStartAndEnd as false.
 */
package com.ju.sysbos.old.entity.order;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;

public final class VipCombineMakeOrderItem$$JsonObjectMapper extends JsonMapper<VipCombineMakeOrderItem> {
  /**
   * Looked up once when the class loads, and shared by parseField and serialize.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);

  @Override
  public VipCombineMakeOrderItem parse(JsonParser jsonParser) throws IOException {
    VipCombineMakeOrderItem instance = new VipCombineMakeOrderItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For example, an input that is a JSON array is skipped whole and yields null, not an empty
    // item.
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
  public void parseField(VipCombineMakeOrderItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("days".equals(fieldName)) {
      // A numeric string such as "30" is converted, while a non-numeric value gives 0. A missing
      // key never reaches a setter, so that field keeps its default of 0.
      instance.setDays(jsonParser.getValueAsInt());
    } else if ("endTime".equals(fieldName)) {
      instance.setEndTime(jsonParser.getValueAsLong());
    } else if ("fee".equals(fieldName)) {
      instance.setFee(jsonParser.getValueAsLong());
    } else if ("orderId".equals(fieldName)) {
      instance.setOrderId(jsonParser.getValueAsString(null));
    } else if ("payDeadline".equals(fieldName)) {
      instance.setPayDeadline(jsonParser.getValueAsLong());
    } else if ("payNotifyUrl".equals(fieldName)) {
      instance.setPayNotifyUrl(jsonParser.getValueAsString(null));
    } else if ("startTime".equals(fieldName)) {
      instance.setStartTime(jsonParser.getValueAsLong());
    } else if ("tmallOrderUrl".equals(fieldName)) {
      instance.setTmallOrderUrl(jsonParser.getValueAsString(null));
    } else if ("tmallSign".equals(fieldName)) {
      instance.setTmallSign(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(VipCombineMakeOrderItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("days", object.getDays());
    jsonGenerator.writeNumberField("endTime", object.getEndTime());
    jsonGenerator.writeNumberField("fee", object.getFee());
    if (object.getOrderId() != null) {
      jsonGenerator.writeStringField("orderId", object.getOrderId());
    }
    jsonGenerator.writeNumberField("payDeadline", object.getPayDeadline());
    if (object.getPayNotifyUrl() != null) {
      jsonGenerator.writeStringField("payNotifyUrl", object.getPayNotifyUrl());
    }
    jsonGenerator.writeNumberField("startTime", object.getStartTime());
    if (object.getTmallOrderUrl() != null) {
      jsonGenerator.writeStringField("tmallOrderUrl", object.getTmallOrderUrl());
    }
    if (object.getTmallSign() != null) {
      jsonGenerator.writeStringField("tmallSign", object.getTmallSign());
    }
    // This must run after the own fields and before writeEndObject: with false, the parent mapper
    // writes bare fields into the object that is still open here.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
