package app.queue;

/**
 * A listener node of a future: the task to run on completion, and the next node.
 */
public final class FutureState {
    final Runnable task;
    /**
     * Written before the node is published, and relinked only by complete.
     */
    FutureState next;

    FutureState(Runnable task) {
        this.task = task;
    }
}
