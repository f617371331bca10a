package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ClickHomePageParam$$JsonObjectMapper extends JsonMapper<ClickHomePageParam> {
  private static final JsonMapper<NetBaseParam> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(NetBaseParam.class);

  @Override
  public ClickHomePageParam parse(JsonParser jsonParser) throws IOException {
    ClickHomePageParam instance = new ClickHomePageParam();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ClickHomePageParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityCode".equals(fieldName)) {
      instance.activityCode = jsonParser.getValueAsString(null);
    } else if ("activityInsCode".equals(fieldName)) {
      instance.activityInsCode = jsonParser.getValueAsString(null);
    } else if ("activityType".equals(fieldName)) {
      instance.activityType = jsonParser.getValueAsString(null);
    } else if ("vipLevel".equals(fieldName)) {
      instance.vipLevel = jsonParser.getValueAsString(null);
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ClickHomePageParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.activityCode != null) {
      jsonGenerator.writeStringField("activityCode", object.activityCode);
    }
    if (object.activityInsCode != null) {
      jsonGenerator.writeStringField("activityInsCode", object.activityInsCode);
    }
    if (object.activityType != null) {
      jsonGenerator.writeStringField("activityType", object.activityType);
    }
    if (object.vipLevel != null) {
      jsonGenerator.writeStringField("vipLevel", object.vipLevel);
    }
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
