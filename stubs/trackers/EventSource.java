// Stand-in for an event source: the state it last reported.
package trackers;

public class EventSource {
    public Object currentState;
}
