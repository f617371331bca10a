/*
 * Converts BatchPriceInfoParam to and from JSON, deferring any field name it does not own to the
 * BaseParam mapper. parse loops over the object's fields through parseField and returns null when
 * the input is not an object. serialize writes only the non-null fields of this class and then the
 * inherited ones in the same object.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class BatchPriceInfoParam$$JsonObjectMapper extends JsonMapper<BatchPriceInfoParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public BatchPriceInfoParam parse(JsonParser jsonParser) throws IOException {
    // Calls the package-private no-argument constructor, which works because this mapper sits in
    // the same package.
    BatchPriceInfoParam instance = new BatchPriceInfoParam();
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
  public void parseField(BatchPriceInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceIdList".equals(fieldName)) {
      instance.resourceIdList = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      // resourceType is an Integer, so a JSON null keeps it null instead of turning it into 0; a
      // number such as 3 is stored as 3.
      instance.resourceType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BatchPriceInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.resourceIdList != null) {
      jsonGenerator.writeStringField("resourceIdList", object.resourceIdList);
    }
    // All three fields are optional on output: a null resourceType is omitted rather than written
    // as 0.
    if (object.resourceType != null) {
      jsonGenerator.writeNumberField("resourceType", object.resourceType);
    }
    // false stops the BaseParam mapper from opening or closing its own object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
