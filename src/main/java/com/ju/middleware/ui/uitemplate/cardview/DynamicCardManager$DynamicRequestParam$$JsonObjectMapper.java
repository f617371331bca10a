/*
 * Maps the request parameters to and from JSON. The productCode and sceneCode keys are handled
 * here, and every other key goes to the BaseGetParam mapper, so inherited fields are read through
 * the parent's rules. serialize writes the two own fields first and then the parent's fields into
 * the same object.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class DynamicCardManager$DynamicRequestParam$$JsonObjectMapper extends JsonMapper<DynamicCardManager.DynamicRequestParam> {
  /**
   * The parent mapper is used for inherited fields in both directions.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public DynamicCardManager.DynamicRequestParam parse(JsonParser jsonParser) throws IOException {
    DynamicCardManager.DynamicRequestParam instance = new DynamicCardManager.DynamicRequestParam();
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
  public void parseField(DynamicCardManager.DynamicRequestParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      // A non-numeric value reads as 0 under Jackson's default.
      instance.productCode = jsonParser.getValueAsInt();
    }
    else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    }
    else {
      // Unknown keys are forwarded rather than dropped, so the parent mapper decides whether a key
      // is used or ignored.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DynamicCardManager.DynamicRequestParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // productCode is always written because it is a primitive; sceneCode is left out when it is
    // null.
    jsonGenerator.writeNumberField("productCode", object.productCode);
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    // Passing false keeps the parent from opening a second object, so its keys join this object's
    // keys inside one pair of braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
