/*
 * Reports a product's failed initialization with its format, its id and a message.
 */
package unnamed;

/**
 * Told about the products of one ad format.
 */
public interface ProductListener {
    void onProductInitFailed(SdkEnums.AdFormat format, String productId, String message);
}
