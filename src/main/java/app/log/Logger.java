/*
 * Static helpers that prefix tags with "TRuntime." and write to android.util.Log only when that
 * tag is loggable at the requested level.
 */
package app.log;

import android.os.Build;
import android.util.Log;

public final class Logger {

  /**
   * pattern needs a placeholder for message; for example, pattern "id=%s" with message 7 logs
   * "id=7".
   */
  public static void logDebug(String tag, Object message, String pattern) {
    final String tagValue = buildTag(tag);
    if (Log.isLoggable(tagValue, Log.DEBUG)) {
      Log.d(tagValue, String.format(pattern, message));
    }
  }

  public static void logError(String tag, String message, Exception details) {
    final String tagValue = buildTag(tag);
    if (Log.isLoggable(tagValue, Log.ERROR)) {
      Log.e(tagValue, message, details);
    }
  }

  public static String buildTag(String tag) {
    // Before API 26 log tags are limited to 23 characters.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      final String fullTag = "TRuntime.".concat(tag);
      if (fullTag.length() > 23) {
        return fullTag.substring(0, 23);
      } else {
        return fullTag;
      }
    } else {
      // Newer releases use the full prefixed tag at any length.
      return "TRuntime.".concat(tag);
    }
  }

}
