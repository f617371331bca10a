/*
 * LoganSquare mapper that reads and writes MessageServiceMsgDataEntity through Jackson's streaming
 * parser and generator. parse walks one JSON object and hands each key to parseField; keys it does
 * not recognise are skipped. serialize writes string fields only when they are non-null and always
 * writes the numeric fields.
 */
package com.ju.component.rights.ui.receiver;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MessageServiceMsgDataEntity$$JsonObjectMapper extends JsonMapper<MessageServiceMsgDataEntity> {
  @Override
  public MessageServiceMsgDataEntity parse(JsonParser jsonParser) throws IOException {
    MessageServiceMsgDataEntity instance = new MessageServiceMsgDataEntity();
    // When the parser has not started yet, it is advanced to its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array, a scalar or JSON null, is skipped as a whole
    // and yields null instead of an entity.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, and nextToken moves to its value. skipChildren then
    // discards any nested object or array left unread, so the following nextToken lands on the
    // next field name or on END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MessageServiceMsgDataEntity instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // getValueAsString(null) gives null for JSON null or for a non-scalar value. The numeric
    // getters give 0 when the value cannot be converted; for example "fee":"12" yields 12 and
    // "fee":"abc" yields 0.
    if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("delaySeconds".equals(fieldName)) {
      instance.delaySeconds = jsonParser.getValueAsLong();
    } else if ("extra".equals(fieldName)) {
      instance.extra = jsonParser.getValueAsString(null);
    } else if ("fee".equals(fieldName)) {
      instance.fee = jsonParser.getValueAsInt();
    } else if ("goodsSourceId".equals(fieldName)) {
      instance.goodsSourceId = jsonParser.getValueAsInt();
    } else if ("orderId".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    } else if ("priceDiffMsg".equals(fieldName)) {
      instance.priceDiffMsg = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("showToast".equals(fieldName)) {
      instance.showToast = jsonParser.getValueAsInt();
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MessageServiceMsgDataEntity object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    // Numbers are always written, so a default 0 still appears in the output, for example
    // "delaySeconds":0. An absent string stays null after a round trip.
    jsonGenerator.writeNumberField("delaySeconds", object.delaySeconds);
    if (object.extra != null) {
      jsonGenerator.writeStringField("extra", object.extra);
    }
    jsonGenerator.writeNumberField("fee", object.fee);
    jsonGenerator.writeNumberField("goodsSourceId", object.goodsSourceId);
    if (object.orderId != null) {
      jsonGenerator.writeStringField("orderId", object.orderId);
    }
    if (object.priceDiffMsg != null) {
      jsonGenerator.writeStringField("priceDiffMsg", object.priceDiffMsg);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    jsonGenerator.writeNumberField("showToast", object.showToast);
    if (object.sid != null) {
      jsonGenerator.writeStringField("sid", object.sid);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.vipCode != null) {
      jsonGenerator.writeStringField("vipCode", object.vipCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
