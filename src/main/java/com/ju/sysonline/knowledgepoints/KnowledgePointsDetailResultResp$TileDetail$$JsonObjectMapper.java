/*
 * Converts TileDetail to and from JSON. parse loops over the object's fields, and parseField fills
 * basicInfo through the BasicInfoBean mapper and builds three lists by reading arrays element by
 * element through the DataColumns and KnowledgePointsVideosInfo mappers. serialize writes the same
 * four fields back, leaving out null fields and null list elements. There is no parent mapper
 * here, so parseField assigns nothing for unknown field names, and the skipChildren call in parse
 * steps over their values.
 */
package com.ju.sysonline.knowledgepoints;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.KnowledgePointsVideosInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KnowledgePointsDetailResultResp$TileDetail$$JsonObjectMapper extends JsonMapper<KnowledgePointsDetailResultResp.TileDetail> {
  private static final JsonMapper<KnowledgePointsDetailResultResp.TileDetail.BasicInfoBean> COM_JU_SYSONLINE_KNOWLEDGEPOINTS_KNOWLEDGEPOINTSDETAILRESULTRESP_TILEDETAIL_BASICINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(KnowledgePointsDetailResultResp.TileDetail.BasicInfoBean.class);
  private static final JsonMapper<KnowledgePointsVideosInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_KNOWLEDGEPOINTSVIDEOSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KnowledgePointsVideosInfo.class);
  private static final JsonMapper<DataColumns> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public KnowledgePointsDetailResultResp.TileDetail parse(JsonParser jsonParser) throws IOException {
    KnowledgePointsDetailResultResp.TileDetail instance = new KnowledgePointsDetailResultResp.TileDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value for a tile detail yields null.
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
  public void parseField(KnowledgePointsDetailResultResp.TileDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    // basicInfo becomes null if its value is not an object, because the nested parse returns null
    // in that case.
    if ("basicInfo".equals(fieldName)) {
      instance.basicInfo = COM_JU_SYSONLINE_KNOWLEDGEPOINTS_KNOWLEDGEPOINTSDETAILRESULTRESP_TILEDETAIL_BASICINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("relatedCourseColumns".equals(fieldName)) {
      // Only a real array builds a list, so "relatedCourseColumns": [] gives an empty ArrayList,
      // while null or a scalar gives a null list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataColumns> collection1 = new ArrayList<DataColumns>();
        // Each element is parsed where it stands, and the nested mapper ends on that element's
        // closing token, so the next nextToken reaches the following element or the END_ARRAY. A
        // non-object element such as null is added to the list as null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataColumns value1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.relatedCourseColumns = collection1;
      } else {
        instance.relatedCourseColumns = null;
      }
    } else if ("relatedKnowledgeColumns".equals(fieldName)) {
      // Same array rule as relatedCourseColumns, with the same DataColumns mapper; the two lists
      // differ only in which JSON key fills them.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataColumns> collection1 = new ArrayList<DataColumns>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataColumns value1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.relatedKnowledgeColumns = collection1;
      } else {
        instance.relatedKnowledgeColumns = null;
      }
    } else if ("videos".equals(fieldName)) {
      // Video entries go through the KnowledgePointsVideosInfo mapper, and a non-array value again
      // leaves videos null, not empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KnowledgePointsVideosInfo> collection1 = new ArrayList<KnowledgePointsVideosInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          KnowledgePointsVideosInfo value1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_KNOWLEDGEPOINTSVIDEOSINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.videos = collection1;
      } else {
        instance.videos = null;
      }
    }
  }

  @Override
  public void serialize(KnowledgePointsDetailResultResp.TileDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every field is written only when non-null, so null and absent fields read back the same way.
    if (object.basicInfo != null) {
      jsonGenerator.writeFieldName("basicInfo");
      COM_JU_SYSONLINE_KNOWLEDGEPOINTS_KNOWLEDGEPOINTSDETAILRESULTRESP_TILEDETAIL_BASICINFOBEAN__JSONOBJECTMAPPER.serialize(object.basicInfo, jsonGenerator, true);
    }
    // The list field is read once into a local and then used for both the null check and the loop.
    List<DataColumns> lslocalrelatedCourseColumns = object.relatedCourseColumns;
    if (lslocalrelatedCourseColumns != null) {
      jsonGenerator.writeFieldName("relatedCourseColumns");
      jsonGenerator.writeStartArray();
      for (DataColumns element : lslocalrelatedCourseColumns) {
        // Null elements are dropped rather than written as JSON null. For example, [a, null, b] is
        // written with two entries and parses back as a two-element list, so positions after a
        // null shift down by one.
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<DataColumns> lslocalrelatedKnowledgeColumns = object.relatedKnowledgeColumns;
    if (lslocalrelatedKnowledgeColumns != null) {
      jsonGenerator.writeFieldName("relatedKnowledgeColumns");
      jsonGenerator.writeStartArray();
      for (DataColumns element : lslocalrelatedKnowledgeColumns) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<KnowledgePointsVideosInfo> lslocalvideos = object.videos;
    if (lslocalvideos != null) {
      jsonGenerator.writeFieldName("videos");
      jsonGenerator.writeStartArray();
      for (KnowledgePointsVideosInfo element : lslocalvideos) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_KNOWLEDGEPOINTSVIDEOSINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The closing brace is written only when this call wrote the opening one.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
