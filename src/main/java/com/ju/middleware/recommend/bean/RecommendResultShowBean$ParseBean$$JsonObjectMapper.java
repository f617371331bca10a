/*
 * Maps the inner ParseBean of RecommendResultShowBean to JSON and back, covering its column list
 * and its single RecommendationShowBean. Column elements and the nested bean are each handed to
 * their own cached LoganSquare mapper, so this mapper only walks the surrounding object and array
 * tokens. It writes the package-private fields directly, which works because it sits in the same
 * package.
 */
package com.ju.middleware.recommend.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.ColumnShowBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecommendResultShowBean$ParseBean$$JsonObjectMapper extends JsonMapper<RecommendResultShowBean.ParseBean> {
  private static final JsonMapper<ColumnShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ColumnShowBean.class);
  private static final JsonMapper<RecommendationShowBean> COM_JU_MIDDLEWARE_RECOMMEND_BEAN_RECOMMENDATIONSHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendationShowBean.class);

  @Override
  public RecommendResultShowBean.ParseBean parse(JsonParser jsonParser) throws IOException {
    RecommendResultShowBean.ParseBean instance = new RecommendResultShowBean.ParseBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value and dispatches it; the loop ends at the
    // object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendResultShowBean.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only these two names have branches; any other field is ignored here and then passed over by
    // skipChildren in parse.
    if ("columns".equals(fieldName)) {
      // An empty array gives an empty list, while a null or other non-array value sets columns to
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ColumnShowBean> collection1 = new ArrayList<ColumnShowBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.columns = collection1;
      } else {
        instance.columns = null;
      }
    } else if ("recommendationShowBean".equals(fieldName)) {
      // The RecommendationShowBean mapper returns null for a non-object value, so a JSON null here
      // clears the field.
      instance.recommendationShowBean = COM_JU_MIDDLEWARE_RECOMMEND_BEAN_RECOMMENDATIONSHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecommendResultShowBean.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ColumnShowBean> lslocalcolumns = object.columns;
    if (lslocalcolumns != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (ColumnShowBean element1 : lslocalcolumns) {
        // Null list entries are skipped when writing, so they do not survive a round trip.
        if (element1 != null) {
          COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // A null bean leaves the key out entirely rather than writing a JSON null.
    if (object.recommendationShowBean != null) {
      jsonGenerator.writeFieldName("recommendationShowBean");
      // Passing true makes the nested mapper open and close its own object under this key.
      COM_JU_MIDDLEWARE_RECOMMEND_BEAN_RECOMMENDATIONSHOWBEAN__JSONOBJECTMAPPER.serialize(object.recommendationShowBean, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
