package app.queue;

/**
 * A waiter node of a future: the parked thread, and the next node.
 */
public final class ThreadNode {
    /**
     * null marks a waiter that gave up after an interrupt.
     */
    volatile Thread thread;
    volatile ThreadNode next;
}
