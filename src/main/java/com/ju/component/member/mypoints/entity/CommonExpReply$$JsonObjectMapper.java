/*
 * Converts CommonExpReply to and from JSON with LoganSquare over a Jackson streaming parser. parse
 * walks one object field by field and hands each value to parseField, which fills the five own
 * fields and passes any other key to the BaseJsonReply mapper. serialize writes the own fields,
 * then the parent's fields inside the same braces.
 */
package com.ju.component.member.mypoints.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.member.entity.BaseJsonReply;

import java.io.IOException;

public final class CommonExpReply$$JsonObjectMapper extends JsonMapper<CommonExpReply> {
  private static final JsonMapper<BaseJsonReply> parentObjectMapper = LoganSquare.mapperFor(BaseJsonReply.class);

  @Override
  public CommonExpReply parse(JsonParser jsonParser) throws IOException {
    CommonExpReply instance = new CommonExpReply();
    // A parser that has not been read yet has no current token, so it is advanced once to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null, is skipped whole and yields null, not
    // an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so the next nextToken lands
      // on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommonExpReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("last".equals(fieldName)) {
      // Jackson's getValueAs methods fall back to false or 0 when the value cannot be converted,
      // so a missing or malformed field reads as a default.
      instance.last = jsonParser.getValueAsBoolean();
    } else if ("pointCount".equals(fieldName)) {
      instance.pointCount = jsonParser.getValueAsLong();
    } else if ("productName".equals(fieldName)) {
      instance.productName = jsonParser.getValueAsString(null);
    } else if ("tradeDate".equals(fieldName)) {
      instance.tradeDate = jsonParser.getValueAsLong();
    } else if ("tradeDesc".equals(fieldName)) {
      instance.tradeDesc = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CommonExpReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("last", object.last);
    jsonGenerator.writeNumberField("pointCount", object.pointCount);
    if (object.productName != null) {
      jsonGenerator.writeStringField("productName", object.productName);
    }
    jsonGenerator.writeNumberField("tradeDate", object.tradeDate);
    if (object.tradeDesc != null) {
      jsonGenerator.writeStringField("tradeDesc", object.tradeDesc);
    }
    // Passing false keeps the parent from writing its own braces, so its fields join this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
