// Stand-in for a support library's object holder: keeps the one object it is given.
package wrappers;

public class ObjectHolder implements androidx.appcompat.widget.w1_2<Object> {
    public Object target;

    public ObjectHolder(Object target) {
        this.target = target;
    }
}
