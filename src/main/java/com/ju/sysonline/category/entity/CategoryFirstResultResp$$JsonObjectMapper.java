/*
 * Converts CategoryFirstResultResp to and from JSON with LoganSquare over Jackson streaming. parse
 * reads the top-level object field by field. parseField hands the categoryInfo and error objects
 * to their own mappers, reads resultCode as text and silently drops any other field name.
 * serialize mirrors this, writing each non-null member under its name and letting the nested
 * mappers open and close their own objects.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.IOException;

public final class CategoryFirstResultResp$$JsonObjectMapper extends JsonMapper<CategoryFirstResultResp> {
  /**
   * Both nested mappers are resolved once at class load and reused for every parse and write.
   */
  private static final JsonMapper<CategoryFirstResultResp.CategoryInfo> COM_JU_SYSONLINE_CATEGORY_ENTITY_CATEGORYFIRSTRESULTRESP_CATEGORYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CategoryFirstResultResp.CategoryInfo.class);
  private static final JsonMapper<ErrorInfo> COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorInfo.class);

  @Override
  public CategoryFirstResultResp parse(JsonParser jsonParser) throws IOException {
    CategoryFirstResultResp instance = new CategoryFirstResultResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object, such as a JSON null or an array, makes parse return null
    // rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested mapper returns, the parser sits on that object's END_OBJECT and this call
      // does nothing; for an ignored field whose value is an object or array it skips the whole
      // value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CategoryFirstResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categoryInfo".equals(fieldName)) {
      // The nested mapper starts from the current START_OBJECT token; for a null or non-object
      // value it returns null, so categoryInfo becomes null.
      instance.categoryInfo = COM_JU_SYSONLINE_CATEGORY_ENTITY_CATEGORYFIRSTRESULTRESP_CATEGORYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("error".equals(fieldName)) {
      instance.error = COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsString(null) turns a numeric code such as 0 into the text "0"; a JSON null gives
      // null.
      instance.resultCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CategoryFirstResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.categoryInfo != null) {
      // The name is written first, so the nested mapper, called with true, emits a complete object
      // as this field's value.
      jsonGenerator.writeFieldName("categoryInfo");
      COM_JU_SYSONLINE_CATEGORY_ENTITY_CATEGORYFIRSTRESULTRESP_CATEGORYINFO__JSONOBJECTMAPPER.serialize(object.categoryInfo, jsonGenerator, true);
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
