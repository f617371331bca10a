/*
 * Maps AdRewardUserRightsParams to and from JSON with LoganSquare over a Jackson streaming parser
 * and generator. parse walks one object, hands each field to parseField, and passes any name it
 * does not own to the BaseParam mapper. serialize writes its own string fields and then has the
 * parent mapper add its fields inside the same object.
 */
package com.ju.sysbos.entity.right;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class AdRewardUserRightsParams$$JsonObjectMapper extends JsonMapper<AdRewardUserRightsParams> {
  /**
   * The parent mapper is looked up once and shared. parse returns null when the current value is
   * not an object.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);  public AdRewardUserRightsParams parse(JsonParser jsonParser) throws IOException {
    AdRewardUserRightsParams instance = new AdRewardUserRightsParams();
    // A fresh parser has no current token yet, so it is moved onto the first one.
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
      // skipChildren passes over an object or array value that parseField did not consume, such as
      // an unknown nested field, so the loop stays aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(AdRewardUserRightsParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("page".equals(fieldName)) {
      instance.page = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(AdRewardUserRightsParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.page != null) {
      jsonGenerator.writeStringField("page", object.page);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }

     // Passing false stops the parent from opening or closing a second object.
     parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
