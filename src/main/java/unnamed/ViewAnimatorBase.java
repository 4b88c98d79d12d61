package unnamed;

/**
 * Common base of the refresh display settings (RefreshConfig). It declares nothing of its own.
 */
public abstract class ViewAnimatorBase {
}
