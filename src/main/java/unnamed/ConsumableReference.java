/*
 * Wraps a non-null value in an atomic reference whose null state means disposed; dispose swaps the
 * value out and passes it to the subclass's consume.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 可消费的引用基类，
 * <p/>
 * 一旦被主动取消，引用的对象将交由子类消费，并将引用置空。
 *
 * @param <T> 被引用的对象类型
 */
public abstract class ConsumableReference<T> extends AtomicReference<T>
        implements Cancellable {

    public static final long serialVersionUID = 6537757548749041217L;

    public ConsumableReference(T value) {
        super(Objects.requireNonNull(value, "value is null"));
    }

    /**
     * 判断引用是否已经被消费
     *
     * @return 当被引用的对象不再被持有时，返回{@code true}；否则返回{@code false}
     */
    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    /**
     * 将引用的对象交由子类消费
     */
    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet makes the swap atomic, so among concurrent dispose calls only the one that
            // receives the non-null value calls consume.
            T oldValue = getAndSet(null);
            if (oldValue != null) {
                consume(oldValue);
            }
        }
    }

    /**
     * 实际消费处理，由子类实现
     *
     * @param t 不为{@code null}的持有的值
     */
    public abstract void consume(@NonNull T t);

}
