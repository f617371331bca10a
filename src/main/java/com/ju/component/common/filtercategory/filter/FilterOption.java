/*
 * Models one selectable filter option. fieldName, fieldType and value are the fields that get
 * serialized, while name and rowIndex are transient. Equality and hashing combine the four string
 * fields null-safely, and ordering uses only rowIndex. So options sort by row, and two options in
 * the same row compare as 0 even when equals is false.
 */
package com.ju.component.common.filtercategory.filter;

/**
 * 筛选项数据结构
 */
public class FilterOption implements Comparable<FilterOption> {

  /**
   * 筛选字段属性名
   */
  public String fieldName;
  /**
   * 类型
   */
  public String fieldType;

  /**
   * 筛选项名称
   */
  public transient String name;

  /**
   * 传递给后台的筛选项参数
   */
  public String value;

  /**
   * 筛选项所在行
   */
  public transient int rowIndex;

  public FilterOption() {}

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FilterOption option = (FilterOption) o;

    if (fieldName != null ? !fieldName.equals(option.fieldName) : option.fieldName != null)
      return false;
    if (fieldType != null ? !fieldType.equals(option.fieldType) : option.fieldType != null)
      return false;
    if (name != null ? !name.equals(option.name) : option.name != null)
      return false;
    return value != null ? value.equals(option.value) : option.value == null;
  }

  @Override
  public int hashCode() {
    // Combines the same four fields that equals compares, multiplying by 31 and using 0 for nulls,
    // so equal options get equal hash codes.
    int result = fieldName != null ? fieldName.hashCode() : 0;
    result = 31 * result + (fieldType != null ? fieldType.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (value != null ? value.hashCode() : 0);
    return result;
  }

  /**
   * 按所在行比较排序
   */
  @Override
  public int compareTo(FilterOption another) {
    // Only the sign of the row difference is returned. For example, rowIndex 2 against 5 gives -3
    // and so -1, and 7 against 7 gives 0.
    long result = this.rowIndex - another.rowIndex;
    if (result == 0) {
      return 0;
    } else if (result > 0) {
      return 1;
    } else {
      return -1;
    }
  }

  @Override
  public String toString() {
    return "FilterOption{" +
            "fieldName='" + fieldName + '\'' +
            ", fieldType='" + fieldType + '\'' +
            ", name='" + name + '\'' +
            ", value='" + value + '\'' +
            ", rowIndex=" + rowIndex +
            '}';
  }
}
