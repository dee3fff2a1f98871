// Stand-in for Firebase sessions' SessionEvent: a session event handed to the logger.
package com.google.firebase.sessions;

public class SessionEvent {
}
