/*
 * Reads and writes the KnowledgeSegmentDetail payload as JSON. parse steps through the object's
 * keys and calls parseField for each one. parseField sets scalar fields straight from the parser
 * and hands itemDetail and each knowledgePoints element to the DataTile and KnowledgePointsBean
 * mappers. It has no parent mapper, so unknown keys are ignored and their values skipped.
 * serialize writes the same keys back, always writing the three numeric fields and leaving out
 * null references.
 */
package com.ju.sysonline.knowledgesegment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KnowledgeSegmentDetailResultResp$KnowledgeSegmentDetail$$JsonObjectMapper extends JsonMapper<KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail> {

  /**
   * Nested mappers are looked up once and shared by every parse and serialize call on this class.
   */
  private static final JsonMapper<KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail.KnowledgePointsBean> KNOWLEDGESEGMENTDETAILRESULTRESPKNOWLEDGESEGMENTDETAILKNOWLEDGEPOINTSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail.KnowledgePointsBean.class);
  private static final JsonMapper<DataTile> DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail parse(JsonParser jsonParser) throws IOException {
    KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail instance = new KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null detail ends here with a null result, so the owning response's data stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("answerCorrectRate".equals(fieldName)) {
      // getValueAsInt converts the value to int, so a string "85" becomes 85. A JSON null or
      // non-numeric text gives 0, and a missing key leaves the default 0.
      instance.answerCorrectRate = jsonParser.getValueAsInt();
    } else if ("answerState".equals(fieldName)) {
      instance.answerState = jsonParser.getValueAsInt();
    } else if ("firstKnowledgePointPostPic".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects and arrays. It returns the text
      // of other scalars, so a number 7 is stored as "7".
      instance.firstKnowledgePointPostPic = jsonParser.getValueAsString(null);
    } else if ("gradeId".equals(fieldName)) {
      instance.gradeId = jsonParser.getValueAsString(null);
    } else if ("itemDetail".equals(fieldName)) {
      instance.itemDetail = DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("knowledgeModuleId".equals(fieldName)) {
      instance.knowledgeModuleId = jsonParser.getValueAsString(null);
    } else if ("knowledgeModuleTitle".equals(fieldName)) {
      instance.knowledgeModuleTitle = jsonParser.getValueAsString(null);
    } else if ("knowledgePoints".equals(fieldName)) {
      // Only a JSON array builds a list; [] gives an empty list. JSON null or any other value sets
      // knowledgePoints to null, so callers must handle both null and empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail.KnowledgePointsBean> collection1 = new ArrayList<KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail.KnowledgePointsBean>();

        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each nextToken lands on the first token of an element. A non-object element makes the
          // nested parse return null, and that null is still added, so [ {..}, null ] yields two
          // entries, the second null.
          KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail.KnowledgePointsBean item1 = KNOWLEDGESEGMENTDETAILRESULTRESPKNOWLEDGESEGMENTDETAILKNOWLEDGEPOINTSBEAN__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.knowledgePoints = collection1;
      } else {
        instance.knowledgePoints = null;
      }
    } else if ("nextNodeId".equals(fieldName)) {
      // Same conversion as the int fields: text digits are converted, and anything unconvertible
      // or absent leaves 0.
      instance.nextNodeId = jsonParser.getValueAsLong();
    } else if ("nextNodeTitle".equals(fieldName)) {
      instance.nextNodeTitle = jsonParser.getValueAsString(null);
    } else if ("subjectId".equals(fieldName)) {
      instance.subjectId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields have no null state, so these are always written, as 0 when never set.
    jsonGenerator.writeNumberField("answerCorrectRate", object.answerCorrectRate);
    jsonGenerator.writeNumberField("answerState", object.answerState);
    if (object.firstKnowledgePointPostPic != null) {
      jsonGenerator.writeStringField("firstKnowledgePointPostPic", object.firstKnowledgePointPostPic);
    }
    if (object.gradeId != null) {
      jsonGenerator.writeStringField("gradeId", object.gradeId);
    }
    if (object.itemDetail != null) {
      jsonGenerator.writeFieldName("itemDetail");
      DATATILE__JSONOBJECTMAPPER.serialize(object.itemDetail, jsonGenerator, true);
    }
    if (object.knowledgeModuleId != null) {
      jsonGenerator.writeStringField("knowledgeModuleId", object.knowledgeModuleId);
    }
    if (object.knowledgeModuleTitle != null) {
      jsonGenerator.writeStringField("knowledgeModuleTitle", object.knowledgeModuleTitle);
    }

    List<KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail.KnowledgePointsBean> lista = object.knowledgePoints;
    if (lista != null) {
      jsonGenerator.writeFieldName("knowledgePoints");
      jsonGenerator.writeStartArray();

      for (KnowledgeSegmentDetailResultResp.KnowledgeSegmentDetail.KnowledgePointsBean item1 : lista) {
        // Null entries are dropped on output, so a list [a, null] is written as a one-element
        // array and does not round-trip unchanged.
        if (item1 != null) {
          KNOWLEDGESEGMENTDETAILRESULTRESPKNOWLEDGESEGMENTDETAILKNOWLEDGEPOINTSBEAN__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // Written unconditionally like the other primitives, so an unset nextNodeId appears as 0.
    jsonGenerator.writeNumberField("nextNodeId", object.nextNodeId);
    if (object.nextNodeTitle != null) {
      jsonGenerator.writeStringField("nextNodeTitle", object.nextNodeTitle);
    }
    if (object.subjectId != null) {
      jsonGenerator.writeStringField("subjectId", object.subjectId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
