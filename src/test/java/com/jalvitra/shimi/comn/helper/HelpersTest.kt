/*
 * Covers PhoneCallHelper's permission check and DrawableHelper's drawable builders under
 * Robolectric. The call test grants only the microphone. The voice call therefore answers at once.
 * The video call must request the camera, gets refused, and then shows a dialog whose positive
 * button opens the app's settings page. The drawable test checks fill, corner radii and state
 * fallback.
 */
package com.jalvitra.shimi.comn.helper

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.jalvitra.shimi.comn.utils.DrawableHelper
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    @Test
    fun callPermissionsAnswerAtOnceWhenHeldAndOfferTheSettingsWhenRefusedForGood() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        // Only RECORD_AUDIO is held, which is enough for a voice call, so the first check answers
        // true without any request.
        shadowOf(activity.application).grantPermissions(RECORD_AUDIO)
        PhoneCallHelper.checkPermissions(activity, videoCall = false) { answers += it }
        PhoneCallHelper.checkPermissions(activity, videoCall = true) { answers += it }
        val request = shadowOf(activity).lastRequestedPermission
        // The video request asks only for the missing CAMERA, not for the permission already
        // granted.
        assertEquals(listOf(CAMERA), request.requestedPermissions.toList())
        // Feeding a denial back through the activity drives the helper's callback; idling 300 ms
        // then runs its posted work and shows the dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        // Order matters: first the voice call's true, then false from the refused video request.
        assertEquals(listOf(true, false), answers)

        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.findViewById<TextView>(android.R.id.message)!!.text.contains("麦克风/相机权限"))
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun drawablesTakeFillRadiiAndStrokeAndStatesFallBack() {
        val shape = DrawableHelper.shapeS("#FF0000", 4) as GradientDrawable
        assertEquals(Color.RED, shape.color!!.defaultColor)
        // All eight radius floats, two per corner, equal 4 dp as converted by DensityHelper.dp2px.
        assertArrayEquals(FloatArray(8) { DensityHelper.dp2px(4).toFloat() }, shape.cornerRadii, 0f)
        // White stands for "not set": no fill.
        assertNull((DrawableHelper.shape(radius = 0) as GradientDrawable).color)

        val pressed = ColorDrawable(Color.BLUE)
        val normal = ColorDrawable(Color.GRAY)
        // Each pair maps a state attribute to its drawable; normal is what any other state falls
        // back to.
        val states = DrawableHelper.select(arrayOf(android.R.attr.state_pressed to pressed), normal)
        states.state = intArrayOf(android.R.attr.state_pressed)
        assertSame(pressed, states.current)
        // An empty state set matches no listed pair, so the fallback becomes current.
        states.state = intArrayOf()
        assertSame(normal, states.current)
    }
}
