/*
 * Holds request and session ids for an owner, and offers a helper that tears down an EGL display
 * with its surface and context.
 */
package io.bidmachine;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

public final class EglResources {
    public final SessionOwner owner;
    public String sessionId;
    public String requestId;

    public EglResources(SessionOwner owner) {
        this.owner = owner;
    }

    /**
     * Does nothing when the display is null. Otherwise it first unbinds the current context and
     * surfaces, then destroys the surface and context that are non-null, and finally terminates
     * the display.
     */
    public static void releaseEgl(EGLDisplay eglDisplay, EGLSurface eglSurface, EGLContext eglContext) {
        if (eglDisplay != null) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);

            if (eglSurface != null) {
                EGL14.eglDestroySurface(eglDisplay, eglSurface);
            }

            if (eglContext != null) {
                EGL14.eglDestroyContext(eglDisplay, eglContext);
            }

            EGL14.eglTerminate(eglDisplay);
        }
    }
}
