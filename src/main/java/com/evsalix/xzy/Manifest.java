/*
 * Holds the package's custom push-message permission name as a constant.
 */
package com.evsalix.xzy;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.evsalix.xzy.permission.JPUSH_MESSAGE";
  }
}
