/*
 * LoganSquare mapper that reads and writes SingleMovieParam as JSON. It handles liveFilterType,
 * pageCode and sceneCode itself and passes every other field, in both directions, to the BaseParam
 * mapper.
 */
package com.ju.component.member.singlepage.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class SingleMovieParam$$JsonObjectMapper extends JsonMapper<SingleMovieParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public SingleMovieParam parse(JsonParser jsonParser) throws IOException {
    SingleMovieParam instance = new SingleMovieParam();
    // A fresh parser is first advanced to its first token; any value that is not an object is
    // skipped and gives null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren passes over any object or array value that parseField did not consume, so the
      // loop lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SingleMovieParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("liveFilterType".equals(fieldName)) {
      // getValueAsInt gives 0 for values it cannot convert, and getValueAsString(null) gives null
      // for JSON null or structured values.
      instance.liveFilterType = jsonParser.getValueAsInt();
    } else if ("pageCode".equals(fieldName)) {
      instance.pageCode = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SingleMovieParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // liveFilterType is always written, 0 included, while null strings are dropped: liveFilterType
    // 1, pageCode null and sceneCode "a" give liveFilterType and sceneCode, then the BaseParam
    // fields.
    jsonGenerator.writeNumberField("liveFilterType", object.liveFilterType);
    if (object.pageCode != null) {
      jsonGenerator.writeStringField("pageCode", object.pageCode);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    // Passing false keeps the parent's fields inside this same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
