/*
 * Converts NewVipCardParam objects to and from JSON through Jackson streaming calls. parse accepts
 * only an object and sends each key to parseField, which sets goodsStrategy, productCode or
 * regionCode and forwards any other key to the BaseParam mapper. serialize writes goodsStrategy
 * every time, the two strings only when non-null, and then the BaseParam fields inside the same
 * object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class NewVipCardParam$$JsonObjectMapper extends JsonMapper<NewVipCardParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public NewVipCardParam parse(JsonParser jsonParser) throws IOException {
    NewVipCardParam instance = new NewVipCardParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread nested object or array so the next token is a field name or the end of the
      // object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewVipCardParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goodsStrategy".equals(fieldName)) {
      // A value that cannot be read as an int gives 0; an absent key keeps the default of 1.
      instance.goodsStrategy = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NewVipCardParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("goodsStrategy", object.goodsStrategy);
    // productCode is never set by a constructor, so it is written only after parsing or a direct
    // assignment.
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
