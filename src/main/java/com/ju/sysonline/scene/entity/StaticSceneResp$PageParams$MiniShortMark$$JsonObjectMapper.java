/*
 * Maps MiniShortMark to and from a JSON object holding four string members: two marks and their
 * two angle values. parse checks that the input starts an object, then feeds each member name and
 * value to parseField. parseField keeps only those four names and stores every value as a string.
 * serialize writes back just the fields that are non-null, in a fixed order.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$MiniShortMark$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.MiniShortMark> {

  @Override
  public StaticSceneResp.PageParams.MiniShortMark parse(JsonParser jsonParser) throws IOException {
    com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.MiniShortMark instance = new com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.MiniShortMark();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Returning null here rather than an empty instance lets a caller tell a JSON null or a
      // non-object value apart from an object with no members.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Members whose value is an object or array are skipped as a whole, so a structured angle
      // value cannot leave the parser inside it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParams.MiniShortMark instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("purchasedMark".equals(fieldName)) {
      instance.purchasedMark = jsonParser.getValueAsString(null);
    }
    else if ("purchasedMarkAngle".equals(fieldName)) {
      // The angle is kept as text: "purchasedMarkAngle": 45 is stored as "45", and a JSON null
      // leaves the field null.
      instance.purchasedMarkAngle = jsonParser.getValueAsString(null);
    }
    else if ("unpurchasedMark".equals(fieldName)) {
      instance.unpurchasedMark = jsonParser.getValueAsString(null);
    }
    else if ("unpurchasedMarkAngle".equals(fieldName)) {
      instance.unpurchasedMarkAngle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.MiniShortMark object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field writes no member, so parsing the output leaves that field null again and the
    // absence survives a round trip.
    if (object.purchasedMark != null) {
      jsonGenerator.writeStringField("purchasedMark", object.purchasedMark);
    }
    if (object.purchasedMarkAngle != null) {
      jsonGenerator.writeStringField("purchasedMarkAngle", object.purchasedMarkAngle);
    }
    if (object.unpurchasedMark != null) {
      jsonGenerator.writeStringField("unpurchasedMark", object.unpurchasedMark);
    }
    if (object.unpurchasedMarkAngle != null) {
      jsonGenerator.writeStringField("unpurchasedMarkAngle", object.unpurchasedMarkAngle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
