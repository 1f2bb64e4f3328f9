package com.pelveno.reader.editor.fill.sign.screens;

import com.pelveno.reader.editor.fill.sign.HostDevice;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests share. Robolectric keeps one class loader for all test classes of a run,
 * so static state of non-Android classes outlives a test: reset() puts back what these tests touch.
 */
final class Screens {
    private Screens() {
    }

    /** Runs the main looper while background work (file reading, AsyncTasks, Room) delivers. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until check holds (background work delivers through it), at most 30 s. */
    static void await(BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 1500 && !check.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The first view of this type under root whose text is text (any text when null). */
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What System.exit would have done, as an exception (see exitStatus). */
    static final class Exit extends SecurityException {
        final int status;

        Exit(int status) {
            this.status = status;
        }
    }

    /**
     * Runs action and the main looper with System.exit stopped (it would end the test run): the
     * status the app exited with, or null when it did not exit. Needs Java 17 (or
     * -Djava.security.manager=allow on later versions).
     */
    @SuppressWarnings("removal")
    static Integer exitStatus(Runnable action) throws InterruptedException {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            action.run();
            settle();
            return null;
        } catch (Exit exit) {
            return exit.status;
        } finally {
            System.setSecurityManager(before);
        }
    }

    /**
     * Billing unpaid again, no file viewer left from another app, and ButterKnife's click debounce
     * open again (a test that ends before the looper runs its re-enable post would leave every
     * later @OnClick dead).
     */
    static void reset() throws Exception {
        HostDevice.prepare();
    }
}
