/*
 * Exercises the common dialogs on a bare AppCompatActivity, idling the main looper after each
 * show, tap or event so that fragment transactions and posted work complete. It covers
 * CommonNoticeDialogFragment's texts and callbacks, and its lateClose mode, which waits for an
 * RHVerifyResult on EventBus. It also covers CustomDialogFragment's builder hooks, MyAlertDialog's
 * button callbacks, LoadingDialog, and the choices of SelectAllTimeDialogFragment.
 */
package com.jalvitra.shimi.comn.base.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.bean.events.RHVerifyResult
import com.jalvitra.shimi.ui.dialog.SelectAllTimeDialogFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseDialogsTest {

    /**
     * JUnit creates a new test instance per test method, so each test gets its own freshly set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Runs all pending main-looper tasks, which is where fragment show and dismiss transactions
     * take effect.
     */
    private fun idle() = ShadowLooper.idleMainLooper()

    @Test
    fun noticeShowsItsTextsAndButtonsAndALateCloseWaitsForTheVerifyResult() {
        val calls = mutableListOf<String>()
        // The three lambdas record cancel, ok and dismiss, so the calls list shows which callbacks
        // fired and in what order.
        val callback = CommonNoticeDialogFragment.Callback({ calls += "cancel" }, { calls += "ok" }, { calls += "dismiss" })
        val notice = CommonNoticeDialogFragment.create(title = "提示", content = "确定退出？", okText = "退出", cancelText = "再想想", callback = callback)
        notice.show(activity)
        idle()
        val texts = listOf(R.id.titleText, R.id.msgText, R.id.okText, R.id.cancelText).map { notice.requireView().findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("提示", "确定退出？", "退出", "再想想"), texts)
        // With no head argument passed to create, the head view is hidden.
        assertEquals(View.GONE, notice.requireView().findViewById<View>(R.id.sdv_head).visibility)
        notice.requireView().findViewById<View>(R.id.cancelText).performClick()
        idle()
        // A cancel tap reports cancel and then dismiss, in that order.
        assertEquals(listOf("cancel", "dismiss"), calls)

        val late = CommonNoticeDialogFragment.create(content = "请先完成认证", okText = "去认证", lateClose = true, callback = callback)
        late.show(activity)
        idle()
        // With no cancelText given, the cancel button is hidden.
        assertEquals(View.GONE, late.requireView().findViewById<View>(R.id.cancelText).visibility)
        // With lateClose the ok tap reports ok but leaves the dialog shown.
        late.requireView().findViewById<View>(R.id.okText).performClick()
        EventBus.getDefault().post(RHVerifyResult("fail"))
        idle()
        // A "fail" verify result does not close the dialog.
        assertTrue(late.isAdded)
        EventBus.getDefault().post(RHVerifyResult("success"))
        idle()
        // Only the "success" result removes it, which is when dismiss is reported.
        assertFalse(late.isAdded)
        // The first dialog's two calls are followed by ok at the tap and dismiss at the success
        // event.
        assertEquals(listOf("cancel", "dismiss", "ok", "dismiss"), calls)
    }

    @Test
    fun customDialogIsBuiltByItsBuilder() {
        var started = 0
        var closed = false
        // The builder supplies the layout, an onStart hook, an initViews hook that sets the title,
        // an onClose hook and order 5.
        val dialog = CustomDialogFragment.newInstance(CustomDialogFragment.FDBuilder({ R.layout.dialog_top_permission_tips },
            onStart = { started++ }, initViews = { _, v -> v.findViewById<TextView>(R.id.tv_title).text = "自定义" }, onClose = { closed = true }, order = 5))
        dialog.show(activity, "custom")
        idle()
        assertEquals("自定义", dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        // One show runs onStart exactly once, and order() returns the builder's 5.
        assertEquals(listOf(1, 5), listOf(started, dialog.order()))
        dialog.dismiss()
        idle()
        // onClose runs once the dismiss has gone through the looper.
        assertTrue(closed)
    }

    @Test
    fun alertCallsBackThePressedButtonAndLoadingShowsOnce() {
        val calls = mutableListOf<String>()
        val callback = MyAlertDialog.MyDialogCallback({ calls += "cancel" }, { calls += "ok" })
        // cancelable = false must carry through to the shown alert.
        MyAlertDialog(activity, cancelable = false).showAlertWithOKAndCancel("确定删除？", callback, "删除", "删除")
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("确定删除？", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(shadowOf(alert).isCancelable)
        // The negative button reports cancel.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The second alert's positive button reports ok.
        MyAlertDialog(activity).showAlertWithOK("已保存", null, callback, "好的")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("cancel", "ok"), calls)
        // The first alert closed itself after its negative click.
        assertFalse(alert.isShowing)

        val loading = LoadingDialog(activity)
        loading.showDialog()
        // Calling showDialog twice must still leave a single showing dialog that does not cancel
        // on an outside touch.
        loading.showDialog()
        assertTrue(loading.isShowing && !shadowOf(loading).isCancelableOnTouchOutside)
        loading.dismissDialog()
        assertFalse(loading.isShowing)
    }

    @Test
    fun timeRangeDialogReportsThePickedRangeAndCloses() {
        val picked = mutableListOf<String>()
        val callback = object : SelectAllTimeDialogFragment.Callback {
            override fun perform24hours() { picked += "24h" }
            override fun perform3days() { picked += "3d" }
            override fun perform7days() { picked += "7d" }
            override fun performCancel() { picked += "cancel" }
        }
        // Each id gets a fresh dialog. tv_cancel and iv_close both close it, but the final list
        // holds one "cancel", so iv_close closes without calling performCancel.
        for (id in listOf(R.id.tv_time_24_hour, R.id.tv_time_3_day, R.id.tv_time_7_day, R.id.tv_cancel, R.id.iv_close)) {
            val dialog = SelectAllTimeDialogFragment().also { it.callback = callback }
            dialog.show(activity, "time")
            idle()
            dialog.requireView().findViewById<View>(id).performClick()
            idle()
            // Every choice, including a close, also dismisses the dialog.
            assertFalse(dialog.isAdded)
        }
        assertEquals(listOf("24h", "3d", "7d", "cancel"), picked)
    }
}
