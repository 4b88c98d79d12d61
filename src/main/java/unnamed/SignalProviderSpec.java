/*
 * Reads two signal-provider settings from the JSON handed to JsonSpecBase through its typed
 * getters. Each getter supplies a fallback value.
 */
package unnamed;

import org.json.JSONObject;

/** Spec for a signal provider. */
public class SignalProviderSpec extends JsonSpecBase {

  public SignalProviderSpec(
      JSONObject externalSettings, JSONObject instanceSettings, SdkContext sdkContext) {
    super(externalSettings, instanceSettings, sdkContext);
  }

  public boolean shouldOnlyCollectSignalWhenInitialized() {
    // Falls back to false when the getter finds no value.
    return getBoolean("only_collect_signal_when_initialized", false);
  }

  /** Defaults to 2048. */
  public int getMaxSignalLength() {
    return getInt("max_signal_length", 2048);
  }

  @Override
  public String toString() {
    // Prints only the underlying spec object.
    return "SignalProviderSpec{" + "specObject=" + getSpecObject() + '}';
  }
}
