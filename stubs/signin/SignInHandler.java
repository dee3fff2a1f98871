// Stand-in for Google sign-in's task listener holder: keeps the module it reports to.
package signin;

public final class SignInHandler<A, B> {
    public final Object module;

    public SignInHandler(Object module) {
        this.module = module;
    }
}
