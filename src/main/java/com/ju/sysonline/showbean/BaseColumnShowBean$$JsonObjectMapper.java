/*
 * Reads and writes a BaseColumnShowBean as a JSON object whose one recognised key, "coreData",
 * holds a DataColumns handled by LoganSquare's mapper for that type. parse walks the object's keys
 * and passes each to parseField, which fills only coreData. serialize writes coreData back under
 * the same key, giving the shape {"coreData": {...}}.
 */
package com.ju.sysonline.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;

public final class BaseColumnShowBean$$JsonObjectMapper extends JsonMapper<BaseColumnShowBean> {

  /**
   * Looked up once when the class loads and shared by parse and serialize for the nested coreData
   * object.
   */
  private static final JsonMapper<DataColumns> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public BaseColumnShowBean parse(JsonParser jsonParser) throws IOException {
    // Built with the no-arg constructor, so if the input has no coreData key the bean keeps its
    // default empty DataColumns.
    BaseColumnShowBean instance = new BaseColumnShowBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a bare value, is skipped whole and yields
    // null rather than an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested object read by parseField this does nothing, since the parser sits on its
      // END_OBJECT; for an unknown key holding an object or array it skips to the matching end, so
      // the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseColumnShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coreData".equals(fieldName)) {
      instance.coreData = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BaseColumnShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null coreData is left out rather than written as JSON null; with writeStartAndEnd false
    // the caller owns the enclosing braces.
    if (object.getCoreData() != null) {
      jsonGenerator.writeFieldName("coreData");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.serialize(object.getCoreData(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
