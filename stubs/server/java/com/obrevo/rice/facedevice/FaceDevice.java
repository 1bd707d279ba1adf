// Stands in for the devices of the liveness check, which this host lacks: the phone's front camera and the face-detector
// models (welvarex_face/pose/eye.tflite, run by TFLite's native library). The camera is Robolectric's camera with one front
// camera added; frame() hands it a 640x480 NV21 preview frame (grey texture, mid brightness). The models are TFLite's
// NativeInterpreterWrapper, answering from the scene a test sets with look(): the face model finds face boxes, the pose
// model gives yaw/pitch and 21 landmarks, the eye model open/closed values. LivenessActivity's own steps (FaceScanner,
// DetectTask's checks, DetectController's motions, the face images it sends) run on these answers.
// Used by a test class with @Config(instrumentedPackages = "org.tensorflow.lite", shadows = {FaceDevice.FrontCamera.class, FaceDevice.Models.class}).
package com.obrevo.rice.facedevice;

import android.hardware.Camera;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Random;

public class FaceDevice {

    /** What the camera sees: how many faces, the head's yaw and pitch (degrees), eyes and mouth. */
    public static class Scene {
        int faces = 1;
        float yaw, pitch = 5;
        boolean eyesClosed, mouthOpen;

        public Scene faces(int n) { faces = n; return this; }
        public Scene turn(float yaw) { this.yaw = yaw; return this; }
        public Scene nod(float pitch) { this.pitch = pitch; return this; }
        public Scene closeEyes() { eyesClosed = true; return this; }
        public Scene openMouth() { mouthOpen = true; return this; }
    }

    // 21 landmarks (x, y) in the face crop: brows 0-5, eye corners 6-9, nose 10, mouth 11-14 (left, top, right, bottom), chin 15, pupils 16-17, cheeks 18-20
    private static final float[] LANDMARKS = {
            .25f, .30f, .33f, .28f, .42f, .30f, .58f, .30f, .67f, .28f, .75f, .30f,
            .28f, .40f, .40f, .40f, .60f, .40f, .72f, .40f, .50f, .55f,
            .38f, .70f, .50f, .69f, .62f, .70f, .50f, .71f, .50f, .90f,
            .34f, .40f, .66f, .40f, .22f, .55f, .78f, .55f, .50f, .80f};

    private static volatile Scene scene = new Scene();
    private static Scene frameScene;          // the scene of the frame the models are on (taken by the face model)
    private static volatile int seen;
    private static Camera camera;
    private static final Random random = new Random(7);

    public static Scene face() { return new Scene(); }

    /** Sets a front camera on the device; call before the liveness screen opens. */
    public static void install() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        camera = null;
        scene = new Scene();
        seen = 0;
    }

    public static void look(Scene s) { scene = s; }

    /** How many frames the face model has looked at. */
    public static int seen() { return seen; }

    /** The camera hands the app one preview frame (dropped by the app while it still checks the last one). */
    public static void frame() {
        if (camera == null) return;
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < 640 * 480; i++) nv21[i] = (byte) (60 + random.nextInt(140));
        for (int i = 640 * 480; i < nv21.length; i++) nv21[i] = (byte) 128;
        ((ShadowCamera) Shadow.extract(camera)).invokePreviewCallback(nv21);
    }

    /** Robolectric's camera, remembering the one the app opened. */
    @Implements(Camera.class)
    public static class FrontCamera extends ShadowCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            camera = ShadowCamera.open(cameraId);
            return camera;
        }
    }

    /** The three detector models (told apart by their outputs: 4 face, 2 pose, 1 eye). */
    @Implements(className = "org.tensorflow.lite.NativeInterpreterWrapper", isInAndroidSdk = false)
    public static class Models {
        @Implementation
        protected void __constructor__(ByteBuffer model, @ClassName("org.tensorflow.lite.InterpreterImpl$Options") Object options) {
        }

        @Implementation
        protected String[] getSignatureKeys() { return new String[0]; }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void run(Object[] inputs, Map<Integer, Object> outputs) {
            if (outputs.size() == 4) {
                frameScene = scene;
                seen++;
            }
            Scene s = frameScene;
            if (outputs.size() == 4) {
                float[][][] boxes = (float[][][]) outputs.get(0);
                float[][] scores = (float[][]) outputs.get(2);
                for (int i = 0; i < s.faces; i++) {
                    boxes[0][i] = new float[]{.2f, .25f - i * .2f, .8f, .75f - i * .2f};    // ymin, xmin, ymax, xmax
                    scores[0][i] = .95f;
                }
                ((float[]) outputs.get(3))[0] = s.faces;
            } else if (outputs.size() == 2) {
                ((float[][]) outputs.get(0))[0] = new float[]{s.yaw, s.pitch, 0};
                float[] points = LANDMARKS.clone();
                if (s.mouthOpen) {
                    points[25] = .62f;
                    points[29] = .80f;
                }
                ((float[][]) outputs.get(1))[0] = points;
            } else {
                ((float[][]) outputs.get(0))[0] = s.eyesClosed ? new float[]{.1f, .9f} : new float[]{.9f, .1f};
            }
        }
    }
}
