/*
 * Checks under Robolectric that each generated view-binding class in the compiled databinding
 * package can inflate its layout against the app theme, and that the number of such classes
 * matches a fixed count.
 */
package com.jalvito.qzlscan.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.viewbinding.ViewBinding;

import com.jalvito.qzlscan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Every binding class inflates its own layout: a layout that lacks a bound view fails here. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Inflating through a wrapper with the app theme lets layouts that use theme attributes
        // resolve them.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Lists the compiled classes relative to the working directory, so the build output must
        // exist before this test runs.
        String[] names = new File("target/classes/com/jalvito/qzlscan/databinding").list();
        int bindings = 0;
        for (String name : names) {
            // Other compiled classes in the package are skipped, including any whose names do not
            // end in this suffix.
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> c = Class.forName("com.jalvito.qzlscan.databinding." + name.replace(".class", ""));
            // Calls the static inflate(LayoutInflater) reflectively, with a null receiver because
            // it is static. A binding whose layout lacks one of its bound ids fails during this
            // call.
            ViewBinding binding = (ViewBinding) c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(name, binding.getRoot());
            bindings++;
        }
        // The count stops the test from passing when the listing finds fewer classes than
        // expected, for example none at all.
        assertEquals(BINDINGS_IN_BUILD, bindings);
    }

    /**
     * Must change whenever a layout that produces a binding is added or removed.
     */
    private static final int BINDINGS_IN_BUILD = 110;
}
