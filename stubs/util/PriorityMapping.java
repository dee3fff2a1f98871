// Stand-in for the data transport's Priority with PriorityMapping: the priority for its stored number.
package util;

public enum PriorityMapping {
    DEFAULT, VERY_LOW, HIGHEST;

    /**
     * An unknown value throws ArrayIndexOutOfBoundsException here, unlike PriorityMapping, which
     * throws IllegalArgumentException.
     */
    public static PriorityMapping valueOf(int value) {
        return values()[value];
    }
}
