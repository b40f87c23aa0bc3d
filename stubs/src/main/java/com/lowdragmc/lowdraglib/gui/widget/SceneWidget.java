// Stand-in for LowDragLib's SceneWidget: a 3D scene view with its camera (centre, zoom, yaw, pitch).
package com.lowdragmc.lowdraglib.gui.widget;

import org.joml.Vector3f;

/**
 * Only the camera values are kept; no world is rendered, so changing them moves no view.
 */
public class SceneWidget extends WidgetGroup {
    private Vector3f center = new Vector3f();
    private float zoom = 5F;
    private float rotationYaw;
    private float rotationPitch;

    public SceneWidget(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public Vector3f getCenter() {
        return center;
    }

    public void setCenter(Vector3f center) {
        this.center = center;
    }

    public float getZoom() {
        return zoom;
    }

    public SceneWidget setZoom(float zoom) {
        this.zoom = zoom;
        return this;
    }

    public float getRotationYaw() {
        return rotationYaw;
    }

    public float getRotationPitch() {
        return rotationPitch;
    }

    public SceneWidget setCameraYawAndPitch(float yaw, float pitch) {
        this.rotationYaw = yaw;
        this.rotationPitch = pitch;
        return this;
    }
}
