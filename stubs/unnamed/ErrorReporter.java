// Stand-in for the SDK's error-report sender (ErrorReporter): no report server; each report URL
// is logged.
package unnamed;

import android.util.Log;

/**
 * Reports SDK failures. No report server is reached here: each report URL is logged instead.
 */
public class ErrorReporter {
    public void execute(String... reportUrls) {
        for (String url : reportUrls) {
            Log.w("ErrorReporter", "error report: " + url);
        }
    }
}
