/*
 * Converts WaSuOrderNotifyParam objects to and from JSON with a streaming Jackson parser and
 * generator. parse walks one JSON object token by token and hands each field to parseField.
 * parseField fills the matching public field and passes any name it does not know to the BaseParam
 * mapper. serialize writes this class's fields first, then lets the BaseParam mapper append its
 * own fields into the same object.
 */
package com.ju.sysbos.entity.order;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class WaSuOrderNotifyParam$$JsonObjectMapper extends JsonMapper<WaSuOrderNotifyParam> {
  /**
   * Mapper for the BaseParam superclass, looked up once when this class loads; both parsing and
   * writing delegate inherited fields to it.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public WaSuOrderNotifyParam parse(JsonParser jsonParser) throws IOException {
    // Built with the no-argument constructor, so userType starts as "2" and keeps that value
    // unless the JSON carries a userType field.
    WaSuOrderNotifyParam instance = new WaSuOrderNotifyParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as an array or a bare string, makes parse return null;
    // skipChildren first steps past an array so the parser is left after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
        jsonParser.skipChildren();
        return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField did not consume, so the next loop step
      // lands on the next field name; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WaSuOrderNotifyParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("endTime".equals(fieldName)) {
      // A JSON null keeps endTime null; any other value goes through getValueAsLong, so 3600 is
      // stored as 3600.
      instance.endTime = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("fee".equals(fieldName)) {
      // fee is an int, so a JSON null or a non-numeric value becomes 0 rather than null.
      instance.fee = jsonParser.getValueAsInt();
    } else if ("orderId".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    } else if ("productId".equals(fieldName)) {
      instance.productId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("startTime".equals(fieldName)) {
      instance.startTime = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("userId".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsString(null);
    } else if ("userType".equals(fieldName)) {
      // An explicit JSON null here replaces the default "2" with null.
      instance.userType = jsonParser.getValueAsString(null);
    } else if ("vender_id".equals(fieldName)) {
      instance.vender_id = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WaSuOrderNotifyParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output entirely, while fee is always written, even as 0.
    if (object.endTime != null) {
      jsonGenerator.writeNumberField("endTime", object.endTime);
    }
    jsonGenerator.writeNumberField("fee", object.fee);
    if (object.orderId != null) {
      jsonGenerator.writeStringField("orderId", object.orderId);
    }
    if (object.productId != null) {
      jsonGenerator.writeStringField("productId", object.productId);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.startTime != null) {
      jsonGenerator.writeNumberField("startTime", object.startTime);
    }
    if (object.userId != null) {
      jsonGenerator.writeStringField("userId", object.userId);
    }
    if (object.userType != null) {
      jsonGenerator.writeStringField("userType", object.userType);
    }
    if (object.vender_id != null) {
      jsonGenerator.writeStringField("vender_id", object.vender_id);
    }
    // Passing false makes the BaseParam mapper add its fields inside this object without opening
    // or closing one of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
