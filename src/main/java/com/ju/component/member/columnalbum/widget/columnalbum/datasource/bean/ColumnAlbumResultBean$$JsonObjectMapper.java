package com.ju.component.member.columnalbum.widget.columnalbum.datasource.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.topic.entity.TopicInfo;

import java.io.IOException;

/**
 * DO NOT EDIT! GENERATED AUTOMATICALLY BY LoganSquare.
 */
public final class ColumnAlbumResultBean$$JsonObjectMapper extends JsonMapper<ColumnAlbumResultBean> {

	private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
	private static final JsonMapper<TopicInfo> TOPIC_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TopicInfo.class);

	@Override
	public ColumnAlbumResultBean parse(JsonParser jsonParser) throws IOException {
		ColumnAlbumResultBean instance = new ColumnAlbumResultBean();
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
	public void parseField(ColumnAlbumResultBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("metaInfo".equals(fieldName)) {
			instance.setMetaInfo(jsonParser.getValueAsString(null));
		} else if ("resultCode".equals(fieldName)) {
			instance.setResultCode(jsonParser.getValueAsInt());
		} else if ("topicInfo".equals(fieldName)) {
			instance.setTopicInfo(TOPIC_INFO__JSONOBJECTMAPPER.parse(jsonParser));
		} else {
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(ColumnAlbumResultBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getMetaInfo() != null) {
			jsonGenerator.writeStringField("metaInfo", object.getMetaInfo());
		}
		jsonGenerator.writeNumberField("resultCode", object.getResultCode());
		if (object.getTopicInfo() != null) {
			jsonGenerator.writeFieldName("topicInfo");
			TOPIC_INFO__JSONOBJECTMAPPER.serialize(object.getTopicInfo(), jsonGenerator, true);
		}
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
