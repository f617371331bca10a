/*
 * Reads and writes ExpDetailsListReply with LoganSquare over Jackson's streaming parser. Only the
 * data array is handled here: every other field is delegated to the BaseJsonReply mapper, and each
 * array element goes to the ExpDetails mapper. The parser must be positioned before or on the
 * start token of the object.
 */
package com.ju.component.member.myexperience.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.member.entity.BaseJsonReply;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ExpDetailsListReply$$JsonObjectMapper extends JsonMapper<ExpDetailsListReply> {
  private static final JsonMapper<BaseJsonReply> parentObjectMapper = LoganSquare.mapperFor(BaseJsonReply.class);
  private static final JsonMapper<ExpDetailsListReply.ExpDetails> COM_JU_COMPONENT_MEMBER_MYEXPERIENCE_ENTITY_EXPDETAILSLISTREPLY_EXPDETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ExpDetailsListReply.ExpDetails.class);

  @Override
  public ExpDetailsListReply parse(JsonParser jsonParser) throws IOException {
    ExpDetailsListReply instance = new ExpDetailsListReply();
    // A fresh parser has no current token yet, so it is advanced once; anything other than an
    // object start is skipped and yields null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value and lets parseField consume it.
    // skipChildren then skips any object or array that parseField left unread, so unknown nested
    // values do not break the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExpDetailsListReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ExpDetailsListReply.ExpDetails> list = new ArrayList<ExpDetailsListReply.ExpDetails>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object parses to null and is still added, so the list can
          // contain null entries.
          ExpDetailsListReply.ExpDetails item = COM_JU_COMPONENT_MEMBER_MYEXPERIENCE_ENTITY_EXPDETAILSLISTREPLY_EXPDETAILS__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.data = list;
      } else {
        // A JSON null, or any value that is not an array, leaves data null instead of failing.
        instance.data = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ExpDetailsListReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ExpDetailsListReply.ExpDetails> data = object.data;
    if (data != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();

      for (ExpDetailsListReply.ExpDetails details : data) {
        // Null elements are dropped on write, so a list read with nulls comes out shorter.
        if (details != null) {
          COM_JU_COMPONENT_MEMBER_MYEXPERIENCE_ENTITY_EXPDETAILSLISTREPLY_EXPDETAILS__JSONOBJECTMAPPER.serialize(details, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Base fields are written into the same object; false stops the parent mapper from opening or
    // closing an object of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
