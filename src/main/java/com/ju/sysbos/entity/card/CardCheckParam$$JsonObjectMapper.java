/*
 * Converts CardCheckParam to and from JSON with LoganSquare. parse creates an instance with the
 * no-argument constructor and feeds each field to parseField. parseField sets the four strings and
 * the int productCode, and hands any other name to the BaseParam mapper. serialize writes the
 * non-null strings and always writes productCode, then has the BaseParam mapper append its fields
 * inside the same object.
 */
package com.ju.sysbos.entity.card;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CardCheckParam$$JsonObjectMapper extends JsonMapper<CardCheckParam> {
  /**
   * Shared by parseField and serialize for every field that BaseParam declares.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public CardCheckParam parse(JsonParser jsonParser) throws IOException {
    CardCheckParam instance = new CardCheckParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level null or a non-object value yields null after its tokens are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested object or array left by parseField, so the next loop step reads a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardCheckParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("couponCode".equals(fieldName)) {
      instance.couponCode = jsonParser.getValueAsString(null);
    } else if ("couponType".equals(fieldName)) {
      instance.couponType = jsonParser.getValueAsString(null);
    } else if ("orderType".equals(fieldName)) {
      instance.orderType = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      // JSON holds productCode as a number or numeric text: "1001" becomes 1001, while null or
      // non-numeric input becomes 0.
      instance.productCode = jsonParser.getValueAsInt();
    } else if ("tvId".equals(fieldName)) {
      instance.tvId = jsonParser.getValueAsString(null);
    } else {
      // Names not declared here go to the BaseParam mapper on the same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CardCheckParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.couponCode != null) {
      jsonGenerator.writeStringField("couponCode", object.couponCode);
    }
    if (object.couponType != null) {
      jsonGenerator.writeStringField("couponType", object.couponType);
    }
    if (object.orderType != null) {
      jsonGenerator.writeStringField("orderType", object.orderType);
    }
    // Written even when unset, as 0, because an int cannot be null.
    jsonGenerator.writeNumberField("productCode", object.productCode);
    if (object.tvId != null) {
      jsonGenerator.writeStringField("tvId", object.tvId);
    }
    // false keeps the parent's fields in this object, after the subclass fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
