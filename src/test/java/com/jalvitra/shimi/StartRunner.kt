package com.jalvitra.shimi

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.testing.SplashAd
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInBackend

/**
 * The start: Robolectric is the app's host here. This starts the stand-in backend, points the app
 * at it, launches the launcher activity through the manifest, runs the main looper, follows the
 * activities the app starts and prints what each screen shows (texts of the top screen and of a
 * dialog on it, and new toasts), with a screenshot under target/start/ where graphics are native
 * (-Drobolectric.graphicsMode=NATIVE, which the start sets on x86_64 Linux). Steps taken as a user
 * would come from -Dstart.steps, separated by ';': "click:<text, description or view id>",
 * "type:<view id>=<text>", "back", "wait", "launch" (the launcher icon again, as a later start),
 * "ad" (puts a cached splash ad in place, test data: nothing in the app writes it),
 * "backend:stop", "backend:start" (back on its port with its state), "backend:version=<name>"
 * (publishes a newer app version with notes), "web:<action>" (the web page
 * on screen asks the app for an action through its JavaScript bridge).
 */
@RunWith(RobolectricTestRunner::class)
class StartRunner {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private var shot = 0
    private var toasts = 0

    @Test
    fun start() {
        ShadowChoreographer.setPaused(true) // animations follow the looper clock, as on a device
        CommonInit.instance.baseUrl = StandInBackend.start()
        CommonInit.instance.rsaPublicKey = StandInBackend.publicKey
        println("stand-in backend at ${CommonInit.instance.baseUrl}")
        launch(launcher())
        settle()
        report("start")
        val steps = System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        for (step in steps) {
            perform(step)
            settle()
            report(step)
        }
        StandInBackend.stop()
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    private fun launch(intent: Intent) {
        val component = intent.resolveActivity(app.packageManager)
            ?: return println("  opens outside the app: ${intent.action} ${intent.data ?: ""}")
        val cls = Class.forName(component.className).asSubclass(Activity::class.java)
        val info = app.packageManager.getActivityInfo(component, 0)
        val existing = stack.indexOfFirst { it.get().javaClass == cls }
        if (existing >= 0 && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            while (stack.size > existing + 1) stack.removeAt(stack.size - 1).pause().stop().destroy()
            stack[existing].newIntent(intent).restart().resume()
            return
        }
        top()?.let { stack.last().pause().stop() }
        stack += Robolectric.buildActivity(cls, intent).setup()
    }

    /** Runs the main looper and background work for a while, following started and finished activities. */
    private fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
            generateSequence { shadowOf(app).nextStartedActivity }.toList().forEach { launch(it) }
            while (stack.isNotEmpty() && top()!!.isFinishing) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()
            }
        }
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun perform(step: String) {
        println("\n>>> $step")
        if (step == "launch") return launch(launcher())
        if (step == "ad") return SplashAd.cache(seconds = 10)
        val root = dialog()?.window?.decorView ?: top()?.window?.decorView ?: return
        when {
            step == "backend:stop" -> StandInBackend.stop()
            step == "backend:start" -> StandInBackend.resume()
            step.startsWith("backend:version=") -> StandInBackend.publish(step.removePrefix("backend:version="), "修复已知问题，体验更流畅")
            step == "back" -> top()?.onBackPressed()
            step == "wait" -> Thread.sleep(1000)
            step.startsWith("web:") -> {
                // The page's script calls the app's bridge, as window.android.action(json) would.
                val web = views(root).filterIsInstance<WebView>().firstOrNull() ?: return println("no web page")
                val bridge = shadowOf(web).getJavascriptInterface("android") ?: return println("no bridge")
                bridge.javaClass.getMethod("action", String::class.java).apply { isAccessible = true }
                    .invoke(bridge, """{"action":"${step.removePrefix("web:")}"}""")
            }
            step.startsWith("click:") -> {
                val name = step.removePrefix("click:")
                val target = views(root).firstOrNull { ((it as? TextView)?.text ?: it.contentDescription)?.toString() == name }
                    ?: app.resources.getIdentifier(name, "id", app.packageName).takeIf { it != 0 }?.let { root.findViewById<View>(it) }
                    ?: return println("no view with text, description or id $name")
                generateSequence(target) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }?.performClick()
                    ?: target.performClick()
            }
            step.startsWith("type:") -> {
                val (name, text) = step.removePrefix("type:").split('=', limit = 2)
                val id = app.resources.getIdentifier(name, "id", app.packageName)
                (root.findViewById<View>(id) as? EditText)?.setText(text) ?: println("no field $name")
            }
        }
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(root: View): List<String> = views(root)
        .filter { it is TextView && it.isShown && (it.text.isNotBlank() || (it is EditText && it.hint != null)) }
        .map { val t = it as TextView; if (t.text.isBlank()) "[${t.hint}]" else t.text.toString() } +
        views(root).filter { it !is TextView && it.isShown && it.hasOnClickListeners() && it.contentDescription != null }
            .map { "(${it.contentDescription}${if (it.isSelected) ": on" else ""})" }

    private fun report(title: String) {
        val activity = top() ?: return println("== no screen ==")
        println("== ${activity.javaClass.simpleName} ==")
        texts(activity.window.decorView).forEach { println("  $it") }
        views(activity.window.decorView).filterIsInstance<WebView>().forEach { println("  [web page] ${shadowOf(it).lastLoadedUrl}") }
        dialog()?.let { d -> println("  -- dialog --"); texts(d.window!!.decorView).forEach { println("    $it") } }
        val shown = ShadowToast.shownToastCount()
        if (shown > toasts) println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = shown
        screenshot(activity, title)
    }

    private fun screenshot(activity: Activity, title: String) {
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) return
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE)
            return println("  no screenshot: legacy graphics draw nothing ($title)")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        dialog()?.window?.decorView?.let { d ->
            canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate((root.width - d.width) / 2f, (root.height - d.height) / 2f)
            d.draw(canvas)
            canvas.restore()
        }
        val dir = File("target/start").apply { mkdirs() }
        val file = File(dir, "%02d-%s.png".format(shot++, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.path} ($title)")
    }
}
