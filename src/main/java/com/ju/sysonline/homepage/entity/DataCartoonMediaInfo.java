/*
 * Holds one media item's details together with its authors and pictures, in public fields that the
 * JSON mappers read and write by key name and that Parcel and Serializable transfer as a whole.
 * The nested AuthorBean and PicturesBean types follow the same pattern for list elements.
 * writeToParcel and each Parcel constructor are paired: the constructor reads values back in the
 * exact order they were written, and each CREATOR is how Android rebuilds instances, including the
 * typed lists inside the outer object.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 节目信息
 */
@JsonObject
public class DataCartoonMediaInfo implements Serializable, Parcelable{
	
	/**
	 * Int fields default to 0, which is also what they hold after JSON parsing when a key is
	 * missing or not numeric.
	 */
	@JsonField
	public int available;
	@JsonField
	public String category;
	@JsonField
	public String category_id;
	@JsonField
	public int content_type;
	@JsonField
	public String country;
	@JsonField
	public int current;
	@JsonField
	public String description;
	@JsonField
	public String extended_field;
	@JsonField
	public int is_exclusive;
	@JsonField
	public int is_finish;
	@JsonField
	public int is_free;
	@JsonField
	public int online;
	@JsonField
	public String online_product;
	@JsonField
	public int pay_chapter_index;
	@JsonField
	public int pay_type;
	@JsonField
	public int price;
	@JsonField
	public String publishing_house;
	@JsonField
	public int series;
	@JsonField
	public String short_desc;
	@JsonField
	public String src_id;
	@JsonField
	public int status;
	@JsonField
	public String unique_id;
	@JsonField
	public String update_illustrate;
	@JsonField
	public int vender_id;
	@JsonField
	public String vender_name;
	/**
	 * Null when the JSON had no array under author; may contain null elements from JSON, which
	 * serialize skips.
	 */
	@JsonField
	public List<AuthorBean> author;
	@JsonField
	public String name;
	@JsonField
	public List<PicturesBean> pictures;
	
	/**
	 * The JSON mapper creates an empty instance through this constructor before filling its
	 * fields; it has to be declared because the class also has a Parcel constructor.
	 */
	public DataCartoonMediaInfo() {
	}
	
	/**
	 * 作者信息
	 */
	@JsonObject
	public static class AuthorBean implements Serializable, Parcelable {
		@JsonField
		public String cover;
		@JsonField
		public String description;
		@JsonField
		public String name;
		@Override
		public String toString() {
			return "AuthorBean{" +
					"cover='" + cover + '\'' +
					", description='" + description + '\'' +
					", name='" + name + '\'' +
					'}';
		}
		@Override
		public int describeContents() {
			return 0;
		}
		/**
		 * Writes the three strings in the order the Parcel constructor below reads them;
		 * writeString accepts null and readString returns it as null.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.cover);
			dest.writeString(this.description);
			dest.writeString(this.name);
		}
		public AuthorBean() {
		}
		/**
		 * Must read in exactly the order writeToParcel wrote; swapping two reads would put, say,
		 * the description into cover.
		 */
		protected AuthorBean(Parcel in) {
			this.cover = in.readString();
			this.description = in.readString();
			this.name = in.readString();
		}
		/**
		 * Used by createTypedArrayList in the outer class to rebuild each author in the list.
		 */
		public static final Creator<AuthorBean> CREATOR = new Creator<AuthorBean>() {
			@Override
			public AuthorBean createFromParcel(Parcel source) {
				return new AuthorBean(source);
			}
			@Override
			public AuthorBean[] newArray(int size) {
				return new AuthorBean[size];
			}
		};
	}

	/**
	 * 图片Bean
	 */
	@JsonObject
	public static class PicturesBean implements Serializable, Parcelable {
		@JsonField
		public String id;
		@JsonField
		public String file_path;
		@JsonField
		public int file_width;
		@JsonField
		public int file_height;
		@JsonField
		public int media_type;
		@JsonField
		public int is_default;
		@JsonField
		public int cate_first;
		@JsonField
		public String aspect_ratio;
		@JsonField
		public int pic_sort;
		@JsonField
		public String pic_ratio;
		@Override
		public String toString() {
			return "PicturesBean{" +
					"id='" + id + '\'' +
					", file_path='" + file_path + '\'' +
					", file_width=" + file_width +
					", file_height=" + file_height +
					", media_type=" + media_type +
					", is_default=" + is_default +
					", cate_first=" + cate_first +
					", aspect_ratio='" + aspect_ratio + '\'' +
					", pic_sort=" + pic_sort +
					", pic_ratio='" + pic_ratio + '\'' +
					'}';
		}
		@Override
		public int describeContents() {
			return 0;
		}
		/**
		 * Mixes strings and ints, so the reader must match both order and type; reading an int
		 * where a string was written shifts every later field.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.id);
			dest.writeString(this.file_path);
			dest.writeInt(this.file_width);
			dest.writeInt(this.file_height);
			dest.writeInt(this.media_type);
			dest.writeInt(this.is_default);
			dest.writeInt(this.cate_first);
			dest.writeString(this.aspect_ratio);
			dest.writeInt(this.pic_sort);
			dest.writeString(this.pic_ratio);
		}
		public PicturesBean() {
		}
		protected PicturesBean(Parcel in) {
			this.id = in.readString();
			this.file_path = in.readString();
			this.file_width = in.readInt();
			this.file_height = in.readInt();
			this.media_type = in.readInt();
			this.is_default = in.readInt();
			this.cate_first = in.readInt();
			this.aspect_ratio = in.readString();
			this.pic_sort = in.readInt();
			this.pic_ratio = in.readString();
		}
		/**
		 * Used by the outer Parcel constructor to rebuild the pictures list.
		 */
		public static final Creator<PicturesBean> CREATOR = new Creator<PicturesBean>() {
			@Override
			public PicturesBean createFromParcel(Parcel source) {
				return new PicturesBean(source);
			}
			@Override
			public PicturesBean[] newArray(int size) {
				return new PicturesBean[size];
			}
		};
	}

