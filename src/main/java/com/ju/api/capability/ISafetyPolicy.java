package com.ju.api.capability;

/**
 * The built-in default in BaseLibEvn returns false, so extra checks stay off.
 */
public interface ISafetyPolicy {

  /**
   * @return true to do more compliance checking.
   */
  boolean isComplianceInspection();
}
