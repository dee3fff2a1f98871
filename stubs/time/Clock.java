// Stand-in for the data transport's wall-time Clock: the current time in milliseconds.
package time;

public class Clock {
    public long now() {
        return System.currentTimeMillis();
    }
}
