/*
 * Walks a directory tree recursively, logging each entry's absolute path with Log.d before
 * descending into it.
 */
package unnamed;

import android.util.Log;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /** Logs every file under dir, depth first. */
    public static void logDirectory(File dir) {
        File[] children = dir.listFiles();
        // listFiles gives null when dir is not a readable directory, which also ends the recursion
        // at that point.
        if (children == null) {
            return;
        }
        for (File child : children) {
            Log.d("FileUtil", child.getAbsolutePath());
            if (child.isDirectory()) {
                logDirectory(child);
            }
        }
    }
}
