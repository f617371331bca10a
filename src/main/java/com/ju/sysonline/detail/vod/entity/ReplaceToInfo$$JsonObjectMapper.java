/*
 * Maps ReplaceToInfo to and from a flat JSON object using LoganSquare's JsonMapper over Jackson
 * streaming. parse steps through each field and lets parseField store known keys. serialize writes
 * the three numeric fields every time and the two string fields only when they are non-null.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;

public final class ReplaceToInfo$$JsonObjectMapper extends JsonMapper<ReplaceToInfo> {
  @Override
  public ReplaceToInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ReplaceToInfo instance = new ReplaceToInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each loop pass reads a key, moves onto its value, stores it, and then skips any nested
    // structure so that the next pass starts on a field name.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(ReplaceToInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // id, productCode and typeCode are primitives, so they are always written, and a key missing
    // from the input reads back as 0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.imagePostUrl != null) {
      jsonGenerator.writeStringField("imagePostUrl", object.imagePostUrl);
    }
    jsonGenerator.writeNumberField("productCode", object.productCode);
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    jsonGenerator.writeNumberField("typeCode", object.typeCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(ReplaceToInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("id".equals(fieldName)) {
      // Keys are matched exactly, including case, and any other key is ignored. A number sent as a
      // quoted string such as "12" still reads as 12 through getValueAsLong or getValueAsInt.
      instance.id = jsonParser.getValueAsLong();
    } else if ("imagePostUrl".equals(fieldName)) {
      instance.imagePostUrl = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsInt();
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsInt();
    }
  }
}
