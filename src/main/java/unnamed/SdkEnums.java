/*
 * Holds the SDK's AdFormat enum and cannot be instantiated.
 */
package unnamed;

public final class SdkEnums {
    private SdkEnums() {
    }

    public enum AdFormat {
        RewardedVideo,
        Interstitial,
        Banner,
        OfferWall,
        OfferWallCredits
    }
}
