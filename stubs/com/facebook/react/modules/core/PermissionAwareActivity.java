// Stand-in for React Native's permission-aware activity: asks the system for permissions and answers the listener.
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
