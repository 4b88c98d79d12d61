package unnamed;

import androidx.annotation.NonNull;

/**
 * 映射器接口，用来把{@code ValueSource<Source>}转换为{@code Target}
 *
 * @param <Source> 待映射的元素类型
 * @param <Target> 映射结果类型
 */
public interface Mapper<Source, Target> {

    /**
     * A non-null source must map to a non-null result.
     */
    @NonNull
    Target apply(@NonNull unnamed.Source<Source> source);

}
