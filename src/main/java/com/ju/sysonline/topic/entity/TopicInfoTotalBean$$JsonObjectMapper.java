/*
 * Converts TopicInfoTotalBean to and from JSON the same way the TopicInfo mapper does. parse
 * checks for an object and feeds each key to parseField. Unmatched keys go to the
 * AlbumBaseResponse mapper, and serialize writes this class's keys before the parent's. The
 * topicInfos array is read and written element by element through the cached TopicInfo mapper, so
 * each entry gets the full TopicInfo handling, including its own parent keys.
 */
package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TopicInfoTotalBean$$JsonObjectMapper extends JsonMapper<TopicInfoTotalBean> {
	private static final JsonMapper<AlbumBaseResponse> parentObjectMapper = LoganSquare.mapperFor(AlbumBaseResponse.class);
	private static final JsonMapper<TopicInfo> COM_JU_SYSONLINE_TOPIC_ENTITY_TOPICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TopicInfo.class);

	public TopicInfoTotalBean parse(JsonParser jsonParser) throws IOException {
		TopicInfoTotalBean instance = new TopicInfoTotalBean();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// When the loop ends, the parser is on this object's END_OBJECT, so an enclosing parser
		// can continue from there.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	public void parseField(TopicInfoTotalBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("meta".equals(fieldName)) {
			instance.setMeta(jsonParser.getValueAsString(null));
		} else if ("productCode".equals(fieldName)) {
			instance.setProductCode(jsonParser.getValueAsString(null));
		} else if ("standardPoster".equals(fieldName)) {
			instance.setStandardPoster(jsonParser.getValueAsString(null));
		} else if ("topicInfos".equals(fieldName)) {
			// A value that is not an array, JSON null included, leaves topicInfos null instead of
			// empty.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<TopicInfo> list = new ArrayList<TopicInfo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// For a null or non-object element, the TopicInfo mapper skips it and returns
					// null, and that null is still added. For example, [{...}, null] gives two
					// entries, the second of them null.
					TopicInfo item = COM_JU_SYSONLINE_TOPIC_ENTITY_TOPICINFO__JSONOBJECTMAPPER.parse(jsonParser);
					list.add(item);
				}
				instance.setTopicInfos(list);
			} else {
				instance.setTopicInfos(null);
			}
		} else if ("totalCount".equals(fieldName)) {
			instance.setTotalCount(jsonParser.getValueAsInt());
		} else if ("type".equals(fieldName)) {
			instance.setType(jsonParser.getValueAsInt());
		} else {
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	public void serialize(TopicInfoTotalBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getMeta() != null) {
			jsonGenerator.writeStringField("meta", object.getMeta());
		}
		if (object.getProductCode() != null) {
			jsonGenerator.writeStringField("productCode", object.getProductCode());
		}
		if (object.getStandardPoster() != null) {
			jsonGenerator.writeStringField("standardPoster", object.getStandardPoster());
		}
		List<TopicInfo> topicInfos = object.getTopicInfos();
		if (topicInfos != null) {
			jsonGenerator.writeFieldName("topicInfos");
			jsonGenerator.writeStartArray();
			for (TopicInfo topicInfo : topicInfos) {
				// Null entries are left out when writing, so the [{...}, null] example is written
				// back as a one-element array.
				if (topicInfo != null) {
					COM_JU_SYSONLINE_TOPIC_ENTITY_TOPICINFO__JSONOBJECTMAPPER.serialize(topicInfo, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// totalCount is written as it is stored, not taken from the size of topicInfos, so the two
		// values can differ.
		jsonGenerator.writeNumberField("totalCount", object.getTotalCount());
		jsonGenerator.writeNumberField("type", object.getType());
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
