/*
 * Converts TopicInfo objects to and from JSON with LoganSquare, reading and writing Jackson tokens
 * one at a time. parse checks that the parser is on the start of an object, then reads each key
 * and passes it to parseField. parseField calls the matching setter, and any key it does not
 * recognise goes to the AlbumBaseResponse mapper so inherited fields are filled as well. serialize
 * writes this class's keys first, then lets the parent mapper add its keys to the same object.
 * Nested values are handled by the mappers cached in the static fields.
 */
package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TopicInfo$$JsonObjectMapper extends JsonMapper<TopicInfo> {
	/**
	 * Mapper for the superclass. parseField falls back to it for unknown keys, and serialize calls
	 * it with writeStartAndEnd false so the inherited keys go into this object instead of a new
	 * one.
	 */
	private static final JsonMapper<AlbumBaseResponse> parentObjectMapper = LoganSquare.mapperFor(AlbumBaseResponse.class);
	private static final JsonMapper<PicInfo> COM_JU_SYSONLINE_TOPIC_ENTITY_PICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PicInfo.class);
	private static final JsonMapper<ButtonInfo> COM_JU_SYSONLINE_TOPIC_ENTITY_BUTTONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ButtonInfo.class);
	private static final JsonMapper<VipTopicInfo> COM_JU_SYSONLINE_TOPIC_ENTITY_VIPTOPICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VipTopicInfo.class);
	private static final JsonMapper<VideoInfo> COM_JU_SYSONLINE_TOPIC_ENTITY_VIDEOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.class);
	private static final JsonMapper<DataColumns> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);
	private static final JsonMapper<TopicPos> COM_JU_SYSONLINE_TOPIC_ENTITY_TOPICPOS__JSONOBJECTMAPPER = LoganSquare.mapperFor(TopicPos.class);

	/**
	 * Returns a new TopicInfo, or null when the current value is not a JSON object (for example a
	 * JSON null). In that case the value is skipped so the caller's parser stays aligned. The
	 * instance comes from new TopicInfo(), so a key missing from the input keeps that field's
	 * initial value; for example, mediaTitleVisible stays 1.
	 */
	public TopicInfo parse(JsonParser jsonParser) throws IOException {
		TopicInfo instance = new TopicInfo();
		// A parser that has not been advanced has no current token yet, so stepping once puts it
		// on the first token. A parser already inside a larger document is left where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass starts on a FIELD_NAME token. The name must be read before nextToken, because
		// after that step the current token is the value.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// If parseField stopped on the start of an object or array it did not consume, this
			// jumps to the matching end so the next nextToken reaches the following key. On a
			// scalar or an already closed value it does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	public void parseField(TopicInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("bgColor".equals(fieldName)) {
			// getValueAsString(null) returns text for string, number and boolean tokens, and null
			// for JSON null, objects and arrays, so a JSON null sets the field to null.
			instance.setBgColor(jsonParser.getValueAsString(null));
		} else if ("bgPic".equals(fieldName)) {
			instance.setBgPic(jsonParser.getValueAsString(null));
		} else if ("buttonInfo".equals(fieldName)) {
			instance.setButtonInfo(COM_JU_SYSONLINE_TOPIC_ENTITY_BUTTONINFO__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("buttonTextPurchased".equals(fieldName)) {
			instance.setButtonTextPurchased(jsonParser.getValueAsString(null));
		} else if ("categoryId".equals(fieldName)) {
			// getValueAsInt returns 0 when the token cannot be converted, so a null or non-numeric
			// value reads as 0, while the numeric string "12" gives 12.
			instance.setCategoryId(jsonParser.getValueAsInt());
		} else if ("childCategoryIds".equals(fieldName)) {
			// Any value that is not an array, JSON null included, stores null instead of an empty
			// list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Long> list = new ArrayList<Long>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// JSON null elements are kept as null entries, so [3, null, 5] becomes a
					// three-element list with null in the middle.
					list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong());
				}
				instance.setChildCategoryIds(list);
			} else {
				instance.setChildCategoryIds(null);
			}
		} else if ("columns".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<DataColumns> list = new ArrayList<DataColumns>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// The parser is on the element's first token when it is handed over, and the
					// result is added as it is, even when it is null.
					DataColumns item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
					list.add(item);
				}
				instance.setColumns(list);
			} else {
				instance.setColumns(null);
			}
		} else if ("id".equals(fieldName)) {
			instance.setId(jsonParser.getValueAsInt());
		} else if ("introduction".equals(fieldName)) {
			instance.setIntroduction(jsonParser.getValueAsString(null));
		} else if ("isCollection".equals(fieldName)) {
			instance.setIsCollection(jsonParser.getValueAsInt());
		} else if ("mediaNum".equals(fieldName)) {
			instance.setMediaNum(jsonParser.getValueAsInt());
		} else if ("mediaNumVisible".equals(fieldName)) {
			instance.setMediaNumVisible(jsonParser.getValueAsInt());
		} else if ("mediaSubTitleVisible".equals(fieldName)) {
			instance.setMediaSubTitleVisible(jsonParser.getValueAsInt());
		} else if ("mediaTitleVisible".equals(fieldName)) {
			instance.setMediaTitleVisible(jsonParser.getValueAsInt());
		} else if ("name".equals(fieldName)) {
			instance.setName(jsonParser.getValueAsString(null));
		} else if ("packageVipId".equals(fieldName)) {
			instance.setPackageVipId(jsonParser.getValueAsLong());
		} else if ("pics".equals(fieldName)) {
			instance.setPics(COM_JU_SYSONLINE_TOPIC_ENTITY_PICINFO__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("shapeStyle".equals(fieldName)) {
			instance.setShapeStyle(jsonParser.getValueAsInt());
		} else if ("showType".equals(fieldName)) {
			instance.setShowType(jsonParser.getValueAsInt());
		} else if ("slidingBackgroundColor".equals(fieldName)) {
			instance.setSlidingBackgroundColor(jsonParser.getValueAsString(null));
		} else if ("slidingBackgroundPoster".equals(fieldName)) {
			instance.setSlidingBackgroundPoster(jsonParser.getValueAsString(null));
		} else if ("sloganVisible".equals(fieldName)) {
			instance.setSloganVisible(jsonParser.getValueAsInt());
		} else if ("terminalDisplayTopicTitle".equals(fieldName)) {
			instance.setTerminalDisplayTopicTitle(jsonParser.getValueAsString(null));
		} else if ("titleLimitRows".equals(fieldName)) {
			instance.setTitleLimitRows(jsonParser.getValueAsInt());
		} else if ("titleVisible".equals(fieldName)) {
			instance.setTitleVisible(jsonParser.getValueAsInt());
		} else if ("topicPos".equals(fieldName)) {
			instance.setTopicPos(COM_JU_SYSONLINE_TOPIC_ENTITY_TOPICPOS__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("type".equals(fieldName)) {
			instance.setType(jsonParser.getValueAsInt());
		} else if ("videoInfo".equals(fieldName)) {
			instance.setVideoInfo(COM_JU_SYSONLINE_TOPIC_ENTITY_VIDEOINFO__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("vipTopicInfo".equals(fieldName)) {
			instance.setVipTopicInfo(COM_JU_SYSONLINE_TOPIC_ENTITY_VIPTOPICINFO__JSONOBJECTMAPPER.parse(jsonParser));
		} else {
			// Keys matched above never reach the parent mapper, so a superclass field with the
			// same key as one of these would not be read by it.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	/**
	 * With writeStartAndEnd false, only the key/value pairs are written, and an enclosing mapper
	 * opens and closes the object. object must not be null. String and object fields are left out
	 * when they are null.
	 */
	public void serialize(TopicInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getBgColor() != null) {
			jsonGenerator.writeStringField("bgColor", object.getBgColor());
		}
		if (object.getBgPic() != null) {
			jsonGenerator.writeStringField("bgPic", object.getBgPic());
		}
		if (object.getButtonInfo() != null) {
			jsonGenerator.writeFieldName("buttonInfo");
			COM_JU_SYSONLINE_TOPIC_ENTITY_BUTTONINFO__JSONOBJECTMAPPER.serialize(object.getButtonInfo(), jsonGenerator, true);
		}
		if (object.getButtonTextPurchased() != null) {
			jsonGenerator.writeStringField("buttonTextPurchased", object.getButtonTextPurchased());
		}
		// Primitive fields have no null state, so they are always written; an unset id still
		// appears as "id":0. Keys are written in the order of these calls, with the parent's keys
		// last.
		jsonGenerator.writeNumberField("categoryId", object.getCategoryId());
		List<Long> childCategoryIds = object.getChildCategoryIds();
		if (childCategoryIds != null) {
			jsonGenerator.writeFieldName("childCategoryIds");
			jsonGenerator.writeStartArray();
			for (Long childCategoryId : childCategoryIds) {
				// Null list entries are dropped on output, so [3, null, 5] as read by parseField
				// is written back as [3,5].
				if (childCategoryId != null) {
					jsonGenerator.writeNumber(childCategoryId);
				}
			}
			jsonGenerator.writeEndArray();
		}
		List<DataColumns> columns = object.getColumns();
		if (columns != null) {
			jsonGenerator.writeFieldName("columns");
			jsonGenerator.writeStartArray();
			for (DataColumns column : columns) {
				if (column != null) {
					COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.serialize(column, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		jsonGenerator.writeNumberField("id", object.getId());
		if (object.getIntroduction() != null) {
			jsonGenerator.writeStringField("introduction", object.getIntroduction());
		}
		jsonGenerator.writeNumberField("isCollection", object.getIsCollection());
		jsonGenerator.writeNumberField("mediaNum", object.getMediaNum());
		jsonGenerator.writeNumberField("mediaNumVisible", object.getMediaNumVisible());
		jsonGenerator.writeNumberField("mediaSubTitleVisible", object.getMediaSubTitleVisible());
		jsonGenerator.writeNumberField("mediaTitleVisible", object.getMediaTitleVisible());
		if (object.getName() != null) {
			jsonGenerator.writeStringField("name", object.getName());
		}
		jsonGenerator.writeNumberField("packageVipId", object.getPackageVipId());
		if (object.getPics() != null) {
			jsonGenerator.writeFieldName("pics");
			COM_JU_SYSONLINE_TOPIC_ENTITY_PICINFO__JSONOBJECTMAPPER.serialize(object.getPics(), jsonGenerator, true);
		}
		jsonGenerator.writeNumberField("shapeStyle", object.getShapeStyle());
		jsonGenerator.writeNumberField("showType", object.getShowType());
		if (object.getSlidingBackgroundColor() != null) {
			jsonGenerator.writeStringField("slidingBackgroundColor", object.getSlidingBackgroundColor());
		}
		if (object.getSlidingBackgroundPoster() != null) {
			jsonGenerator.writeStringField("slidingBackgroundPoster", object.getSlidingBackgroundPoster());
		}
		jsonGenerator.writeNumberField("sloganVisible", object.getSloganVisible());
		if (object.getTerminalDisplayTopicTitle() != null) {
			jsonGenerator.writeStringField("terminalDisplayTopicTitle", object.getTerminalDisplayTopicTitle());
		}
		jsonGenerator.writeNumberField("titleLimitRows", object.getTitleLimitRows());
		jsonGenerator.writeNumberField("titleVisible", object.getTitleVisible());
		if (object.getTopicPos() != null) {
			jsonGenerator.writeFieldName("topicPos");
			COM_JU_SYSONLINE_TOPIC_ENTITY_TOPICPOS__JSONOBJECTMAPPER.serialize(object.getTopicPos(), jsonGenerator, true);
		}
		jsonGenerator.writeNumberField("type", object.getType());
		if (object.getVideoInfo() != null) {
			jsonGenerator.writeFieldName("videoInfo");
			COM_JU_SYSONLINE_TOPIC_ENTITY_VIDEOINFO__JSONOBJECTMAPPER.serialize(object.getVideoInfo(), jsonGenerator, true);
		}
		if (object.getVipTopicInfo() != null) {
			jsonGenerator.writeFieldName("vipTopicInfo");
			COM_JU_SYSONLINE_TOPIC_ENTITY_VIPTOPICINFO__JSONOBJECTMAPPER.serialize(object.getVipTopicInfo(), jsonGenerator, true);
		}
		// This must come before writeEndObject so the parent's keys end up inside the object that
		// is still open.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
