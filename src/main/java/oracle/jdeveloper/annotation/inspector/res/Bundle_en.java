/*
 * Supplies the English locale bundle by inheriting every entry of the base Bundle unchanged.
 */
package oracle.jdeveloper.annotation.inspector.res;

public class Bundle_en
  extends Bundle {
  public Bundle_en() {
    // intentionally empty
  }
}
