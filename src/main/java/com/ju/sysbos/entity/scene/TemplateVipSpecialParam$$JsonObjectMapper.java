/*
 * Reads and writes TemplateVipSpecialParam as JSON. parseField handles the nullable "productCode"
 * and hands every other key to the BaseGetParam mapper. serialize writes productCode only when it
 * is set and then lets the parent add the inherited fields to the same object.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class TemplateVipSpecialParam$$JsonObjectMapper extends JsonMapper<TemplateVipSpecialParam> {
  /**
   * Resolved once; inherited fields go through it on both read and write.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public TemplateVipSpecialParam parse(JsonParser jsonParser) throws IOException {
    TemplateVipSpecialParam instance = new TemplateVipSpecialParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input yields null, not an instance with null productCode.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested contents of any object or array value that parseField left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TemplateVipSpecialParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      // Checked first because getValueAsInt would turn a JSON null into 0; the boxed Integer keeps
      // "absent" and 0 apart.
      if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
        instance.productCode = null;
      } else {
        instance.productCode = jsonParser.getValueAsInt();
      }
    }
    else {
      // Every unmatched key falls through to the parent, so fields of BaseGetParam are filled as
      // well.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TemplateVipSpecialParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null productCode is left out instead of being written as JSON null; parsing that output
    // leaves it null.
    if (object.productCode != null) {
      jsonGenerator.writeNumberField("productCode", object.productCode);
    }
    // false makes the parent write its fields into this object without opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
