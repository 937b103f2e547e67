/*
 * Inflates every generated view binding class under the app theme and reports all failures
 * together. The classes are found by listing the class files in the directory that holds
 * ActivityAboutBinding. Each one's static inflate(LayoutInflater) is called through reflection,
 * and any error is collected as "name: cause" instead of ending the run. FragmentTagAsView is set
 * as factory2 so that layouts with a fragment tag can inflate without an activity.
 */
package com.wj.like_this.databinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.wj.like_this.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /** A `<fragment>` tag needs a FragmentActivity host; here it stands as a plain view with its id. */
    private object FragmentTagAsView : LayoutInflater.Factory2 {
        /**
         * For any other tag it returns null, which leaves that view to the inflater's own
         * creation.
         */
        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
            if (name == "fragment") FrameLayout(context, attrs) else null

        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
            onCreateView(null, name, context, attrs)
    }

    @Test
    fun everyBindingInflatesItsLayoutUnderTheAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // A factory2 can be set only once on an inflater, so it goes on a clone and not on the
        // shared instance from LayoutInflater.from.
        val inflater = LayoutInflater.from(context).cloneInContext(context).apply { factory2 = FragmentTagAsView }
        // The directory comes from ActivityAboutBinding's own class file, so this works only while
        // the compiled classes sit on disk as files and not inside a jar.
        val dir = File(ActivityAboutBinding::class.java.getResource("ActivityAboutBinding.class")!!.toURI()).parentFile!!
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()

        val failures = names.mapNotNull { name ->
            try {
                val type = Class.forName("com.wj.like_this.databinding.$name")
                type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
                null
            } catch (e: Throwable) {
                "$name: ${(e as? InvocationTargetException)?.targetException ?: e}"
            }
        }
        // When this comparison fails, its message lists every failing binding, one per line.
        assertEquals("", failures.joinToString("\n"))
        // 50 first-commit bindings, 42 absent ones the code imports, and the gift box include
        assertEquals(93, names.size)
    }
}
