/*
 * Converts DownloadPlayHistoryParam to and from JSON using LoganSquare over a Jackson streaming
 * parser and generator. parse walks one object's fields and passes each one to parseField.
 * parseField fills the request's own fields and hands any other name to the BaseParam mapper.
 * serialize writes the request's own fields, then lets the BaseParam mapper add its fields inside
 * the same object. Each entry of contents goes through the ContentsBean mapper held in a static
 * field, on read and on write.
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

public final class DownloadPlayHistoryParam$$JsonObjectMapper extends JsonMapper<DownloadPlayHistoryParam> {
  /**
   * Looked up once per class load, and used for the fields inherited from BaseParam in both
   * directions.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  private static final JsonMapper<DownloadPlayHistoryParam.ContentsBean> COM_JU_SYSMEMBER_FAVORITE_ENTITY_DOWNLOADPLAYHISTORYPARAM_CONTENTSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DownloadPlayHistoryParam.ContentsBean.class);

  public DownloadPlayHistoryParam parse(JsonParser jsonParser) throws IOException {
    DownloadPlayHistoryParam instance = new DownloadPlayHistoryParam();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed by
    // an outer mapper keeps its place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever parseField left unread, such as an unknown field whose value is an object,
      // so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DownloadPlayHistoryParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contents".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DownloadPlayHistoryParam.ContentsBean> collection0 = new ArrayList<DownloadPlayHistoryParam.ContentsBean>();
        // Each element is parsed by the ContentsBean mapper; an element that is not an object
        // comes back null and is still added, so the list can hold nulls.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DownloadPlayHistoryParam.ContentsBean item0 = COM_JU_SYSMEMBER_FAVORITE_ENTITY_DOWNLOADPLAYHISTORYPARAM_CONTENTSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          
          collection0.add(item0);
        }
        instance.contents = collection0;
      } else {
        // A JSON null or any value that is not an array leaves contents null.
        instance.contents = null;
      }
    } else if ("devSerial".equals(fieldName)) {
      // getValueAsString(null) gives the text of any scalar, so a number such as 20 becomes "20";
      // a JSON null gives null.
      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("filterBy".equals(fieldName)) {
      instance.filterBy = jsonParser.getValueAsString(null);
    } else if ("modelId".equals(fieldName)) {
      instance.modelId = jsonParser.getValueAsString(null);
    } else if ("orderBy".equals(fieldName)) {
      instance.orderBy = jsonParser.getValueAsString(null);
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsString(null);
    } else if ("programId".equals(fieldName)) {
      instance.programId = jsonParser.getValueAsString(null);
    } else if ("recordVersion".equals(fieldName)) {
      instance.recordVersion = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("startRow".equals(fieldName)) {
      instance.startRow = jsonParser.getValueAsString(null);
    } else if ("targetCustomerId".equals(fieldName)) {
      instance.targetCustomerId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(DownloadPlayHistoryParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DownloadPlayHistoryParam.ContentsBean> lcontents = object.contents;
    if (lcontents != null) {
      jsonGenerator.writeFieldName("contents");
      jsonGenerator.writeStartArray();
      
      for (DownloadPlayHistoryParam.ContentsBean element : lcontents) {
        // Null elements are not written, so a list parsed with nulls in it comes out shorter.
        if (element != null) {
          COM_JU_SYSMEMBER_FAVORITE_ENTITY_DOWNLOADPLAYHISTORYPARAM_CONTENTSBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    // Null fields are left out rather than written as JSON null, and an absent field parses back
    // to null.
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    
    if (object.filterBy != null) {
      jsonGenerator.writeStringField("filterBy", object.filterBy);
    }
    
    if (object.modelId != null) {
      jsonGenerator.writeStringField("modelId", object.modelId);
    }
    
    if (object.orderBy != null) {
      jsonGenerator.writeStringField("orderBy", object.orderBy);
    }
    
    if (object.pageSize != null) {
      jsonGenerator.writeStringField("pageSize", object.pageSize);
    }
    
    if (object.programId != null) {
      jsonGenerator.writeStringField("programId", object.programId);
    }
    
    if (object.recordVersion != null) {
      jsonGenerator.writeStringField("recordVersion", object.recordVersion);
    }
    
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    
    if (object.startRow != null) {
      jsonGenerator.writeStringField("startRow", object.startRow);
    }
    
    if (object.targetCustomerId != null) {
      jsonGenerator.writeStringField("targetCustomerId", object.targetCustomerId);
    }
    // Passing false makes the parent write its fields inside this object without opening or
    // closing one of its own, before the closing brace below.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
