// Stand-in for WorkManager's WorkGenerationalId: names executed work.
package model;

/**
 * Holds no work spec id or generation, so two instances are equal only when they are the same
 * object.
 */
public final class PendingResult {
}
