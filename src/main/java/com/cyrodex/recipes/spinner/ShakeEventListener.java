package com.cyrodex.recipes.spinner;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that reports a shake: several strong movements within a short time.
 */
public class ShakeEventListener implements SensorEventListener {

    /** Acceleration beyond gravity, in g, that counts as one movement. */
    private static final float SHAKE_THRESHOLD_G = 2.0f;
    /** Movements closer together than this count as one. */
    private static final long MIN_MOVEMENT_GAP_MS = 100;
    /** All movements of one shake lie within this window. */
    private static final long SHAKE_WINDOW_MS = 1000;
    private static final int MOVEMENTS_PER_SHAKE = 3;

    public interface OnShakeListener {
        void onShake();
    }

    private final OnShakeListener listener;
    private long firstMovementTime;
    private long lastMovementTime;
    private int movements;

    public ShakeEventListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce < SHAKE_THRESHOLD_G) {
            return;
        }
        long now = event.timestamp / 1000000;
        if (now - lastMovementTime < MIN_MOVEMENT_GAP_MS) {
            return;
        }
        if (movements == 0 || now - firstMovementTime > SHAKE_WINDOW_MS) {
            firstMovementTime = now;
            movements = 0;
        }
        lastMovementTime = now;
        movements++;
        if (movements >= MOVEMENTS_PER_SHAKE) {
            movements = 0;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
