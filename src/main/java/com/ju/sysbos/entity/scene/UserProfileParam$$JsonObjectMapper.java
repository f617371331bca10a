/*
 * Reads and writes UserProfileParam as JSON. parseField sets the three own keys, "goodsStrategy",
 * "productCode" and "regionCode", and passes every other key to the BaseParam mapper. serialize
 * writes goodsStrategy in every case and the other two only when they are non-null, then lets the
 * parent mapper add inherited fields to the same object.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class UserProfileParam$$JsonObjectMapper extends JsonMapper<UserProfileParam> {
  /**
   * Shared by parseField and serialize, so BaseParam fields are read and written in one place.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public UserProfileParam parse(JsonParser jsonParser) throws IOException {
    UserProfileParam instance = new UserProfileParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns null for any non-object input, such as JSON null or an array.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past the nested contents of values parseField did not consume, so the loop stays on
      // key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserProfileParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goodsStrategy".equals(fieldName)) {
      // A present but null or non-numeric value gives 0, replacing the default of 1; an absent key
      // keeps 1.
      instance.goodsStrategy = jsonParser.getValueAsInt();
    }
    else if ("productCode".equals(fieldName)) {
      // Tested before getValueAsInt so that a JSON null stays null instead of becoming 0.
      if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
        instance.productCode = null;
      } else {
        instance.productCode = jsonParser.getValueAsInt();
      }
    }
    else if ("regionCode".equals(fieldName)) {
      // Gives null for a JSON null or an object or array value.
      instance.regionCode = jsonParser.getValueAsString(null);
    }
    else {
      // Keys not listed above go to the parent mapper, so a BaseParam key is filled there.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserProfileParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always present in the output; an unchanged instance writes "goodsStrategy":1.
    jsonGenerator.writeNumberField("goodsStrategy", object.goodsStrategy);
    if (object.productCode != null) {
      jsonGenerator.writeNumberField("productCode", object.productCode);
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    // false keeps the parent's fields inside this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
