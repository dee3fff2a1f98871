// Stand-in for androidx.dynamicanimation's SpringForce: the critically damped spring solution and its rest test.
package dynamics;

public final class SpringForce {
    public float dampingRatio;
    public boolean initialized;
    public double naturalFrequency = Math.sqrt(1500.0);
    public double finalPosition = Float.MAX_VALUE;
    public double valueThreshold;
    public double velocityThreshold;

    public SpringForce() {
    }

    public SpringForce(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    /**
     * The update is critically damped whatever dampingRatio holds, whereas the library picks an
     * over-damped, critically damped or under-damped solution from the ratio.
     */
    float[] updateValues(double value, double velocity, long elapsedMillis) {
        double t = elapsedMillis / 1000d;
        double w = naturalFrequency;
        double a = value - finalPosition;
        double b = velocity + w * a;
        double decay = Math.exp(-w * t);
        double displacement = (a + b * t) * decay;
        return new float[] {(float) (displacement + finalPosition), (float) (displacement * -w + b * decay)};
    }

    boolean isAtEquilibrium(float value, float velocity) {
        return Math.abs(velocity) < velocityThreshold && Math.abs(value - finalPosition) < valueThreshold;
    }
}
