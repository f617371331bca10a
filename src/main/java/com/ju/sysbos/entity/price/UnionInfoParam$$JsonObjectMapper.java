/*
 * Maps UnionInfoParam to and from JSON. It reads and writes the tracking id, goods count, product
 * code and three long ids itself, and leaves all other keys to the BaseParam mapper. parse sends
 * each key through parseField. serialize writes own fields and then the parent's into one object.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class UnionInfoParam$$JsonObjectMapper extends JsonMapper<UnionInfoParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  /**
   * Returns null for input that is not an object. An empty object gives all numeric ids 0.
   */
  public UnionInfoParam parse(JsonParser jsonParser) throws IOException {
    UnionInfoParam instance = new UnionInfoParam();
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

  public void parseField(UnionInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bigDataUniqueId".equals(fieldName)) {
      instance.bigDataUniqueId = jsonParser.getValueAsString(null);
    } else if ("goodsCount".equals(fieldName)) {
      // Missing keys keep the primitive default 0. A string value that is not a number, or a JSON
      // null, also gives 0.
      instance.goodsCount = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      // Numeric strings are accepted, so "resourceId":"42" sets 42.
      instance.resourceId = jsonParser.getValueAsLong();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsLong();
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsLong();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(UnionInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bigDataUniqueId != null) {
      jsonGenerator.writeStringField("bigDataUniqueId", object.bigDataUniqueId);
    }
    // Primitive fields are written unconditionally. An instance from the four-argument constructor
    // therefore still sends "goodsCount":0.
    jsonGenerator.writeNumberField("goodsCount", object.goodsCount);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    jsonGenerator.writeNumberField("venderId", object.venderId);
    // false keeps the BaseParam fields inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
