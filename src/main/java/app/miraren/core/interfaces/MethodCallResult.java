/*
 * Callback given an exception and a result when a call completes.
 */
package app.miraren.core.interfaces;

public interface MethodCallResult<T> {
   void onComplete(Exception e, T result);
}
