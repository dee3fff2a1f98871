// Stand-in for Crashlytics' remote config listener: keeps the remote config provider it was registered with.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class CrashlyticsRemoteConfigListener {
    public Provider<?> remoteConfig;
}
