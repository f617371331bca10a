/*
 * Maps a SingHeartParam to and from a JSON object with the three string keys "poster", "subTitle"
 * and "title". parse creates an empty instance, confirms that an object starts at the parser's
 * position, and routes each key to parseField until the closing brace. serialize mirrors this,
 * writing each key in that order and leaving out any key whose value is null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$SingHeartParam$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.SingHeartParam> {
  @Override
  public KidsParamsResponse.PageParams.SingHeartParam parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.SingHeartParam instance = new KidsParamsResponse.PageParams.SingHeartParam();
    // A parser that has not been advanced yet reports no current token, so it is stepped once
    // before the check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null. skipChildren makes sure an array is consumed whole, so the
    // caller can continue with the next token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The value is already current when parseField runs. The skipChildren that follows passes over
    // a nested object or array, and does nothing for a scalar.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.SingHeartParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively, so "Title" is ignored. A scalar of another
    // type is kept as its text, so true becomes "true", while an object or array gives null.
    if ("poster".equals(fieldName)) {
      instance.poster = jsonParser.getValueAsString(null);
    } else if ("subTitle".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.SingHeartParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // A false flag writes only the fields, so they can be merged into an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only non-null strings are written, so an unset property produces no key at all rather than a
    // JSON null.
    if (object.poster != null) {
      jsonGenerator.writeStringField("poster", object.poster);
    }
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("subTitle", object.subTitle);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
