/*
 * Converts DeleteAllAppointParam to and from JSON. Its own key is contents, a list whose elements
 * go through the AppointContent mapper. On parse, every other key is passed to the BaseParam
 * mapper. On serialize, the BaseParam mapper writes its fields after contents inside the same
 * object. Inherited fields therefore sit at the same level as contents rather than in a nested
 * object.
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

public final class DeleteAllAppointParam$$JsonObjectMapper extends JsonMapper<DeleteAllAppointParam> {
  /**
   * Both helper mappers are resolved once when this class is initialised and shared by all calls.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  private static final JsonMapper<AppointContent> COM_JU_SYSMEMBER_FAVORITE_ENTITY_APPOINTCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppointContent.class);

  @Override
  public DeleteAllAppointParam parse(JsonParser jsonParser) throws IOException {
    DeleteAllAppointParam instance = new DeleteAllAppointParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input is skipped whole and produces null instead of an instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any object or array value that parseField left unread, so the next token is a
      // field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeleteAllAppointParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contents".equals(fieldName)) {
      // Only an array fills contents; any other value sets it to null. A non-object element parses
      // to null, so [{"productCode":"p"}, 1] gives a list of two with a null second entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppointContent> collection167 = new ArrayList<AppointContent>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection167 .add(COM_JU_SYSMEMBER_FAVORITE_ENTITY_APPOINTCONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.contents = collection167;
      } else {
        instance.contents = null;
      }
    } else {
      // Every name except contents, known or not, is left to the BaseParam mapper to handle.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DeleteAllAppointParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AppointContent> lcontents = object.contents;
    if (lcontents != null) {
      jsonGenerator.writeFieldName("contents");
      jsonGenerator.writeStartArray();
      for (AppointContent element166 : lcontents) {
        // Null elements are not written, so a list of AppointContent and null serializes as a
        // one-element array.
        if (element166 != null) {
          COM_JU_SYSMEMBER_FAVORITE_ENTITY_APPOINTCONTENT__JSONOBJECTMAPPER.serialize(element166, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the BaseParam fields inside the braces opened above instead of starting
    // a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
