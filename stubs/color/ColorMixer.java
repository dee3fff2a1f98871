// Stand-in for androidx.core's ColorUtils: blend mixes two ARGB colors channel by channel at a ratio.
package color;

public final class ColorMixer {
    public static int blend(int color1, float ratio, int color2) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            out |= (int) (((color1 >>> shift) & 255) * (1f - ratio) + ((color2 >>> shift) & 255) * ratio) << shift;
        }
        return out;
    }
}
