/*
 * Maps EduSingleVipParam to and from JSON. parseField takes the page key itself and defers every
 * other key to the BaseParam mapper. serialize writes page when non-null before the base fields,
 * inside one object that it opens and closes only when writeStartAndEnd is true.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduSingleVipParam$$JsonObjectMapper extends JsonMapper<EduSingleVipParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public EduSingleVipParam parse(JsonParser jsonParser) throws IOException {
    // Built with the package-private constructor, so page stays null unless the JSON has a page
    // key.
    EduSingleVipParam instance = new EduSingleVipParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(EduSingleVipParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A page given as a number or boolean is stored as its text; a JSON null leaves page null, and
    // page is then not written back.
    if ("page".equals(fieldName)) {
      instance.page = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(EduSingleVipParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.page != null) {
      jsonGenerator.writeStringField("page", object.page);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
