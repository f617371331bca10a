/*
 * Handles JSON for VrSceneParam via LoganSquare and Jackson streaming. parse requires an object,
 * fills a default instance field by field through parseField and defers other names to the
 * BaseGetParam mapper. serialize writes each own field that is not null, then calls the parent
 * mapper with writeStartAndEnd false so the parent's fields share the object.
 */
package com.ju.sysonline.scene.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class VrSceneParam$$JsonObjectMapper extends JsonMapper<VrSceneParam> {
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  public VrSceneParam parse(JsonParser jsonParser) throws IOException {
    // The no-arg constructor presets sceneCode and sceneCodeFV as comma-separated lists; a JSON
    // value replaces the whole string, and the lists are never merged.
    VrSceneParam vrSceneParam = new VrSceneParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, which parseField then reads as the current token.
      jsonParser.nextToken();
      parseField(vrSceneParam, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return vrSceneParam;
  }

  public void parseField(VrSceneParam vrSceneParam, String fieldName, JsonParser jsonParser) throws IOException {
    if ("orderBy".equals(fieldName)) {
      vrSceneParam.orderBy = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      // A JSON null leaves productCode null instead of 0, and a later serialize then omits it;
      // other tokens go through getValueAsInt, so "abc" gives 0.
      vrSceneParam.productCode = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() :  null;
    } else if ("sceneCode".equals(fieldName)) {
      vrSceneParam.sceneCode = jsonParser.getValueAsString(null);
    } else if ("sceneCodeFV".equals(fieldName)) {
      vrSceneParam.sceneCodeFV = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(vrSceneParam, fieldName, jsonParser);
    }
  }

  public void serialize(VrSceneParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.orderBy != null) {
      jsonGenerator.writeStringField("orderBy", object.orderBy);
    }
    if (object.productCode != null) {
      jsonGenerator.writeNumberField("productCode", object.productCode);
    }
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
