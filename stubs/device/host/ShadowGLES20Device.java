/*
 * Device stand-in (test and start class path only): there is no GPU under Robolectric, where
 * GLES20's natives answer 0. This shadow keeps Robolectric's own (shader and program ids) and
 * answers what libGDX checks: shaders compile, programs link with no active attributes or
 * uniforms, and the GL strings name an ES 2.0 context with no extensions.
 */
package host;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowGLES20Device extends ShadowGLES20 {

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        // GL_COMPILE_STATUS always reads 1 here and every other query reads 0, unlike GLES20,
        // which reports the driver's real values.
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_EXTENSIONS ? "" : "OpenGL ES 2.0 (device stand-in)";
    }
}
