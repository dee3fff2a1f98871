// Stand-in for Fresco's ImmutableMap: a string map built from key/value pairs.
package collections;

import java.util.HashMap;

public class ImmutableMap extends HashMap<String, String> {
    public static ImmutableMap of(String... pairs) {
        ImmutableMap map = new ImmutableMap();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }
}
