/*
 * Holds one custom permission name as a string constant.
 */
package net.quavaro.hosting;

public final class Manifest {
  public static final class permission {
    public static final String xkgy="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.xinkaipartment.xkgy";
  }
}
