/*
 * Plain mutable holder for four reflected methods and one receiver.
 */
package app.window.insets;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public Method queryMethod;
    public Method applyMethod;
    public Method clearMethod;
    public Method checkMethod;
    public Object receiver;
}
