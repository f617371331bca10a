/*
 * LoganSquare JSON mapper for ActorDetailShowBean that has no fields of its own. It walks the
 * object's tokens and hands every field to a mapper built for the ResponseBase parent type. It
 * serializes by letting that parent mapper write the body. parse returns null when the current
 * token is not the start of an object.
 */
package com.ju.middleware.ui.player.entity.middle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.middleware.ui.player.entity.connect.ActorDetailResultBean;

import java.io.IOException;

public final class ActorDetailShowBean$$JsonObjectMapper extends JsonMapper<ActorDetailShowBean> {
  private JsonMapper<ResponseBase<ActorDetailResultBean, ActorDetailShowBean.ParseBean>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ResponseBase<ActorDetailResultBean, ActorDetailShowBean.ParseBean>>() {});

  public ActorDetailShowBean parse(JsonParser jsonParser) throws IOException {
    ActorDetailShowBean instance = new ActorDetailShowBean();
    // A fresh parser has no current token yet, so it is moved forward once to reach the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value and delegates. skipChildren then skips any
    // nested value the delegate left unread before the next name is read.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ActorDetailShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  public void serialize(ActorDetailShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passes false because this method has already written the enclosing braces when asked to, so
    // the parent adds only its fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
