/*
 * Converts ItemDetailParameter to and from a JSON object through LoganSquare's JsonMapper
 * contract, using Jackson's streaming parser and generator. parse walks the object one field at a
 * time and hands each name to parseField. parseField fills the matching public field, or passes
 * unknown names to the shared BaseGetParam mapper. serialize writes this class's fields first and
 * then has the same parent mapper append the inherited fields into the same flat object.
 */
package com.ju.sysonline.detail.liveedu.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class ItemDetailParameter$$JsonObjectMapper extends JsonMapper<ItemDetailParameter> {
  /**
   * Resolved once when the class loads and shared by every call; it handles the fields declared on
   * BaseGetParam.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  /**
   * Returns null instead of an instance when the current value is not a JSON object; a parser that
   * has not started yet is first moved to its first token.
   */
  @Override
  public ItemDetailParameter parse(JsonParser jsonParser) throws IOException {
    ItemDetailParameter instance = new ItemDetailParameter();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as an array is skipped to its matching end, so the caller's parser
    // ends up just past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, advances to its value and hands off, stopping at the closing
    // brace; {} yields an instance with only constructor defaults.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps past any nested object or array that parseField left unread, so the next nextToken
      // lands on a field name; scalar values are unaffected.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ItemDetailParameter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("extendInfo".equals(fieldName)) {
      instance.extendInfo = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id is a primitive long, so a JSON null or non-numeric value becomes 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("model_id".equals(fieldName)) {
      // Boxed Integer fields test for VALUE_NULL first, so {"pageNum":null,"pageSize":20} gives
      // pageNum null and pageSize 20 instead of 0 and 20.
      instance.model_id = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    } else if ("packageName".equals(fieldName)) {
      instance.packageName = jsonParser.getValueAsString(null);
    } else if ("pageNum".equals(fieldName)) {
      instance.pageNum = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("subId".equals(fieldName)) {
      instance.subId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    } else {
      // Every other name goes to the parent mapper.
      parentObjectMapper.parseField(instance,fieldName,jsonParser);
    }
  }

  @Override
  public void serialize(ItemDetailParameter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.extendInfo != null) {
      jsonGenerator.writeStringField("extendInfo", object.extendInfo);
    }
    // Written unconditionally because the primitive cannot be null, so an unset id appears as
    // "id":0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.model_id != null) {
      jsonGenerator.writeNumberField("model_id", object.model_id);
    }
    if (object.packageName != null) {
      jsonGenerator.writeStringField("packageName", object.packageName);
    }
    if (object.pageNum != null) {
      jsonGenerator.writeNumberField("pageNum", object.pageNum);
    }
    if (object.pageSize != null) {
      jsonGenerator.writeNumberField("pageSize", object.pageSize);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.subId != null) {
      jsonGenerator.writeNumberField("subId", object.subId);
    }
    // false makes the parent add its fields into the object already open here rather than starting
    // a nested one.
    parentObjectMapper.serialize(object,jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
