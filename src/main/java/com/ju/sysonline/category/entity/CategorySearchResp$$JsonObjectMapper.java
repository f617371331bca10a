/*
 * Converts CategorySearchResp to and from JSON through Jackson's streaming parser and generator.
 * parse walks the top-level object and hands each key and value to parseField, which fills the
 * matching public field. Nested values go to the CategoryInfo and ErrorInfo mappers, looked up
 * once through LoganSquare. serialize writes the same three keys back and leaves out any that are
 * null.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.IOException;

public final class CategorySearchResp$$JsonObjectMapper extends JsonMapper<CategorySearchResp> {
  private static final JsonMapper<CategorySearchResp.CategoryInfo> COM_JU_SYSONLINE_CATEGORY_ENTITY_CATEGORYSEARCHRESP_CATEGORYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CategorySearchResp.CategoryInfo.class);
  private static final JsonMapper<ErrorInfo> COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorInfo.class);

  @Override
  public CategorySearchResp parse(JsonParser jsonParser) throws IOException {
    CategorySearchResp instance = new CategorySearchResp();
    // A fresh parser has no current token yet, so it is advanced once; a caller that already put
    // the parser on the opening brace skips this step.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object start, such as a JSON null, yields null, and skipChildren
    // passes over an array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass sits on a field name and steps to its value for parseField; skipChildren then
    // jumps past an object or array that was left unread, as for an unknown key, and does nothing
    // after a nested mapper has already consumed its object.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CategorySearchResp instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // Keys other than these three are ignored, and a JSON null under resultCode leaves it null.
    if ("categoryInfo".equals(fieldName)) {
      instance.categoryInfo = COM_JU_SYSONLINE_CATEGORY_ENTITY_CATEGORYSEARCHRESP_CATEGORYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("error".equals(fieldName)) {
      instance.error = COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CategorySearchResp object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.categoryInfo != null) {
      jsonGenerator.writeFieldName("categoryInfo");
      COM_JU_SYSONLINE_CATEGORY_ENTITY_CATEGORYSEARCHRESP_CATEGORYINFO__JSONOBJECTMAPPER.serialize(object.categoryInfo, jsonGenerator, true);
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
