/*
 * Device stand-in (test and start class path only): android-all's EGLContext binds the native EGL
 * implementation, which can't load under Robolectric. This one hands out an EGL with one display and
 * one RGBA8888 config, enough for libGDX's AndroidGraphics to check for GL ES 2.0 and log its config.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGLContext CURRENT = new EGLContext() {
        @Override
        public GL getGL() {
            return null;
        }
    };
    private static final EGLDisplay DISPLAY = new EGLDisplay() {
    };
    private static final EGLConfig CONFIG = new EGLConfig() {
    };
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetDisplay":
                    case "eglGetCurrentDisplay":
                        return DISPLAY;
                    case "eglGetCurrentContext":
                        return CURRENT;
                    case "eglChooseConfig":
                    case "eglGetConfigs":
                        EGLConfig[] configs = (EGLConfig[]) args[args.length - 3];
                        if (configs != null && configs.length > 0) configs[0] = CONFIG;
                        ((int[]) args[args.length - 1])[0] = 1;
                        return true;
                    case "eglGetConfigAttrib":
                        // Every config reports 8 bits for each colour channel and 0 for depth,
                        // stencil, samples and every other attribute, whatever was asked for.
                        int attribute = (Integer) args[2];
                        boolean colour = attribute == EGL10.EGL_RED_SIZE || attribute == EGL10.EGL_GREEN_SIZE
                                || attribute == EGL10.EGL_BLUE_SIZE || attribute == EGL10.EGL_ALPHA_SIZE;
                        ((int[]) args[3])[0] = colour ? 8 : 0;
                        return true;
                    case "eglGetError":
                        return EGL10.EGL_SUCCESS;
                    case "eglQueryString":
                        return "";
                    default:
                        // Other boolean calls report success and do nothing; surfaces, contexts
                        // and other objects come back null.
                        return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
