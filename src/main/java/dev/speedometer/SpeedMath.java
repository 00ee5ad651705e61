/*
 * Converts per-tick block speeds to km/h and m/s, and eases a value toward a target at a rate that
 * does not depend on frame rate.
 */
package dev.speedometer;

public final class SpeedMath {
    public static final double TICKS_PER_SECOND = 20.0;
    public static final double METERS_PER_SECOND_TO_KMH = 3.6;

    private SpeedMath() {
    }

    public static double blocksPerTickToKmh(double blocksPerTick) {
        // For example, 0.5 blocks per tick gives 0.5 × 20 × 3.6 = 36 km/h.
        return blocksPerTick * TICKS_PER_SECOND * METERS_PER_SECOND_TO_KMH;
    }

    public static double kmhToMetersPerSecond(double kmh) {
        return kmh / METERS_PER_SECOND_TO_KMH;
    }

    // Frame-rate independent exponential approach of current towards target.
    public static double smooth(double current, double target, double elapsedSeconds, double responseSeconds) {
        if (elapsedSeconds <= 0.0 || responseSeconds <= 0.0) {
            return target;
        }

        // If elapsed time equals the response time, alpha = 1 − e⁻¹ ≈ 0.632, so about 63% of the
        // gap closes.
        double alpha = 1.0 - Math.exp(-elapsedSeconds / responseSeconds);
        return current + (target - current) * alpha;
    }
}
