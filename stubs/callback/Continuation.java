// Stand-in for Kotlin's Continuation: resumeWith takes a value or a kotlin.Result failure.
package callback;

public interface Continuation {
    void resumeWith(Object result);
}
