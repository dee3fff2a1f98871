// Stand-in for an unboxed enum's values table: values(n) gives its n constants, 1 to n.
package enums;

public final class EnumTable {
    public static int[] values(int count) {
        return java.util.stream.IntStream.rangeClosed(1, count).toArray();
    }
}
