/*
 * Maps BaseInfoParam to and from JSON by handing every field to the BaseParam mapper, since
 * BaseInfoParam declares no fields of its own. parse checks for an opening object and loops over
 * keys, parseField forwards each key to the parent, and serialize wraps the parent's fields in a
 * single object.
 */
package com.ju.sysmember.basecinfo.param;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class BaseInfoParam$$JsonObjectMapper extends JsonMapper<BaseInfoParam> {
  /**
   * Looked up once when the class loads and shared by all calls.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public BaseInfoParam parse(JsonParser jsonParser) throws IOException {
    BaseInfoParam instance = new BaseInfoParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A top-level value that is not an object, such as an array, is skipped whole and yields
      // null rather than an empty instance.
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
  public void parseField(BaseInfoParam instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(BaseInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passing false stops the parent from opening a second object, so with true the output is one
    // object holding only BaseParam's fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
