/*
 * Maps the pageParamsFV object of the response to and from PageParamsFV, whose single member
 * travels under the key STATIC_PLAY_AUTH_CONFIG_FV. Reading and writing that member is delegated
 * to the StaticPlayAuthConfigFv mapper, so this class handles only the wrapping object. Keys other
 * than that one are read past and dropped.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayAuthConfigH5Resp$PageParamsFV$$JsonObjectMapper extends JsonMapper<PlayAuthConfigH5Resp.PageParamsFV> {
  private static final JsonMapper<PlayAuthConfigH5Resp.StaticPlayAuthConfigFv> STATIC_PLAY_AUTH_CONFIG_FV__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayAuthConfigH5Resp.StaticPlayAuthConfigFv.class);

  @Override
  public PlayAuthConfigH5Resp.PageParamsFV parse(JsonParser jsonParser) throws IOException {
    PlayAuthConfigH5Resp.PageParamsFV instance = new PlayAuthConfigH5Resp.PageParamsFV();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, returns null, and the parent mapper stores that as
    // a null pageParamsFV.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested parse the parser sits on the nested END_OBJECT, where this call does
      // nothing; it only matters for unknown keys holding objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayAuthConfigH5Resp.PageParamsFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key is upper case with underscores and differs from the Java field name, so both
    // sides must change together.
    if ("STATIC_PLAY_AUTH_CONFIG_FV".equals(fieldName)) {
      instance.staticPlayAuthConfigFv = STATIC_PLAY_AUTH_CONFIG_FV__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(PlayAuthConfigH5Resp.PageParamsFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null member is omitted, so with writeStartAndEnd true the output is just {}.
    if (object.staticPlayAuthConfigFv != null) {
      jsonGenerator.writeFieldName("STATIC_PLAY_AUTH_CONFIG_FV");
      STATIC_PLAY_AUTH_CONFIG_FV__JSONOBJECTMAPPER.serialize(object.staticPlayAuthConfigFv, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
