package app.tasks

import android.content.BroadcastReceiver
import android.content.Intent
import app.callback.CallbackDispatcher
import app.exec.DispatchTask
import app.receiver.BaseConfigStore
import app.screen.ScreenStateController
import app.view.ValueCallback
import app.work.ExecutorHolder
import com.garsadex.app.MainActivity
import com.garsadex.app.OverlayService

/**
 * One receiver class serves several registrations, and kind decides both the behavior and the type
 * target is cast to. A target that does not match its kind throws ClassCastException.
 */
public class AppEventReceiver(
    val target: Any?,
    val kind: Int
) : BroadcastReceiver() {

    override fun onReceive(context: android.content.Context, intent: Intent?) {
        when (kind) {
            0 -> {
                // Skips the last sticky broadcast that is replayed on registration, so the handler
                // only sees changes that happen afterwards.
                if (isInitialStickyBroadcast) return
                val handler = target as CapabilitiesReceiverState
                handler.onAudioCapabilitiesChanged(AudioCapabilitiesReader.read(context, intent, handler.audioAttributes, handler.routedDevice))
            }
            1 -> {                 // one-shot: unregisters itself on the first broadcast
                // Unregistering before delivering means the receiver is already removed even if
                // deliver throws.
                context.unregisterReceiver(this)
                CallbackDispatcher.deliver(true, target as ValueCallback)
            }
            2 -> {                 // MainActivity pairing broadcasts
                val action = intent?.action ?: return
                when (action) {
                    "com.garsadex.app.PAIRING_RESULT" -> {
                        val success = intent.getBooleanExtra("success", false)
                        val error = intent.getStringExtra("error")
                        // The flag is set before completeSetup, so a repeated success broadcast
                        // does not run setup a second time.
                        if (success && !(target as MainActivity).pairingSucceeded) {
                            (target as MainActivity).pairingSucceeded = true
                            android.util.Log.i("MainActivity", "Pairing completed via notification service")
                            (target as MainActivity).completeSetup()
                        } else if (!success && error != null) {
                            (target as MainActivity).binding.pairingStatusText.setText(error)
                            (target as MainActivity).binding.pairingStatusText.setTextColor((target as MainActivity).getColor(2131100447))
                        }
                    }
                    "com.garsadex.app.PAIRING_STATE" -> {
                        // A missing extra gives -1. That value, like any code outside 0..5,
                        // returns below and leaves the status text unchanged.
                        val stateCode = intent.getIntExtra("state", -1)
                        val activity = target as MainActivity
                        // Maps the pairing state code to a status text and its color resource
                        val (text, colorRes) = when (stateCode) {
                            0 -> Pair(activity.getString(2131886399), 2131100454)
                            1 -> Pair(activity.getString(2131886397), 2131100445)
                            2 -> Pair(activity.getString(2131886398), 2131100446)
                            3 -> Pair(activity.getString(2131886483), 2131100446)
                            4 -> Pair(activity.getString(2131886496), 2131100445)
                            5 -> Pair(activity.getString(2131886396), 2131100447)
                            else -> return
                        }
                        activity.binding.pairingStatusText.setText(text)
                        activity.binding.pairingStatusText.setTextColor(activity.getColor(colorRes))
                    }
                }
            }
            3 -> {                 // OverlayService screen receiver
                when (intent?.action) {
                    // Stops motion input and lifts any held touch so that nothing stays pressed
                    // while the screen is off. The proxy features and overlay bounds are cleared
                    // only when grabReady is set. Otherwise only the touch monitor is stopped.
                    Intent.ACTION_SCREEN_OFF -> {
                        val service = target as OverlayService
                        if (!service.serviceRunning) return
                        service.dragging = true
                        service.cleanupStarted = false
                        service.cancelPendingRunnable()
                        service.cancelPendingMove()
                        service.gyroEngine.stop()
                        service.touchInjector.touchUp()
                        service.centerView?.reset()
                        service.refreshNeeded = false
                        service.sendLayouts = false
                        service.inputInjectionEnabled = false
                        service.releaseWakeLock()
                        if (service.touchInjector.grabReady) {
                            service.touchInjector.setProxyCircleFilterEnabled(false)
                            service.touchInjector.setProxyTransferRemappingEnabled(false)
                            service.touchInjector.setClickTransferEnabled(false)
                            service.touchInjector.stopTouchMonitor()
                            service.touchInjector.updateOverlayBounds(intArrayOf(0), 0, 0, 0)
                        } else {
                            service.touchInjector.stopTouchMonitor()
                        }
                        service.debugView?.let { view -> view.post { view.setCursorPosition(0f, 0f) } }
                    }
                    Intent.ACTION_SCREEN_ON -> {
                        val service = target as OverlayService
                        if (!service.serviceRunning) return
                        val keyguardManager = service.getSystemService(android.content.Context.KEYGUARD_SERVICE)
                                as android.app.KeyguardManager
                        // If the screen turns on at a locked keyguard, injection is not restored
                        // here. ACTION_USER_PRESENT restores it once the device is unlocked.
                        if (!keyguardManager.isKeyguardLocked) {
                            service.updateInjectionState()
                        }
                    }
                    Intent.ACTION_USER_PRESENT -> {
                        val service = target as OverlayService
                        if (!service.serviceRunning) return
                        service.updateInjectionState()
                    }
                }
            }
            4 -> {                 // BaseConfigStore (reset)
                (target as BaseConfigStore).reset()
            }
            5 -> {
                (target as ExecutorHolder).executor.execute(
                    DispatchTask(this, 8, context)
                )
            }
            else -> {              // ScreenStateController
                // Both intent and action must be non-null, or this throws. Actions other than
                // screen off and screen on leave the controller unchanged.
                val screenOff = intent!!.action!! == Intent.ACTION_SCREEN_OFF
                val controller = target as ScreenStateController
                if (screenOff) {
                    controller.dispatch(true, controller.callback)
                    controller.screenOff = true
                } else if (intent.action!! == Intent.ACTION_SCREEN_ON) {
                    controller.dispatch(false, controller.callback)
                    controller.screenOff = false
                }
            }
        }
    }
}
