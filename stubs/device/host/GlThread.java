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
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

public final class GlThread {
    private static final long FRAME_NANOS = 1_000_000_000L / 60;
    /** GL10 as the renderer sees it: names an ES 2.0 context; every other call does nothing. */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("glGetString")) {
                    return (Integer) args[0] == GL10.GL_EXTENSIONS ? "" : "OpenGL ES 2.0 (device stand-in)";
                }
                Class<?> type = method.getReturnType();
                return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
            });

    private final int width;
    private final int height;
    private AndroidGraphics graphics;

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
        }
        // A device draws 60 frames a second: each frame lasts 1/60 s, and the frame rate reads 60.
        long now = System.nanoTime();
        set("lastFrameTime", now - FRAME_NANOS);
        set("frameStart", now);
        set("fps", 60);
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

    private void set(String name, Object value) {
        try {
            Field field = AndroidGraphics.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(graphics, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
