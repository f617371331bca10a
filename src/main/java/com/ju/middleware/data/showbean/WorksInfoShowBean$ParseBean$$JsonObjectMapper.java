/*
 * Converts WorksInfoShowBean.ParseBean to and from JSON, where the only field read or written is
 * invitedWorksInfo. That nested object is delegated to the WorksInfoShowBean mapper in both
 * directions. Any other field name is ignored by parseField and then skipped by the loop in parse.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WorksInfoShowBean$ParseBean$$JsonObjectMapper extends JsonMapper<WorksInfoShowBean.ParseBean> {
  /**
   * Shared across calls; handles the nested invitedWorksInfo object, including the inherited
   * fields it passes on to its own parent mapper.
   */
  private static final JsonMapper<WorksInfoShowBean> worksInfoShowBeanMapper = LoganSquare.mapperFor(WorksInfoShowBean.class);

  @Override
  public WorksInfoShowBean.ParseBean parse(JsonParser jsonParser) throws IOException {
    WorksInfoShowBean.ParseBean instance = new WorksInfoShowBean.ParseBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object is skipped and yields null instead of an empty instance.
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
  public void parseField(WorksInfoShowBean.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("invitedWorksInfo".equals(fieldName)) {
      // The parser already sits on the value's START_OBJECT, so the nested parse begins there
      // without advancing; a JSON null value gives a null field.
      instance.invitedWorksInfo = worksInfoShowBeanMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(WorksInfoShowBean.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.invitedWorksInfo != null) {
      jsonGenerator.writeFieldName("invitedWorksInfo");
      // true because, after a field name, the nested value needs its own braces.
      worksInfoShowBeanMapper.serialize(object.invitedWorksInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
