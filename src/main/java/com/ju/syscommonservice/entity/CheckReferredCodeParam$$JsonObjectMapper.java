/*
 * Converts CheckReferredCodeParam to and from JSON with LoganSquare's Jackson streaming parser and
 * generator. parse walks one JSON object and hands each field to parseField. parseField fills the
 * three own fields and passes any other name to the BaseParam mapper, so the inherited fields are
 * read from the same object. serialize writes the own fields first, then has the BaseParam mapper
 * append its fields inside that same object.
 */
package com.ju.syscommonservice.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CheckReferredCodeParam$$JsonObjectMapper extends JsonMapper<CheckReferredCodeParam> {
  /**
   * Mapper for the superclass, looked up once and shared by all calls; it reads and writes the
   * fields that BaseParam declares.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public CheckReferredCodeParam parse(JsonParser jsonParser) throws IOException {
    CheckReferredCodeParam instance = new CheckReferredCodeParam();
    // A parser that has not been read yet has no current token, so it is advanced to the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array value that parseField did not consume, so unknown
      // nested values don't upset the loop; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckReferredCodeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityId".equals(fieldName)) {
      // activityId is a primitive long, so a JSON null or non-numeric value becomes 0.
      instance.activityId = jsonParser.getValueAsLong();
    } else if ("mobilePhone".equals(fieldName)) {
      instance.mobilePhone = jsonParser.getValueAsString(null);
    } else if ("referralCode".equals(fieldName)) {
      instance.referralCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckReferredCodeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, 0 included, because a primitive has no null state; the two strings are left
    // out when null.
    jsonGenerator.writeNumberField("activityId", object.activityId);
    if (object.mobilePhone != null) {
      jsonGenerator.writeStringField("mobilePhone", object.mobilePhone);
    }
    if (object.referralCode != null) {
      jsonGenerator.writeStringField("referralCode", object.referralCode);
    }
    // Passing false keeps the parent's fields inside this object instead of opening a second one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
