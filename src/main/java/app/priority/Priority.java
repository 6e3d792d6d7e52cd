/*
 * fromValue maps 0 to DEFAULT, 1 to VERY_LOW and 2 to HIGHEST. Reordering the constants changes
 * what stored values mean.
 */
package app.priority;

/** Priority of a transport context; the stored value is the ordinal. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    public static Priority fromValue(int value) {
        Priority[] priorities = values();
        if (value < 0 || value >= priorities.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priorities[value];
    }
}
