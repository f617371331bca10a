/*
 * Converts DeleteAllPlayHistoryParam to and from JSON. Its contents key holds a list of Content
 * read and written through the Content mapper. Every other key on parse is delegated to the
 * BaseParam mapper. serialize writes contents first and then the BaseParam fields into the same
 * object, all inside braces when writeStartAndEnd is true.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DeleteAllPlayHistoryParam$$JsonObjectMapper extends JsonMapper<DeleteAllPlayHistoryParam> {
  /**
   * Both mappers are fetched once when this class is initialised and reused for every call.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  private static final JsonMapper<Content> COM_JU_SYSMEMBER_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Content.class);

  @Override
  public DeleteAllPlayHistoryParam parse(JsonParser jsonParser) throws IOException {
    DeleteAllPlayHistoryParam instance = new DeleteAllPlayHistoryParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array that parseField did not consume, keeping the loop on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeleteAllPlayHistoryParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contents".equals(fieldName)) {
      // Only an array builds the list, and anything else leaves contents null. A scalar element
      // such as 7 is parsed to a null entry by the Content mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Content> collection150 = new ArrayList<Content>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection150 .add(COM_JU_SYSMEMBER_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.contents = collection150;
      } else {
        instance.contents = null;
      }
    } else {
      // Keys other than contents are handed to the BaseParam mapper, so inherited fields appear at
      // the top level.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DeleteAllPlayHistoryParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Content> lcontents = object.contents;
    if (lcontents != null) {
      jsonGenerator.writeFieldName("contents");
      jsonGenerator.writeStartArray();
      for (Content element149 : lcontents) {
        // Null list entries are omitted from the output array rather than written as JSON null.
        if (element149 != null) {
          COM_JU_SYSMEMBER_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER.serialize(element149, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // False tells the BaseParam mapper not to open or close braces, so its fields join this
    // object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