	/**
	 * Nested authors and pictures appear through their own toString methods, so each element shows
	 * its fields.
	 */
	@Override
	public String toString() {
		return "DataCartoonMediaInfo{" +
				"available=" + available +
				", category='" + category + '\'' +
				", category_id='" + category_id + '\'' +
				", content_type=" + content_type +
				", country='" + country + '\'' +
				", current=" + current +
				", description='" + description + '\'' +
				", extended_field='" + extended_field + '\'' +
				", is_exclusive=" + is_exclusive +
				", is_finish=" + is_finish +
				", is_free=" + is_free +
				", online=" + online +
				", online_product='" + online_product + '\'' +
				", pay_chapter_index=" + pay_chapter_index +
				", pay_type=" + pay_type +
				", price=" + price +
				", publishing_house='" + publishing_house + '\'' +
				", series=" + series +
				", short_desc='" + short_desc + '\'' +
				", src_id='" + src_id + '\'' +
				", status=" + status +
				", unique_id='" + unique_id + '\'' +
				", update_illustrate='" + update_illustrate + '\'' +
				", vender_id=" + vender_id +
				", vender_name='" + vender_name + '\'' +
				", author=" + author +
				", name='" + name + '\'' +
				", pictures=" + pictures +
				'}';
	}
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * The write order differs from declaration order (author sits between vender_name and name);
	 * the Parcel constructor mirrors this exact sequence, so a field added here must be read at
	 * the same position there.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.available);
		dest.writeString(this.category);
		dest.writeString(this.category_id);
		dest.writeInt(this.content_type);
		dest.writeString(this.country);
		dest.writeInt(this.current);
		dest.writeString(this.description);
		dest.writeString(this.extended_field);
		dest.writeInt(this.is_exclusive);
		dest.writeInt(this.is_finish);
		dest.writeInt(this.is_free);
		dest.writeInt(this.online);
		dest.writeString(this.online_product);
		dest.writeInt(this.pay_chapter_index);
		dest.writeInt(this.pay_type);
		dest.writeInt(this.price);
		dest.writeString(this.publishing_house);
		dest.writeInt(this.series);
		dest.writeString(this.short_desc);
		dest.writeString(this.src_id);
		dest.writeInt(this.status);
		dest.writeString(this.unique_id);
		dest.writeString(this.update_illustrate);
		dest.writeInt(this.vender_id);
		dest.writeString(this.vender_name);
		// writeTypedList stores a null list as a -1 length marker, which createTypedArrayList
		// turns back into null, so a missing author list stays null across the round trip.
		dest.writeTypedList(this.author);
		dest.writeString(this.name);
		dest.writeTypedList(this.pictures);
	}
	/**
	 * Reached through CREATOR.createFromParcel; reads the fields in the same order writeToParcel
	 * wrote them.
	 */
	protected DataCartoonMediaInfo(Parcel in) {
		this.available = in.readInt();
		this.category = in.readString();
		this.category_id = in.readString();
		this.content_type = in.readInt();
		this.country = in.readString();
		this.current = in.readInt();
		this.description = in.readString();
		this.extended_field = in.readString();
		this.is_exclusive = in.readInt();
		this.is_finish = in.readInt();
		this.is_free = in.readInt();
		this.online = in.readInt();
		this.online_product = in.readString();
		this.pay_chapter_index = in.readInt();
		this.pay_type = in.readInt();
		this.price = in.readInt();
		this.publishing_house = in.readString();
		this.series = in.readInt();
		this.short_desc = in.readString();
		this.src_id = in.readString();
		this.status = in.readInt();
		this.unique_id = in.readString();
		this.update_illustrate = in.readString();
		this.vender_id = in.readInt();
		this.vender_name = in.readString();
		this.author = in.createTypedArrayList(AuthorBean.CREATOR);
		this.name = in.readString();
		this.pictures = in.createTypedArrayList(PicturesBean.CREATOR);
	}
	/**
	 * Android calls this to rebuild instances from a Parcel and to allocate arrays of them;
	 * newArray only sizes the array, leaving every slot null.
	 */
	public static final Creator<DataCartoonMediaInfo> CREATOR = new Creator<DataCartoonMediaInfo>() {
		@Override
		public DataCartoonMediaInfo createFromParcel(Parcel source) {
			return new DataCartoonMediaInfo(source);
		}
		@Override
		public DataCartoonMediaInfo[] newArray(int size) {
			return new DataCartoonMediaInfo[size];
		}
	};
}
