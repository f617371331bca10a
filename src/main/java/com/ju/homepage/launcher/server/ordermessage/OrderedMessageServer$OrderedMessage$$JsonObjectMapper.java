/*
 * Converts OrderedMessage to and from JSON with Jackson streaming calls, as a LoganSquare
 * JsonMapper. parse walks the fields of one object and hands each value to parseField, which fills
 * the four string fields by exact key match and ignores all other keys; serialize writes back only
 * the fields that are not null.
 */
package com.ju.homepage.launcher.server.ordermessage;

import com.bluelinelabs.logansquare.JsonMapper;

public final class OrderedMessageServer$OrderedMessage$$JsonObjectMapper extends JsonMapper<OrderedMessageServer.OrderedMessage> {
  @Override
  public OrderedMessageServer.OrderedMessage parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    OrderedMessageServer.OrderedMessage instance = new OrderedMessageServer.OrderedMessage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, a JSON null included, is skipped whole and yields null rather
    // than an empty message.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After each value, skipChildren steps over any nested array or object under an unknown key,
      // so the loop stays at this object's top level.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderedMessageServer.OrderedMessage instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("contentId".equals(fieldName)) {
      // Numbers and booleans come back as their text form; a JSON null, array or object leaves the
      // field null.
      instance.contentId = jsonParser.getValueAsString(null);
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("tip".equals(fieldName)) {
      instance.tip = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderedMessageServer.OrderedMessage object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentId != null) {
      jsonGenerator.writeStringField("contentId", object.contentId);
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.tip != null) {
      jsonGenerator.writeStringField("tip", object.tip);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
