// Stand-in for Firebase's inject Provider: gives its value when asked.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
