/*
 * Reads and writes the wrapper object that carries a list of DataColumns under the key
 * relatedCourseColumns. parse loops over the keys, and parseField fills the list by handing each
 * array element to the shared DataColumns mapper. serialize writes the list back as a JSON array.
 */
package com.ju.sysonline.knowledgesegment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RelevantKnowledgePointsCourseResultResp$RelatedCourseColumnsDetail$$JsonObjectMapper extends JsonMapper<RelevantKnowledgePointsCourseResultResp.RelatedCourseColumnsDetail> {
  private static final JsonMapper<DataColumns> dataColumnsMapper = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public RelevantKnowledgePointsCourseResultResp.RelatedCourseColumnsDetail parse(JsonParser jsonParser) throws IOException {
    RelevantKnowledgePointsCourseResultResp.RelatedCourseColumnsDetail instance = new RelevantKnowledgePointsCourseResultResp.RelatedCourseColumnsDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips the value of any nested structure that was not read, which is how keys other
      // than relatedCourseColumns get dropped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RelevantKnowledgePointsCourseResultResp.RelatedCourseColumnsDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only this key is recognised. There is no parent mapper, so all other keys are ignored.
    if ("relatedCourseColumns".equals(fieldName)) {
      // A JSON null or a scalar here sets the list to null rather than an empty list, while []
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataColumns> collection1 = new ArrayList<DataColumns>();
        // Each nextToken moves onto the next element's first token, which the item mapper consumes
        // up to its end. The loop stops on the closing bracket, and whatever the item mapper
        // returns is appended as is.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataColumns item1;
          item1 = dataColumnsMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.relatedCourseColumns = collection1;
      } else {
        instance.relatedCourseColumns = null;
      }
    }
  }

  @Override
  public void serialize(RelevantKnowledgePointsCourseResultResp.RelatedCourseColumnsDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<DataColumns> lslist = object.relatedCourseColumns;
    // A null list leaves the key out entirely, while an empty list writes relatedCourseColumns as
    // [].
    if (lslist != null) {
      jsonGenerator.writeFieldName("relatedCourseColumns");
      jsonGenerator.writeStartArray();
      for (DataColumns lslistItem : lslist) {
        // Null elements are dropped, so a list of three with one null writes an array of two.
        if (lslistItem != null) {
          dataColumnsMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
