package unnamed;

/** The crypto object that a DrmSession hands to the decoders. */
public interface CryptoHandle {
}
