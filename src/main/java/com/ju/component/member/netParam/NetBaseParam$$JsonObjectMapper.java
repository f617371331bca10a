/*
 * Converts NetBaseParam to and from JSON, handling only accessToken itself. Everything else goes
 * to the MemberBaseParam mapper, which in turn passes unknown names to BaseParam. Because parse
 * creates a concrete instance here, this is where inherited MemberBaseParam fields get filled when
 * reading. Output order is accessToken, then the member fields, then the base fields, all in one
 * object.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NetBaseParam$$JsonObjectMapper extends JsonMapper<NetBaseParam> {
  /**
   * The parent here is the MemberBaseParam mapper rather than BaseParam, which makes a three-level
   * chain.
   */
  private static final JsonMapper<MemberBaseParam> parentObjectMapper = LoganSquare.mapperFor(MemberBaseParam.class);

  @Override
  public NetBaseParam parse(JsonParser jsonParser) throws IOException {
    NetBaseParam instance = new NetBaseParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and null is returned.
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

  /**
   * accessToken is set through its setter, so any logic added to setAccessToken also runs during
   * parsing.
   */
  @Override
  public void parseField(NetBaseParam objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accessToken".equals(fieldName)) {
      objectInstance.setAccessToken(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(objectInstance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NetBaseParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // accessToken is omitted when null, for example on an instance built with the device-only
    // constructor.
    if (object.getAccessToken() != null) {
      jsonGenerator.writeStringField("accessToken", object.getAccessToken());
    }

    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
