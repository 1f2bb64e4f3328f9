/*
 * Finds each generated binding class by listing the binding package's folder on the test
 * classpath. It then calls each class's static inflate(LayoutInflater) by reflection with one
 * inflater built on the app theme. All failures are gathered before the asserts, so one run
 * reports every broken layout at once.
 */
package com.pelveno.reader.editor.fill.sign.infra;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.pelveno.reader.editor.fill.sign.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout holds the views its binding class names, of the types it names: each binding's
 * inflate(LayoutInflater) runs in the app's theme (a missing or mistyped view throws there).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        String pkg = "com.pelveno.reader.editor.fill.sign.databinding";
        // new File(URI) accepts only a file: URI, so this works only while the binding classes sit
        // as loose class files in a folder, not inside a jar.
        File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (name.endsWith("Binding.class")) {
                count++;
                try {
                    // The receiver is null because inflate is static. Only
                    // InvocationTargetException is caught, so a binding that lacks that method
                    // fails the test at once instead of being listed.
                    Class.forName(pkg + "." + name.replace(".class", "")).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (InvocationTargetException e) {
                    failed.add(name + ": " + e.getCause());
                }
            }
        }
        // Pinning the count makes an empty or half-listed folder fail here rather than pass with
        // nothing checked.
        assertEquals(97, count);
        assertEquals(new ArrayList<>(), failed);
    }
}
