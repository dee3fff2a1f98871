// Stand-in for Firebase sessions' EventGDTLogger: keeps the session events it is handed.
package com.google.firebase.sessions;

import java.util.ArrayList;
import java.util.List;

public class EventGDTLogger {
    public final List<SessionEvent> events = new ArrayList<>();

    public static Object a(EventGDTLogger logger, SessionEvent event) {
        logger.events.add(event);
        return null;
    }
}
