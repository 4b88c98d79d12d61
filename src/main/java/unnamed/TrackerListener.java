package unnamed;

import java.util.Map;

public interface TrackerListener {
  /** Is the listener enabled for this type of event */
  boolean isEnabledFor(TrackedEvent event);

  /** Track an event */
  void trackEvent(TrackedEvent event, Map<String, String> metaData);

  /**
   * Takes the same event and string metadata map as trackEvent.
   */
  void trackEventWithMetadata(TrackedEvent event, Map<String, String> metaData);
}
