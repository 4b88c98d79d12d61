package unnamed;

/**
 * Common base of the background style (BackgroundStyle). It declares nothing of its own.
 */
public abstract class ViewAnimatorBase {
}
