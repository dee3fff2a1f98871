// Stand-in for the notification engine's timestamp trigger: valid while its timestamp lies in the future.
package triggers;

import android.os.Bundle;

public final class TimestampTrigger {
    public final long timestamp;

    public TimestampTrigger(Bundle bundle) {
        this.timestamp = ((Number) bundle.get("timestamp")).longValue();
    }

    public boolean isValid() {
        return timestamp > System.currentTimeMillis();
    }
}
