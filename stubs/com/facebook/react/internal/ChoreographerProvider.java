// Stand-in for React Native's choreographer provider.
package com.facebook.react.internal;

public class ChoreographerProvider {
}
