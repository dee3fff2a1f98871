// Stand-in for Kotlin's string helpers under another name: hands on to kotlin-stdlib.
package text;

import kotlin.text.StringsKt;

public final class TextSearch {
    // mask carries Kotlin's default-argument bits; ignoreCase stays false.
    public static int indexOf(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim(text);
    }
}
