/*
 * Receives the result for an ad id: success, or a failure together with its Throwable.
 */
package unnamed;

/**
 * Told once per load: the ad loaded, or why it did not.
 */
public interface LoadAdCallback {
    void onAdLoad(String adId);

    void onError(String adId, Throwable throwable);
}
