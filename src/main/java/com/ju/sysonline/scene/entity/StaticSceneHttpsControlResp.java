/*
 * Holds the parsed HTTPS-control response as a tree of classes with public fields. The top level
 * carries a result code, an md5 string and a PageParamsFV, which wraps one HttpsControlFv holding
 * a switch object and two lists of one-string beans. The mapper classes in this package read and
 * write these fields directly, so any change to a field's name, type or visibility must be matched
 * in its mapper. Each class implements Serializable and overrides toString to print its fields
 * and, through nesting, its children.
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;
import java.util.List;

public class StaticSceneHttpsControlResp implements Serializable{
  /**
   * Stays 0 when the JSON lacks resultCode or holds a value that cannot be read as an int.
   */
  public int resultCode;
  public PageParamsFV pageParamsFV;
  public String md5;

  @Override
  public String toString() {
    // Appending a child calls its toString, so the whole tree prints as one string; a null child
    // prints as null.
    final StringBuffer sb = new StringBuffer("StaticSceneHttpsControlResp{");
    sb.append("resultCode=").append(resultCode);
    sb.append(", pageParamsFV=").append(pageParamsFV);
    // The value is wrapped in single quotes, so a null md5 prints as 'null'.
    sb.append(", md5='").append(md5).append('\'');
    sb.append('}');
    return sb.toString();
  }

  public static class PageParamsFV implements Serializable {
    /**
     * Filled from the JSON key STATIC_HTTPS_CONTROL_FV rather than from a key named after this
     * field.
     */
    public HttpsControlFv httpsControlFv;

    @Override
    public String toString() {
      final StringBuffer sb = new StringBuffer("PageParamsFV{");
      sb.append("httpsControlFv=").append(httpsControlFv);
      sb.append('}');
      return sb.toString();
    }

    public static class HttpsControlFv implements Serializable{
      public HttpsSwitch httpsSwitch;
      /**
       * Null when the key is absent or not an array, empty for [], and may hold null entries for
       * elements that are not objects.
       */
      public List<ValidDomainBean> validDomainList;
      public List<FilterDomain> filterDomainList;

      @Override
      public String toString() {
        final StringBuffer sb = new StringBuffer("HttpsControlFv{");
        sb.append("httpsSwitch=").append(httpsSwitch);
        // Uses the list's own toString, for example [ValidDomainBean{validDomain='a'}, null].
        sb.append(", validDomainList=").append(validDomainList);
        sb.append(", filterDomainList=").append(filterDomainList);
        sb.append('}');
        return sb.toString();
      }

      public static class HttpsSwitch implements Serializable{
        public String type;

        @Override
        public String toString() {
          final StringBuffer sb = new StringBuffer("HttpsSwitch{");
          sb.append("type='").append(type).append('\'');
          sb.append('}');
          return sb.toString();
        }
      }
      public static class ValidDomainBean implements Serializable{
        public String validDomain;

        @Override
        public String toString() {
          final StringBuffer sb = new StringBuffer("ValidDomainBean{");
          sb.append("validDomain='").append(validDomain).append('\'');
          sb.append('}');
          return sb.toString();
        }
      }
      public static class FilterDomain implements Serializable{
        public String filterDomain;

        @Override
        public String toString() {
          final StringBuffer sb = new StringBuffer("FilterDomain{");
          sb.append("filterDomain='").append(filterDomain).append('\'');
          sb.append('}');
          return sb.toString();
        }
      }

    }
  }
}
