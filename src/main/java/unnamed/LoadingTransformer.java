package unnamed;

public class LoadingTransformer implements Transformer {

    public final StringLoader loader;
    public final String[] keys;

    public LoadingTransformer(StringLoader StringLoader, String[] strArr) {
        this.loader = StringLoader;
        this.keys = strArr;
    }

    @Override
    public Flow apply(Source source) {
        // Takes at most one loaded result per key before mapping, so an empty key array yields no
        // results.
        return StringLoader.load(this.loader, source, this.keys).take(this.keys.length).map(new ResultMapper(this));
    }
}
