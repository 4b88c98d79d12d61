/*
 * Turns a Source into a Flow by loading this object's keys through the requester, keeping at most
 * as many items as there are keys, and mapping each with ResultMapper.
 */
package unnamed;

public class LoadingTransformer implements Transformer {

    public final PermissionRequester loader;
    public final String[] keys;

    public LoadingTransformer(PermissionRequester loader, String[] keys) {
        this.loader = loader;
        this.keys = keys;
    }

    @Override
    public Flow apply(Source source) {
        return PermissionRequester.load(this.loader, source, this.keys).take(this.keys.length).map(new ResultMapper(this));
    }
}
