/*
 * Declares a single dismiss operation that implementing objects must provide.
 */
package unnamed;

public interface Dismissable {
	void dismiss();
}
