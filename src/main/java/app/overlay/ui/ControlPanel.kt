/*
 * A horizontal strip with a settings button and a pause button whose clicks go to the listener,
 * and which also drags its own overlay window. onInterceptTouchEvent lets taps reach the buttons
 * until a finger moves more than 10 raw pixels from where it went down, then takes over the
 * gesture. From then on onTouchEvent moves the service's panel window by the finger's movement,
 * shows the dismiss target and highlights it while the panel overlaps it. On release it saves the
 * absolute and fractional position to the service's preferences, notifies the service, hides the
 * target and stops the service if the panel was dropped on the target.
 */
package app.overlay.ui

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.garsadex.app.OverlayDragHandler

class ControlPanel(context: Context) : LinearLayout(context) {

    /**
     * Receives the button clicks; during a drag it is cast to OverlayDragHandler, so a non-null
     * listener of another type throws ClassCastException once a drag starts.
     */
    var listener: PanelListener? = null

    private val pauseButton: TextView

    /**
     * Baseline for incremental moves: reset to the current point after each applied move, so dx
     * and dy are the movement since the last update.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Becomes true once the threshold is crossed and stays true until UP or CANCEL.
     */
    private var dragging = false
    /**
     * Fixed at ACTION_DOWN so the drag threshold is measured over the whole gesture.
     */
    private var touchStartRawX = 0f
    private var touchStartRawY = 0f

    init {
        orientation = HORIZONTAL
        setBackgroundColor(Color.parseColor("#CC1A1A2E"))
        gravity = android.view.Gravity.CENTER_VERTICAL

        // Converts dp to pixels for the current density, e.g. 4 dp at density 2.0 gives 8 px.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
        ).toInt()
        setPadding(padding, padding, padding, padding)

        val settingsBtn = createButton("⚙")
        settingsBtn.setOnClickListener { listener?.onSettingsClicked() }
        val btnSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 44f, resources.displayMetrics
        ).toInt()
        addView(settingsBtn, LayoutParams(btnSize, btnSize))

        val divider = View(context)
        val divW = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
        ).toInt()
        // A 4 dp wide, 1 px tall view with no background, used only as a gap between the buttons.
        addView(divider, LayoutParams(divW, 1))

        pauseButton = createButton("⏸")
        pauseButton.setOnClickListener { listener?.onPauseClicked() }
        addView(pauseButton, LayoutParams(btnSize, btnSize))
    }

    /**
     * Only changes the glyph; it does not call the listener, so the owner has to set it when the
     * pause state changes.
     */
    var paused = false
        set(value) { field = value; pauseButton.text = if (value) "▶" else "⏸" }

    private fun createButton(label: String) = TextView(context).apply {
        text = label
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        typeface = Typeface.DEFAULT
        gravity = Gravity.CENTER
        setBackgroundColor(Color.parseColor("#40FFFFFF"))
        isClickable = true
        isFocusable = true
    }

    /**
     * Returning true on a MOVE makes the framework send CANCEL to the child button, so no click
     * fires, and sends the rest of the gesture to onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = ev.rawX; downRawY = ev.rawY
                touchStartRawX = ev.rawX; touchStartRawY = ev.rawY
                dragging = false
                // Returning false on DOWN lets the buttons receive it, so plain taps still work.
                false
            }
            MotionEvent.ACTION_MOVE -> {
                val totalDx = kotlin.math.abs(ev.rawX - touchStartRawX)
                val totalDy = kotlin.math.abs(ev.rawY - touchStartRawY)
                // The threshold is in raw pixels, not dp, and either axis alone is enough.
                if (totalDx > 10 || totalDy > 10) {
                    dragging = true
                    listener?.let {
                        (it as OverlayDragHandler).service.dismissTarget?.visibility = View.VISIBLE
                    }
                    true
                } else false
            }
            else -> false
        }
    }

    /**
     * Handles touches that start on the padding or divider, plus gestures taken over by
     * onInterceptTouchEvent, where dragging is already true.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = ev.rawX; downRawY = ev.rawY
                touchStartRawX = ev.rawX; touchStartRawY = ev.rawY
                dragging = false
                // Returning true on DOWN is needed to receive the later MOVE and UP events.
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // After an intercept the baseline is still the DOWN point, so the first move
                // covers everything since then: with a DOWN at x 100, an intercept at 112 and a
                // next MOVE at 115, dx is 15.
                val dx = ev.rawX - downRawX
                val dy = ev.rawY - downRawY
                val totalDx = kotlin.math.abs(ev.rawX - touchStartRawX)
                val totalDy = kotlin.math.abs(ev.rawY - touchStartRawY)
                if (!dragging && (totalDx > 10 || totalDy > 10)) {
                    dragging = true
                    listener?.let {
                        (it as OverlayDragHandler).service.dismissTarget?.visibility = View.VISIBLE
                    }
                }
                if (dragging) {
                    listener?.let {
                        val service = (it as OverlayDragHandler).service
                        val params = service.panelParams
                        if (params != null) {
                            // toInt truncates and the baseline still resets to the exact point, so
                            // fractions are lost: moves of 2.7 px apply 2 px each.
                            params.x += dx.toInt()
                            params.y += dy.toInt()
                            try {
                                service.windowManager.updateViewLayout(service.panelView, params)
                            } catch (e: Exception) {
                            }
                            // Recomputed after every move, so the highlight follows the panel's
                            // current position.
                            service.dismissTarget?.setHighlighted(service.isPanelOverDismissTarget())
                        }
                    }
                    downRawX = ev.rawX; downRawY = ev.rawY
                }
                true
            }
            // CANCEL is treated like UP, so a cancelled drag still saves the position and can
            // dismiss the overlay.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    listener?.let {
                        val service = (it as OverlayDragHandler).service
                        val params = service.panelParams
                        if (params != null) {
                            val view = service.panelView
                            if (view != null) {
                                (service.settings.prefs as SharedPreferences).edit().putInt("panel_x", params.x).apply()
                                (service.settings.prefs as SharedPreferences).edit().putInt("panel_y", params.y).apply()
                                // positionToFraction turns the absolute position into fractions
                                // using the view size, display rotation and screen size, and both
                                // forms are stored.
                                val (screenWidth, screenHeight) = service.screenSize
                                val rotation = (service.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                                    .defaultDisplay.rotation
                                val (fracX, fracY) = service.positionToFraction(
                                    params.x, view.width, params.y, view.height,
                                    rotation, screenWidth, screenHeight
                                )
                                (service.settings.prefs as SharedPreferences).edit().putFloat("panel_frac_x", fracX).apply()
                                (service.settings.prefs as SharedPreferences).edit().putFloat("panel_frac_y", fracY).apply()
                                // Called only after all four preference writes have been queued.
                                service.onOverlayPositionSaved()
                                // Dropping the panel on the dismiss target closes the overlay
                                if (service.isPanelOverDismissTarget()) {
                                    service.stopSelf()
                                }
                            }
                        }
                    }
                    // Runs after every drag, even when params or the view is null, so the target
                    // never stays visible.
                    listener?.let {
                        val service = (it as OverlayDragHandler).service
                        service.dismissTarget?.setHighlighted(false)
                        service.dismissTarget?.visibility = View.INVISIBLE
                    }
                }
                dragging = false
                true
            }
            else -> true
        }
    }

    /**
     * A disabled TextView does not deliver clicks, and the 0.4 alpha dims it.
     */
    fun setPauseEnabled(enabled: Boolean) {
        pauseButton.isEnabled = enabled
        pauseButton.alpha = if (enabled) 1f else 0.4f
    }
}
