// Stand-in for the notification engine's object helpers: parcel bytes to a Bundle, numbers to int, the application context.
package data;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

public final class ObjectUtils {
    public static Context appContext;

    public static Bundle bytesToBundle(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return parcel.readBundle(ObjectUtils.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    public static int toInt(Object value) {
        return ((Number) value).intValue();
    }
}
