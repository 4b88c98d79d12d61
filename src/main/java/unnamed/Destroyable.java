/*
 * Deprecated interface for objects with a single destroy method.
 */
package unnamed;

@Deprecated
public interface Destroyable {
  void destroy();
}
