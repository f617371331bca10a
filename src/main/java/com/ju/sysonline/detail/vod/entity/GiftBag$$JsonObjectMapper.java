/*
 * Reads and writes GiftBag as a flat JSON object through the Jackson streaming API, following
 * LoganSquare's JsonMapper contract. parse moves the parser to the object start, then advances to
 * each field's value and hands it to parseField, which matches the key and stores the value.
 * serialize writes the same twelve keys. Primitive fields are always written and strings only when
 * non-null, so after a round trip an absent string comes back as null and an absent number as
 * zero.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;

public final class GiftBag$$JsonObjectMapper extends JsonMapper<GiftBag> {
  @Override
  public GiftBag parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    GiftBag instance = new GiftBag();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, so the name is read before nextToken moves onto the
    // value.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser may still sit on a START_OBJECT or START_ARRAY from an
      // unhandled or nested value. skipChildren jumps to the matching end, so the next nextToken
      // lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(GiftBag object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // writeStartAndEnd is false when an outer mapper writes this object's fields inside its own
    // braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("end_time", object.end_time);
    if (object.extra != null) {
      jsonGenerator.writeStringField("extra", object.extra);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("price", object.price);
    jsonGenerator.writeNumberField("price_type", object.price_type);
    jsonGenerator.writeNumberField("relative_time", object.relative_time);
    jsonGenerator.writeNumberField("right_end_time", object.right_end_time);
    jsonGenerator.writeNumberField("right_start_time", object.right_start_time);
    if (object.src_id != null) {
      jsonGenerator.writeStringField("src_id", object.src_id);
    }
    jsonGenerator.writeNumberField("start_time", object.start_time);
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.tips_pic != null) {
      jsonGenerator.writeStringField("tips_pic", object.tips_pic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(GiftBag instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // Unknown keys fall through every branch and are ignored. getValueAsLong and getValueAsInt
    // turn a value that cannot be read as a number into 0, and getValueAsString(null) gives null
    // for a JSON null.
    if ("end_time".equals(fieldName)) {
      instance.end_time = jsonParser.getValueAsLong();
    } else if ("extra".equals(fieldName)) {
      instance.extra = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsInt();
    } else if ("price_type".equals(fieldName)) {
      instance.price_type = jsonParser.getValueAsInt();
    } else if ("relative_time".equals(fieldName)) {
      instance.relative_time = jsonParser.getValueAsLong();
    } else if ("right_end_time".equals(fieldName)) {
      instance.right_end_time = jsonParser.getValueAsLong();
    } else if ("right_start_time".equals(fieldName)) {
      instance.right_start_time = jsonParser.getValueAsLong();
    } else if ("src_id".equals(fieldName)) {
      instance.src_id = jsonParser.getValueAsString(null);
    } else if ("start_time".equals(fieldName)) {
      instance.start_time = jsonParser.getValueAsLong();
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("tips_pic".equals(fieldName)) {
      instance.tips_pic = jsonParser.getValueAsString(null);
    }
  }
}
