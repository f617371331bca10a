/*
 * Reads and writes SingleMovieKgParam as a JSON object, covering the three kugou strings plus the
 * page and pageSize ints here. Any other field goes to the BaseParam mapper. parse walks the
 * object and routes each field through parseField. serialize writes this class's fields and then
 * the base fields into a single object.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class SingleMovieKgParam$$JsonObjectMapper extends JsonMapper<SingleMovieKgParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public SingleMovieKgParam parse(JsonParser jsonParser) throws IOException {
    // The default constructor runs, so kugouPid starts at "200081" and page at 1, and a field
    // missing from the input keeps that default.
    SingleMovieKgParam instance = new SingleMovieKgParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field skips nested values left unread, keeping the loop on field
    // names.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * page and pageSize use getValueAsInt, so a non-numeric value becomes 0 and overwrites the
   * default page of 1.
   */
  @Override
  public void parseField(SingleMovieKgParam objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("kugouPid".equals(fieldName)) {
      objectInstance.kugouPid = jsonParser.getValueAsString(null);
    } else if ("kugouToken".equals(fieldName)) {
      objectInstance.kugouToken = jsonParser.getValueAsString(null);
    } else if ("kugouUserId".equals(fieldName)) {
      objectInstance.kugouUserId = jsonParser.getValueAsString(null);
    } else if ("page".equals(fieldName)) {
      objectInstance.page = jsonParser.getValueAsInt();
    } else if ("pageSize".equals(fieldName)) {
      objectInstance.pageSize = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(objectInstance, fieldName, jsonParser);
    }
  }

  /**
   * page and pageSize are always written. With defaults and no setters called, that is page 1 and
   * pageSize 0. Null strings are left out.
   */
  @Override
  public void serialize(SingleMovieKgParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.kugouPid != null) {
      jsonGenerator.writeStringField("kugouPid", object.kugouPid);
    }

    if (object.kugouToken != null) {
      jsonGenerator.writeStringField("kugouToken", object.kugouToken);
    }

    if (object.kugouUserId != null) {
      jsonGenerator.writeStringField("kugouUserId", object.kugouUserId);
    }

    jsonGenerator.writeNumberField("page", object.page);
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
