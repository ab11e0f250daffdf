package app.priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import bo.app.v6_2;

import app.event.d_2;

import java.util.HashMap;

public final class PriorityMapping {

    /**
     * Two-way lookup between priorities and their stored ints; both maps must stay in step.
     */
    public static final SparseArray<d_2> prioritiesByValue = new SparseArray<>();
    public static final HashMap<d_2, Integer> valuesByPriority = new HashMap<>();

    static {
        valuesByPriority.put(d_2.DEFAULT, 0);
        valuesByPriority.put(d_2.VERY_LOW, 1);
        valuesByPriority.put(d_2.HIGHEST, 2);

        // Reverse map built from the forward one so the pairs cannot diverge.
        for (d_2 priority : valuesByPriority.keySet()) {
            prioritiesByValue.append(valuesByPriority.get(priority), priority);
        }
    }

    /**
     * Attempts to get the int value from the associated Priority
     */
    public static int toValue(@NonNull d_2 priority) {
        // Throws for any priority not put in the static block.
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
    public static d_2 fromValue(int value) {
        // Values outside 0 to 2 return null from the array and throw.
        d_2 result = prioritiesByValue.get(value);

        if (result != null) {
            return result;
        } else {
            throw new IllegalArgumentException(v6_2.m("Unknown Priority for value ", value));
        }
    }
}
