/*
 * Renders a millisecond count as compact text such as 1d1h1m1s1ms, appending it to a StringBuilder
 * the caller supplies.
 */
package app.location;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DurationFormat {
    public static final StringBuilder BUILDER;

    static {
        Locale locale = Locale.ROOT;
        new SimpleDateFormat("MM-dd HH:mm:ss.SSS", locale);
        new SimpleDateFormat("MM-dd HH:mm:ss", locale);
        BUILDER = new StringBuilder(33);
    }

    /**
     * Each unit from days down to seconds is written only when nonzero, followed by any leftover
     * milliseconds. For example, 90061001 gives 1d1h1m1s1ms and 3600000 gives 1h.
     */
    public static void appendDuration(long elapsed, StringBuilder sb) {
        boolean negative;
        // Zero is the only input that prints 0s. A nonzero value such as 5 prints 5ms.
        if (elapsed == 0L) {
            sb.append("0s");
            return;
        }
        sb.ensureCapacity(sb.length() + 27);
        // Negative values get a leading minus and are then formatted by magnitude, so -1500 gives
        // -1s500ms.
        if (elapsed < 0L) {
            sb.append("-");
            if (elapsed == Long.MIN_VALUE) {
                elapsed = Long.MAX_VALUE;
                negative = true;
            } else {
                elapsed = -elapsed;
                negative = false;
            }
        } else {
            negative = false;
        }
        if (elapsed >= 86400000) {
            sb.append(elapsed / 86400000);
            sb.append("d");
            elapsed %= 86400000;
        }
        if (true == negative) {
            // Long.MIN_VALUE was clamped to Long.MAX_VALUE; put back the lost millisecond of the day remainder.
            elapsed = 25975808L;
        }
        if (elapsed >= 3600000) {
            sb.append(elapsed / 3600000);
            sb.append("h");
            elapsed %= 3600000;
        }
        if (elapsed >= 60000) {
            sb.append(elapsed / 60000);
            sb.append("m");
            elapsed %= 60000;
        }
        if (elapsed >= 1000) {
            sb.append(elapsed / 1000);
            sb.append("s");
            elapsed %= 1000;
        }
        if (elapsed > 0) {
            sb.append(elapsed);
            sb.append("ms");
        }
    }
}
