/*
 * Maps ExchangeParam to and from JSON for LoganSquare. parse reads one object, sending each key to
 * parseField, which sets the seven string fields of this class and forwards every other key to the
 * BaseParam mapper. serialize emits the non-null fields and then has the BaseParam mapper write
 * its fields into the same object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class ExchangeParam$$JsonObjectMapper extends JsonMapper<ExchangeParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public ExchangeParam parse(JsonParser jsonParser) throws IOException {
    // ExchangeParam has only its implicit constructor, so number starts as "1" and zoneId as ""
    // before any key is read.
    ExchangeParam instance = new ExchangeParam();
    // A parser that has not been advanced yet has no current token; one step puts it on the first
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each loop step reads one key; the loop ends on the END_OBJECT that closes the object checked
    // as START_OBJECT above.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExchangeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("licenseId".equals(fieldName)) {
      instance.licenseId = jsonParser.getValueAsString(null);
    } else if ("number".equals(fieldName)) {
      instance.number = jsonParser.getValueAsString(null);
    } else if ("productID".equals(fieldName)) {
      instance.productID = jsonParser.getValueAsString(null);
    } else if ("productSaleDetailsID".equals(fieldName)) {
      instance.productSaleDetailsID = jsonParser.getValueAsString(null);
    } else if ("productcode".equals(fieldName)) {
      instance.productcode = jsonParser.getValueAsString(null);
    } else if ("requestUUID".equals(fieldName)) {
      instance.requestUUID = jsonParser.getValueAsString(null);
    } else if ("zoneId".equals(fieldName)) {
      // A JSON null for zoneId replaces the "" default with null, after which serialize leaves the
      // key out.
      instance.zoneId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ExchangeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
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
    // Because zoneId defaults to "", an instance built without JSON still writes "zoneId":"" here.
    if (object.zoneId != null) {
      jsonGenerator.writeStringField("zoneId", object.zoneId);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
