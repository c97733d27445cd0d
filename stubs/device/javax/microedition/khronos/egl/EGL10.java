/*
 * Device stand-in (test and start class path only): android-all's EGL10 fills its constants with
 * native EGL objects, which can't load under Robolectric. This copy keeps the interface and leaves
 * the object constants null; EGLContext.getEGL() answers it.
 */
package javax.microedition.khronos.egl;

public interface EGL10 extends EGL {
    int EGL_SUCCESS = 0x3000;
    int EGL_ALPHA_SIZE = 0x3021;
    int EGL_BLUE_SIZE = 0x3022;
    int EGL_CONFIG_CAVEAT = 0x3027;
    int EGL_DEPTH_SIZE = 0x3025;
    int EGL_GREEN_SIZE = 0x3023;
    int EGL_NONE = 0x3038;
    int EGL_RED_SIZE = 0x3024;
    int EGL_RENDERABLE_TYPE = 0x3040;
    int EGL_SAMPLES = 0x3031;
    int EGL_SAMPLE_BUFFERS = 0x3032;
    int EGL_STENCIL_SIZE = 0x3026;
    int EGL_SURFACE_TYPE = 0x3033;
    int EGL_WINDOW_BIT = 0x04;
    int EGL_DRAW = 0x3059;
    int EGL_READ = 0x305A;
    int EGL_BAD_NATIVE_WINDOW = 0x300B;
    int EGL_BAD_SURFACE = 0x300D;
    int EGL_CONTEXT_LOST = 0x300E;

    Object EGL_DEFAULT_DISPLAY = null;
    /**
     * Android's EGL10 makes each of these an object around a zero native handle; here they are
     * null, so a check such as context == EGL_NO_CONTEXT holds only for a null result.
     */
    EGLDisplay EGL_NO_DISPLAY = null;
    EGLContext EGL_NO_CONTEXT = null;
    EGLSurface EGL_NO_SURFACE = null;

    boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int size, int[] numConfig);
    boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap);
    EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList);
    EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList);
    EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribList);
    EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList);
    boolean eglDestroyContext(EGLDisplay display, EGLContext context);
    boolean eglDestroySurface(EGLDisplay display, EGLSurface surface);
    boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value);
    boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] numConfig);
    EGLContext eglGetCurrentContext();
    EGLDisplay eglGetCurrentDisplay();
    EGLSurface eglGetCurrentSurface(int readdraw);
    EGLDisplay eglGetDisplay(Object nativeDisplay);
    int eglGetError();
    boolean eglInitialize(EGLDisplay display, int[] majorMinor);
    boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context);
    boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value);
    String eglQueryString(EGLDisplay display, int name);
    boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value);
    boolean eglReleaseThread();
    boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface);
    boolean eglTerminate(EGLDisplay display);
    boolean eglWaitGL();
    boolean eglWaitNative(int engine, Object bindTarget);
}
