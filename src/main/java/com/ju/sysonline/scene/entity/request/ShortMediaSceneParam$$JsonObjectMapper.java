/*
 * Maps ShortMediaSceneParam to and from JSON with LoganSquare and Jackson streaming. parse starts
 * from a default-constructed object and lets parseField overwrite orderBy, productCode, sceneCode
 * and sceneCodeFV; any other name is passed to the BaseGetParam mapper. serialize writes the same
 * four fields, then the parent's fields, into one object.
 */
package com.ju.sysonline.scene.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class ShortMediaSceneParam$$JsonObjectMapper extends JsonMapper<ShortMediaSceneParam> {
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  public ShortMediaSceneParam parse(JsonParser jsonParser) throws IOException {
    // The package-private no-arg constructor presets sceneCode to SHORT_MEDIA_SCENE_PARAMS, so a
    // body without sceneCode still passes the sceneCode check in isValid, while "sceneCode": null
    // clears it.
    ShortMediaSceneParam shortMediaSceneParam = new ShortMediaSceneParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input whose first token is not START_OBJECT, such as an array or a literal null, is skipped
    // as a whole and gives null, never a partly filled object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(shortMediaSceneParam, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return shortMediaSceneParam;
  }

  public void parseField(ShortMediaSceneParam shortMediaSceneParam, String fieldName, JsonParser jsonParser) throws IOException {
    if ("orderBy".equals(fieldName)) {
      shortMediaSceneParam.orderBy = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      shortMediaSceneParam.productCode = jsonParser.getValueAsInt();
    } else if ("sceneCode".equals(fieldName)) {
      shortMediaSceneParam.sceneCode = jsonParser.getValueAsString(null);
    } else if ("sceneCodeFV".equals(fieldName)) {
      shortMediaSceneParam.sceneCodeFV = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(shortMediaSceneParam, fieldName, jsonParser);
    }
  }

  public void serialize(ShortMediaSceneParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.orderBy != null) {
      jsonGenerator.writeStringField("orderBy", object.orderBy);
    }
    // Written even when 0; only the string fields are dropped when null.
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
