/*
 * Serialises StaticSceneParam to JSON and back with LoganSquare over Jackson's streaming parser
 * and generator. parse loops over the fields of one object and gives each to parseField, which
 * fills md5, productCode, sceneCode or sceneCodeFV or defers to the BaseGetParam mapper. serialize
 * writes those four fields, then the parent's fields, into the same object.
 */
package com.ju.sysonline.scene.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class StaticSceneParam$$JsonObjectMapper extends JsonMapper<StaticSceneParam> {
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  public StaticSceneParam parse(JsonParser jsonParser) throws IOException {
    // This constructor already stamps the current time in seconds, sets every string to "" and
    // sets productCode to 8, so any field missing from the JSON keeps those values.
    StaticSceneParam staticSceneParam = new StaticSceneParam();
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
      parseField(staticSceneParam, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return staticSceneParam;
  }

  public void parseField(StaticSceneParam staticSceneParam, String fieldName, JsonParser jsonParser) throws IOException {
    if ("md5".equals(fieldName)) {
      staticSceneParam.md5 = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      staticSceneParam.productCode = jsonParser.getValueAsInt();
    } else if ("sceneCode".equals(fieldName)) {
      staticSceneParam.sceneCode = jsonParser.getValueAsString(null);
    } else if ("sceneCodeFV".equals(fieldName)) {
      staticSceneParam.sceneCodeFV = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(staticSceneParam, fieldName, jsonParser);
    }
  }

  public void serialize(StaticSceneParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The constructor sets md5, sceneCode and sceneCodeFV to "" rather than null, so a default
    // object still writes all three, e.g. "md5":"". Only a JSON null, read back through
    // getValueAsString(null), makes them drop out.
    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }
    jsonGenerator.writeNumberField("productCode", object.productCode);
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.sceneCodeFV != null) {
      jsonGenerator.writeStringField("sceneCodeFV", object.sceneCodeFV);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
