/*
 * Reads and writes SceneParam as JSON for LoganSquare on top of Jackson's streaming parser and
 * generator. parse creates a SceneParam and walks the fields of one object. It passes each name to
 * parseField, with the parser sitting on that field's value; parseField sets one of four own
 * fields or hands the name to the BaseGetParam mapper. serialize writes the own fields first, then
 * lets that same parent mapper add its fields inside the same object.
 */
package com.ju.sysonline.scene.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class SceneParam$$JsonObjectMapper extends JsonMapper<SceneParam> {
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  public SceneParam parse(JsonParser jsonParser) throws IOException {
    SceneParam sceneParam = new SceneParam();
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
      parseField(sceneParam, fieldName, jsonParser);
      // After a scalar has been read this does nothing; an object or array value that parseField
      // did not consume is skipped up to its closing token, so the next nextToken lands on a field
      // name.
      jsonParser.skipChildren();
    }
    return sceneParam;
  }

  public void parseField(SceneParam sceneParam, String fieldName, JsonParser jsonParser) throws IOException {
    if ("orderBy".equals(fieldName)) {
      sceneParam.orderBy = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      // getValueAsInt returns 0 for a JSON null or a non-numeric string, so "productCode": null
      // turns the default 21 into 0, while "8" becomes 8.
      sceneParam.productCode = jsonParser.getValueAsInt();
    } else if ("sceneCode".equals(fieldName)) {
      sceneParam.sceneCode = jsonParser.getValueAsString(null);
    } else if ("sceneCodeFV".equals(fieldName)) {
      sceneParam.sceneCodeFV = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(sceneParam, fieldName, jsonParser);
    }
  }

  public void serialize(SceneParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.orderBy != null) {
      jsonGenerator.writeStringField("orderBy", object.orderBy);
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
