// Stand-in for Kotlin's ResultKt.throwOnFailure: I throws a failure result's exception.
package com.facebook.imagepipeline.nativecode;

public final class b_2 {
    public static void I(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
