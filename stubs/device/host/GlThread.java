/*
 * Device stand-in (test and start class path only): plays the GL thread that a device runs for the
 * game view. There is no surface under Robolectric, so GLSurfaceView never starts the renderer:
 * this calls libGDX's renderer (AndroidGraphics) itself, surface created and sized once, then one
 * frame per call at a steady 60 frames a second, delivers touches and keys to the game view, and
 * answers the game's pause and disposal while the activity waits for them.
 */
package host;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

public final class GlThread {
    /** GL10 as the renderer sees it: names an ES 2.0 context; every other call does nothing. */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("glGetString")) {
                    return (Integer) args[0] == GL10.GL_EXTENSIONS ? "" : "OpenGL ES 2.0 (device stand-in)";
                }
                Class<?> type = method.getReturnType();
                // Any other GL10 call has no effect and returns false, 0 or null, unlike a real
                // GL10, where calls such as glGetError or glGetIntegerv give the context's actual
                // values.
                return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
            });

    private final int width;
    private final int height;
    private AndroidGraphics graphics;
    /** Gdx.graphics as the game sees it during a frame: the renderer, each frame lasting 1/60 s. */
    private Graphics steady;

    public GlThread(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Renders one frame; the first call creates and sizes the surface. */
    public void frame() {
        if (graphics == null) {
            graphics = (AndroidGraphics) Gdx.graphics;
            graphics.onSurfaceCreated(GL, null);
            graphics.onSurfaceChanged(GL, width, height);
            // A device draws 60 frames a second: each frame lasts 1/60 s, however long the host
            // takes, so that a run plays the same way each time.
            steady = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
                    (proxy, method, args) -> method.getName().endsWith("DeltaTime") ? 1 / 60f
                            : method.getName().equals("getFramesPerSecond") ? 60 : method.invoke(graphics, args));
        }
        Gdx.graphics = steady;
        graphics.onDrawFrame(GL);
    }

    /**
     * Runs an activity lifecycle step while a second thread plays the GL thread's part in it: the
     * game's pause and disposal, which the activity waits for.
     */
    public void answering(Runnable step) {
        if (graphics == null) {
            step.run();
            return;
        }
        Object synch = get("synch");
        AtomicBoolean done = new AtomicBoolean();
        Thread thread = new Thread(() -> {
            while (!done.get()) {
                boolean due;
                synchronized (synch) {
                    due = (Boolean) get("pause") || (Boolean) get("destroy");
                }
                if (due) graphics.onDrawFrame(GL);
                else Thread.onSpinWait();
            }
        }, "GLThread");
        thread.start();
        try {
            step.run();
        } finally {
            done.set(true);
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public View view() {
        return graphics.getView();
    }

    /** A touch on the game view: MotionEvent.ACTION_DOWN, ACTION_MOVE or ACTION_UP at x, y. */
    public void touch(int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A key pressed and released on the game view. */
    public void key(int keyCode) {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private Object get(String name) {
        try {
            Field field = AndroidGraphics.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(graphics);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
