/*
 * Reads and writes PointProductDetailParam as a JSON object: productID and productSaleDetailsID
 * are handled here and every other field by the BaseParam mapper. parse loops over the object's
 * fields and dispatches each through parseField. serialize writes both IDs before the BaseParam
 * fields, and leaves the object open or closes it depending on writeStartAndEnd.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class PointProductDetailParam$$JsonObjectMapper extends JsonMapper<PointProductDetailParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public PointProductDetailParam parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the input is checked, so non-object input discards it.
    PointProductDetailParam instance = new PointProductDetailParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An array, scalar or null token is skipped and null is returned instead of throwing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each field, skipChildren moves past any nested value that parseField left unread, so
    // the loop stays aligned on field names.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PointProductDetailParam objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
    // Both IDs are read as text. A JSON null or a value with no text form leaves the field null.
    if ("productID".equals(fieldName)) {
      objectInstance.productID = jsonParser.getValueAsString(null);
    } else if ("productSaleDetailsID".equals(fieldName)) {
      objectInstance.productSaleDetailsID = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(objectInstance, fieldName, jsonParser);
    }
  }

  /**
   * Each ID is written only when it is non-null, so an instance with neither ID set produces only
   * the BaseParam fields.
   */
  @Override
  public void serialize(PointProductDetailParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.productID != null) {
      jsonGenerator.writeStringField("productID", object.productID);
    }

    if (object.productSaleDetailsID != null) {
      jsonGenerator.writeStringField("productSaleDetailsID", object.productSaleDetailsID);
    }

    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
