/*
 * RxJava mapping function: PERMISSION_GRANTED (0) maps to true, and any other code, such as
 * PERMISSION_DENIED (-1), maps to false.
 */
package unnamed;

import android.content.pm.PackageManager;

import io.reactivex.rxjava3.functions.Function;

/**
 * A permission's grant result as true when granted.
 */
public class ResultMapper implements Function<Integer, Boolean> {
    public final LoadingTransformer transformer;

    public ResultMapper(LoadingTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Boolean apply(Integer result) {
        // Unboxing a null result throws NullPointerException.
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
