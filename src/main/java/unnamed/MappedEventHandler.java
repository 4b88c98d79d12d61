package unnamed;

public final class MappedEventHandler extends Completable {

    public final CompletableSink downstream;
    public final CompletableMapper mapper;

    public MappedEventHandler(CompletableSink downstream, CompletableMapper mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(CompletableObserver downstream) {

        CompletableObserver mappedHandler;
        try {
            // The mapper wraps the incoming observer, and the source subscribes that wrapper.
            mappedHandler = mapper.apply(downstream);
            this.downstream.subscribe(mappedHandler);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ErrorGuard.check(e);
            ErrorReporter.report(e);
        }
    }
}
