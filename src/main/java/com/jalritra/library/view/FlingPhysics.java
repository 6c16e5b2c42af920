/*
 * Converts between a fling's velocity and the distance it travels using a logarithmic deceleration
 * curve, so flingVelocity undoes flingDistance. Both read the friction constant and the
 * density-scaled coefficient that the constructor writes into static fields.
 */
package com.jalritra.library.view;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingPhysics {
    private static float physicalCoeff;
    private static float decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));
    private static float friction = ViewConfiguration.getScrollFriction();

    /**
     * The coefficient is static, so the most recently constructed instance's density applies to
     * every instance; until one is constructed it stays 0 and both conversions divide by zero.
     */
    public FlingPhysics(Context context) {
        physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f
                * 386.0878f
                * 0.84f;
    }


    private double logDeceleration(int velocity) {
        return Math.log(Math.abs(velocity) * .35f / (friction * physicalCoeff));
    }

    private double flingLogTime(double velocity) {
        return (decelerationRate - 1.0) * Math.log(velocity / (friction * physicalCoeff)) / decelerationRate;
    }

    /**
     * The velocity's sign is dropped; a velocity of 0 takes the log of 0 (negative infinity),
     * which makes exp return a distance of 0.
     */
    public double flingDistance(int velocity) {
        return Math.exp(logDeceleration(velocity) * (decelerationRate / (decelerationRate - 1.0)))
                * (friction * physicalCoeff);
    }

    /**
     * A negative displacement gives a NaN log, and (int) of NaN is 0, so only non-negative
     * displacements yield a velocity.
     */
    public int flingVelocity(double displacement) {
        return Math.abs((int) (Math.exp(flingLogTime(displacement)) * friction * physicalCoeff / .35f));
    }
}
