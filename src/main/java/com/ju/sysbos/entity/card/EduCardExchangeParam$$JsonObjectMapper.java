/*
 * Reads and writes EduCardExchangeParam as one flat JSON object that also includes the keys of its
 * BaseParam parent. parseField handles the nine keys declared in the subclass and passes every
 * other key to the parent's mapper. serialize writes the subclass keys alphabetically, then asks
 * the parent mapper to add its keys to the same object. Unknown keys therefore reach BaseParam's
 * parseField rather than being dropped here.
 */
package com.ju.sysbos.entity.card;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduCardExchangeParam$$JsonObjectMapper extends JsonMapper<EduCardExchangeParam> {
  /**
   * This mapper comes from LoganSquare for BaseParam. It is used only for the inherited fields,
   * through its parseField and its serialize with writeStartAndEnd set to false.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  public EduCardExchangeParam parse(JsonParser jsonParser) throws IOException {
    // The package-private no-arg constructor is used here, so super(...) with a time value is not
    // called during parsing.
    EduCardExchangeParam instance = new EduCardExchangeParam();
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

  public void parseField(EduCardExchangeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("couponCode".equals(fieldName)) {
      instance.couponCode = jsonParser.getValueAsString(null);
    } else if ("days".equals(fieldName)) {
      instance.days = jsonParser.getValueAsInt();
    } else if ("devid".equals(fieldName)) {
      instance.devid = jsonParser.getValueAsString(null);
    } else if ("model_id".equals(fieldName)) {
      // The JSON key model_id keeps its underscore to match the field name exactly.
      instance.model_id = jsonParser.getValueAsInt();
    } else if ("orderType".equals(fieldName)) {
      instance.orderType = jsonParser.getValueAsInt();
    } else if ("packageName".equals(fieldName)) {
      instance.packageName = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      // resourceId is the only long field, so it is read with getValueAsLong. Values above the int
      // range, such as 3000000000, are kept.
      instance.resourceId = jsonParser.getValueAsLong();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else {
      // Every key not listed above goes to the parent mapper, which reads its own fields or
      // ignores the key.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(EduCardExchangeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.couponCode != null) {
      jsonGenerator.writeStringField("couponCode", object.couponCode);
    }
    jsonGenerator.writeNumberField("days", object.days);
    if (object.devid != null) {
      jsonGenerator.writeStringField("devid", object.devid);
    }
    jsonGenerator.writeNumberField("model_id", object.model_id);
    jsonGenerator.writeNumberField("orderType", object.orderType);
    if (object.packageName != null) {
      jsonGenerator.writeStringField("packageName", object.packageName);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    // Primitive fields are written even when unset, for example resourceId 0 and model_id 0.
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    // Passing false makes the parent write its keys without its own braces, so they follow
    // resourceType inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
