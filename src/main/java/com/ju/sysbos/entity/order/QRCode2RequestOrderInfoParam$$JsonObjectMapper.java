/*
 * Converts QRCode2RequestOrderInfoParam to and from JSON, handling its own eight fields and
 * handing the rest to the mapper LoganSquare supplies for BaseParam. parse walks a JSON object and
 * passes each value to parseField, and any name it does not recognise falls through to the parent
 * mapper. serialize always writes the three primitive fields and writes each boxed field only when
 * it is non-null. It finishes with the BaseParam fields inside the same object.
 */
package com.ju.sysbos.entity.order;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class QRCode2RequestOrderInfoParam$$JsonObjectMapper extends JsonMapper<QRCode2RequestOrderInfoParam> {
  /**
   * Resolved once when the class loads and shared by every call to parseField and serialize.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public QRCode2RequestOrderInfoParam parse(JsonParser jsonParser) throws IOException {
    QRCode2RequestOrderInfoParam instance = new QRCode2RequestOrderInfoParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object, such as null or an array, gives null. skipChildren moves past
      // an array or object so the parser ends up after it.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array a value left unread, so the loop always resumes at the next
      // field name or at the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(QRCode2RequestOrderInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goodsSourceId".equals(fieldName)) {
      instance.goodsSourceId = jsonParser.getValueAsLong();
    } else if ("goodsSourceType".equals(fieldName)) {
      instance.goodsSourceType = jsonParser.getValueAsInt();
    } else if ("orderType".equals(fieldName)) {
      // The boxed fields check for VALUE_NULL first: {"orderType":null} leaves null,
      // {"orderType":3} gives 3, and a non-numeric string gives 0.
      instance.orderType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (int)jsonParser.getValueAsInt() : null;
    } else if ("priceId".equals(fieldName)) {
      instance.priceId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (long)jsonParser.getValueAsLong() : null;
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsInt();
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (long)jsonParser.getValueAsLong() : null;
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (int)jsonParser.getValueAsInt() : null;
    } else if ("sceneType".equals(fieldName)) {
      instance.sceneType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (int)jsonParser.getValueAsInt() : null;
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(QRCode2RequestOrderInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("goodsSourceId", object.goodsSourceId);
    jsonGenerator.writeNumberField("goodsSourceType", object.goodsSourceType);
    if (object.orderType != null) {
      jsonGenerator.writeNumberField("orderType", object.orderType);
    }
    if (object.priceId != null) {
      jsonGenerator.writeNumberField("priceId", object.priceId);
    }
    jsonGenerator.writeNumberField("productCode", object.productCode);
    if (object.resourceId != null) {
      jsonGenerator.writeNumberField("resourceId", object.resourceId);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeNumberField("resourceType", object.resourceType);
    }
    if (object.sceneType != null) {
      jsonGenerator.writeNumberField("sceneType", object.sceneType);
    }
    // Passing false keeps the parent's fields inside the object already opened here instead of
    // nesting a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
