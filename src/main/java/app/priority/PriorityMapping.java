/*
 * Two-way mapping between Priority values and the ints 0, 1 and 2; the int-to-Priority table is
 * built from the other one when the class loads.
 */
package app.priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;


import app.event.Priority;

import java.util.HashMap;

public final class PriorityMapping {

    public static final SparseArray<Priority> prioritiesByValue = new SparseArray<>();
    public static final HashMap<Priority, Integer> valuesByPriority = new HashMap<>();

    static {
        valuesByPriority.put(Priority.DEFAULT, 0);
        valuesByPriority.put(Priority.VERY_LOW, 1);
        valuesByPriority.put(Priority.HIGHEST, 2);

        // HashMap order is unspecified, so keys may reach append out of order; SparseArray.append
        // still stores them correctly.
        for (Priority priority : valuesByPriority.keySet()) {
            prioritiesByValue.append(valuesByPriority.get(priority), priority);
        }
    }

    /**
     * Attempts to get the int value from the associated Priority
     */
    public static int toValue(@NonNull Priority priority) {
        // A Priority missing from the map, or null, gives a null lookup and an
        // IllegalStateException.
        Integer value = valuesByPriority.get(priority);
        if (value != null) {
            return value;
        } else {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
    }

    /**
     * Attempts to get the Priority value from the associated int value
     */
    @NonNull
    public static Priority fromValue(int value) {
        // Example: fromValue(1) returns VERY_LOW, while fromValue(3) or any negative value throws
        // IllegalArgumentException.
        Priority result = prioritiesByValue.get(value);

        if (result != null) {
            return result;
        } else {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
    }
}
