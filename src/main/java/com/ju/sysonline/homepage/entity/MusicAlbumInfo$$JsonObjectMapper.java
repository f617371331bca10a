/*
 * Converts MusicAlbumInfo to and from JSON objects with a Jackson streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse moves the parser onto the opening brace, then
 * walks each name/value pair and hands the value token to parseField. parseField sets one property
 * through its setter when the key matches exactly, and ignores any other key. serialize writes all
 * thirteen properties, leaving out string properties that are null but always writing the four int
 * counts. When parsing, absent keys leave strings null and ints 0.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MusicAlbumInfo$$JsonObjectMapper extends JsonMapper<MusicAlbumInfo> {
  @Override
  public MusicAlbumInfo parse(JsonParser jsonParser) throws IOException {
    MusicAlbumInfo instance = new MusicAlbumInfo();
    // A fresh parser has not read any token yet, so it advances once to reach the first one. A
    // parser already positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, an array or a scalar, yields null.
    // skipChildren consumes a whole array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, and the next nextToken call moves onto that field's value
    // before dispatch.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this jumps past it,
      // so the next nextToken lands on the following field name or on the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MusicAlbumInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched case-sensitively. An unknown key falls through every branch, and parse then
    // discards its value.
    if ("albumImg".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null or a non-scalar value. A number is
      // turned into text, so 12 becomes "12".
      instance.setAlbumImg(jsonParser.getValueAsString(null));
    } else if ("company".equals(fieldName)) {
      instance.setCompany(jsonParser.getValueAsString(null));
    } else if ("description".equals(fieldName)) {
      instance.setDescription(jsonParser.getValueAsString(null));
    } else if ("hot".equals(fieldName)) {
      // getValueAsInt coerces a numeric string such as "15" to 15, and yields 0 for a JSON null or
      // for text that is not a number.
      instance.setHot(jsonParser.getValueAsInt());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("online".equals(fieldName)) {
      instance.setOnline(jsonParser.getValueAsInt());
    } else if ("playCount".equals(fieldName)) {
      instance.setPlayCount(jsonParser.getValueAsInt());
    } else if ("publishTime".equals(fieldName)) {
      instance.setPublishTime(jsonParser.getValueAsString(null));
    } else if ("singerId".equals(fieldName)) {
      instance.setSingerId(jsonParser.getValueAsString(null));
    } else if ("singerName".equals(fieldName)) {
      instance.setSingerName(jsonParser.getValueAsString(null));
    } else if ("srcId".equals(fieldName)) {
      instance.setSrcId(jsonParser.getValueAsString(null));
    } else if ("total".equals(fieldName)) {
      instance.setTotal(jsonParser.getValueAsInt());
    } else if ("venderId".equals(fieldName)) {
      instance.setVenderId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(MusicAlbumInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets an enclosing serializer write these fields into an object it has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getAlbumImg() != null) {
      jsonGenerator.writeStringField("albumImg", object.getAlbumImg());
    }
    if (object.getCompany() != null) {
      jsonGenerator.writeStringField("company", object.getCompany());
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    // Int properties are written unconditionally, so an unset count appears as 0 rather than being
    // left out.
    jsonGenerator.writeNumberField("hot", object.getHot());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    jsonGenerator.writeNumberField("online", object.getOnline());
    jsonGenerator.writeNumberField("playCount", object.getPlayCount());
    if (object.getPublishTime() != null) {
      jsonGenerator.writeStringField("publishTime", object.getPublishTime());
    }
    if (object.getSingerId() != null) {
      jsonGenerator.writeStringField("singerId", object.getSingerId());
    }
    if (object.getSingerName() != null) {
      jsonGenerator.writeStringField("singerName", object.getSingerName());
    }
    if (object.getSrcId() != null) {
      jsonGenerator.writeStringField("srcId", object.getSrcId());
    }
    jsonGenerator.writeNumberField("total", object.getTotal());
    if (object.getVenderId() != null) {
      jsonGenerator.writeStringField("venderId", object.getVenderId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
