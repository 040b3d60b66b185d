/*
 * Inflates every generated binding class in the databinding package under Robolectric and asserts
 * that each returns a binding. Class names come from two places: the .java files listed in that
 * source folder, and a fixed list whose entries are kept only if the class loads. Duplicates are
 * dropped, then each class's static inflate(LayoutInflater) is called through reflection.
 */
package com.raltavel.kehuduo

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Every binding class inflates its layout: the layouts hold exactly the ids and views that bind() checks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflates() {
        // The plain android.app.Application from @Config carries no app theme, so wrapping it in
        // R.style.AppTheme lets theme attributes in the layouts resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The folder path is relative to the working directory, and list() gives null when the
        // folder is absent, so !! throws. The filter binds to the fixed listOf only, which means a
        // listed name with no compiled class is dropped instead of failing.
        val names = File("src/main/java/com/raltavel/kehuduo/databinding").list()!!.map { it.removeSuffix(".java") } +
            listOf("ActivityMainBinding", "ActivitySplashBinding", "ActivityConversationBinding", "ActivityTutorialBinding",
                "FragmentNotificationsBinding", "WholesaleListItemBinding", "ToolbarBinding").filter {
                runCatching { Class.forName("com.raltavel.kehuduo.databinding.$it") }.isSuccess
            }
        for (name in names.distinct()) {
            // The receiver is null because inflate is static; if a layout lacks a view that bind()
            // requires, invoke throws and the test fails.
            val binding = Class.forName("com.raltavel.kehuduo.databinding.$name")
                .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            assertNotNull(name, binding)
        }
    }
}
