/*
 * Converts CategorySearchV2Resp to and from JSON with Jackson's streaming API. parse expects an
 * object and reads each key through parseField. That sends categoryInfo and error to the mappers
 * for CategorySearchV2Resp.CategoryInfo and ErrorInfo, and reads resultCode directly as text.
 * serialize mirrors this and writes each of the three keys only when its field is non-null.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.IOException;

public final class CategorySearchV2Resp$$JsonObjectMapper extends JsonMapper<CategorySearchV2Resp> {
  private static final JsonMapper<CategorySearchV2Resp.CategoryInfo> COM_JU_SYSONLINE_CATEGORY_ENTITY_CATEGORYSEARCHV2RESP_CATEGORYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CategorySearchV2Resp.CategoryInfo.class);
  private static final JsonMapper<ErrorInfo> COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorInfo.class);

  @Override
  public CategorySearchV2Resp parse(JsonParser jsonParser) throws IOException {
    CategorySearchV2Resp instance = new CategorySearchV2Resp();
    // This step matters when the parser comes fresh from the input; for a nested value it already
    // sits on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level JSON null or a scalar yields null instead of an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A nested mapper's parse ends on its closing brace, so this is then a no-op; for an unknown
      // key holding an object or array it skips the whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CategorySearchV2Resp instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("categoryInfo".equals(fieldName)) {
      instance.categoryInfo = COM_JU_SYSONLINE_CATEGORY_ENTITY_CATEGORYSEARCHV2RESP_CATEGORYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("error".equals(fieldName)) {
      instance.error = COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // A numeric code such as 200 comes back as the string "200", and a JSON null leaves
      // resultCode null.
      instance.resultCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CategorySearchV2Resp object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.categoryInfo != null) {
      jsonGenerator.writeFieldName("categoryInfo");
      COM_JU_SYSONLINE_CATEGORY_ENTITY_CATEGORYSEARCHV2RESP_CATEGORYINFO__JSONOBJECTMAPPER.serialize(object.categoryInfo, jsonGenerator, true);
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    if (object.resultCode != null) {
      jsonGenerator.writeStringField("resultCode", object.resultCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
