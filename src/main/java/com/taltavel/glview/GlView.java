/*
 * Sets up a continuously rendering OpenGL ES 2.0 surface and forwards its lifecycle to static
 * native methods. The volatile m_bSurfaceCreated flag tracks whether native code has been told the
 * surface exists: surfaceCreated and onResume set it after onSurfaceCreated, while
 * surfaceDestroyed and onPause clear it before onSurfaceDestroyed. The renderer skips size and
 * frame calls while the flag is false.
 */
package com.taltavel.glview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlView extends GLSurfaceView {
    public GlView(Context context) {
        super(context);
    }

    public GlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init()
    {
        initNative();
    }

    /**
     * Subclasses override this and call it; classCreated goes out before GL setup.
     */
    protected void initNative() {
        classCreated(this, getClass());
        initGl();
    }

    private boolean m_glInitialized = false;

    /**
     * Guarded because GLSurfaceView accepts setRenderer only once; the config chooser and client
     * version are set before setRenderer, as GLSurfaceView requires.
     */
    private void initGl() {
        if (m_glInitialized) {
            return;
        }

        // When the build fingerprint contains "generic", an explicit config of 8 bits per RGBA
        // channel, 16-bit depth and no stencil is requested; other builds use the default chooser.
        if (Build.FINGERPRINT.contains("generic")) {
            setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        }

        // Create an OpenGL ES 2.0 context
        setEGLContextClientVersion(2);

        // Set the Renderer for drawing on the GLSurfaceView
        setRenderer(new DrawSurfRenderer(this));

        // Render the view continuously
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        super.setHapticFeedbackEnabled(true);
        m_glInitialized = true;
    }

    public void onDestroyingSurface()
    {
        classDestroying(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Native code learns of the surface and its current size before the flag is set, so the
        // render thread does not draw for it earlier. The scale factor is density over the 160 dpi
        // baseline: 480 dpi gives 3.0.
        super.surfaceCreated(holder);
        int width = getWidth();
        int height = getHeight();
        onSurfaceCreated(this, getClass(), width, height);

        m_bSurfaceCreated = true;
        float scaleFactor = getContext().getResources().getDisplayMetrics().densityDpi / 160.0f;
        setScaleFactor(this, scaleFactor);
    }

    // Written on the UI thread and read on the render thread.
    private volatile boolean m_bSurfaceCreated = false;

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The flag ensures onSurfaceDestroyed is sent once, whether the surface goes away, the
        // view pauses, or both, and always before the superclass tears down.
        if (m_bSurfaceCreated) {
            m_bSurfaceCreated = false;
            onSurfaceDestroyed(this);
        }
        super.surfaceDestroyed(holder);
    }

    @Override
    public void onPause() {
        // Native code is told before super.onPause pauses the render thread.
        if (m_bSurfaceCreated) {
            m_bSurfaceCreated = false;
            onSurfaceDestroyed(this);
        }
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        // A surface that outlived the pause gets no new surfaceCreated, so the flag is set here
        // with the native side, and frames, size changes and the next pause's destroy go on.
        if (m_bSurfaceCreated) {
            return;
        }

        int width = getWidth();
        int height = getHeight();
        onSurfaceCreated(this, getClass(), width, height);
        m_bSurfaceCreated = true;
    }

    /**
     * A static class that holds the view explicitly; its GL onSurfaceCreated is empty because
     * native code is told in GlView.surfaceCreated on the UI thread.
     */
    private static class DrawSurfRenderer implements Renderer {
        private GlView m_view;

        DrawSurfRenderer(GlView view) {
            m_view = view;
        }

        public void onSurfaceCreated(GL10 gl, EGLConfig conf) {
        }

        // invoked each time layout size is changed, e.g. switching between
        // portrait and landscape orientations
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // Skipped between a destroy or pause and the next create or resume.
            if (!m_view.m_bSurfaceCreated) {
                return;
            }
            onSurfaceSizeChanged(m_view, width, height);
        }

        public void onDrawFrame(GL10 gl) {
            if (!m_view.m_bSurfaceCreated) {
                return;
            }
            GlView.onDrawFrame(m_view);
        }
    }

    public static native void onSurfaceCreated(GlView view, Class clazz, int width, int height);
    public static native void onSurfaceDestroyed(GlView view);
    public static native void onSurfaceSizeChanged(GlView view, int width, int height);
    public static native void onDrawFrame(GlView view);
    public static native void classCreated(GlView view, Class clazz);
    public static native void classDestroying(GlView view);
    public static native void setScaleFactor(GlView view, float factor);
}
