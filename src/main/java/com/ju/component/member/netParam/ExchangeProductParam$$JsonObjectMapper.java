/*
 * Maps ExchangeProductParam, with seven string fields, to and from JSON using LoganSquare. parse
 * accepts only an object, creates an instance and routes each key through parseField. Keys it does
 * not recognise go to the BaseParam mapper. serialize writes the non-null strings and then lets
 * the parent mapper append its fields inside the same object.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.syscommon.entity.BaseParam;

public final class ExchangeProductParam$$JsonObjectMapper extends JsonMapper<ExchangeProductParam> {
  /**
   * Shared parent mapper, fetched once at class initialisation, that covers the fields
   * ExchangeProductParam inherits.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public ExchangeProductParam parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ExchangeProductParam instance = new ExchangeProductParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For an array or object of the wrong kind this skips to its end; for a scalar it does
    // nothing; either way the caller gets null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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
  public void parseField(ExchangeProductParam instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // All seven fields are read as text, so a numeric value such as "number": 3 is stored as the
    // string "3".
    if ("licenseId".equals(fieldName)) {
      instance.licenseId = jsonParser.getValueAsString(null);
      return;
    }
    if ("number".equals(fieldName)) {
      instance.number = jsonParser.getValueAsString(null);
      return;
    }
    if ("productID".equals(fieldName)) {
      instance.productID = jsonParser.getValueAsString(null);
      return;
    }
    if ("productSaleDetailsID".equals(fieldName)) {
      instance.productSaleDetailsID = jsonParser.getValueAsString(null);
      return;
    }
    if ("productcode".equals(fieldName)) {
      instance.productcode = jsonParser.getValueAsString(null);
      return;
    }
    if ("requestUUID".equals(fieldName)) {
      instance.requestUUID = jsonParser.getValueAsString(null);
      return;
    }
    if ("zoneId".equals(fieldName)) {
      instance.zoneId = jsonParser.getValueAsString(null);
      return;
    }
    // Any name not matched above falls through to the BaseParam mapper; each branch returns, so a
    // name is handled at most once.
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(ExchangeProductParam object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each key is written only when non-null, so the defaults "1" for number and "" for zoneId are
    // sent unless cleared to null.
    if (object.licenseId != null) {
      jsonGenerator.writeStringField("licenseId", object.licenseId);
    }
    if (object.number != null) {
      jsonGenerator.writeStringField("number", object.number);
    }
    if (object.productID != null) {
      jsonGenerator.writeStringField("productID", object.productID);
    }
    if (object.productSaleDetailsID != null) {
      jsonGenerator.writeStringField("productSaleDetailsID", object.productSaleDetailsID);
    }
    if (object.productcode != null) {
      jsonGenerator.writeStringField("productcode", object.productcode);
    }
    if (object.requestUUID != null) {
      jsonGenerator.writeStringField("requestUUID", object.requestUUID);
    }
    if (object.zoneId != null) {
      jsonGenerator.writeStringField("zoneId", object.zoneId);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
