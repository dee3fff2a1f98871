// Stand-in for Google sign-in's React Native module: d records the sign-in task handed to the module.
package com.reactnativegooglesignin;

import com.google.android.gms.tasks.Task;

public final class RNGoogleSigninModule {
    public Task<?> task;

    public static void d(RNGoogleSigninModule module, Task<?> task) {
        module.task = task;
    }
}
