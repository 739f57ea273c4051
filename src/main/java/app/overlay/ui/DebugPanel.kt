/*
 * A vertical box of two monospace text lines, a title and a value, that can be dragged to move its
 * own overlay window. Dragging starts once the finger moves more than 10 raw pixels from where it
 * went down, then each MOVE shifts the service's debug window through its WindowManager. On UP or
 * CANCEL after a drag, it stores the absolute and fractional position under its own preference
 * keys and notifies the service. Unlike the control panel, it has no intercept step and no dismiss
 * target, so touches on its text views start drags directly.
 */
package app.overlay.ui

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.garsadex.app.OverlayDragHandler
import com.garsadex.app.R

class DebugPanel(context: Context) : LinearLayout(context) {

    /**
     * Cast to OverlayDragHandler during drags, so a listener of another type throws
     * ClassCastException when a drag starts.
     */
    var dragListener: DebugDragListener? = null

    /**
     * Public so the owner can change the texts directly.
     */
    val titleView: TextView
    val valueView: TextView

    /**
     * Not moved until a drag starts, so before that the threshold is measured from the DOWN point.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var dragging = false

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#CC1A1A2E"))
        val hPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
        ).toInt()
        val vPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
        ).toInt()
        setPadding(hPadding, vPadding, hPadding, vPadding)

        titleView = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = Typeface.MONOSPACE
            text = context.getString(R.string.debug_title)
        }

        valueView = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = Typeface.MONOSPACE
            text = context.getString(R.string.debug_placeholder)
        }

        addView(titleView)
        addView(valueView)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = ev.rawX; downRawY = ev.rawY
                dragging = false
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.rawX - downRawX
                val dy = ev.rawY - downRawY
                // With a DOWN at x 50, a MOVE to 58 does not start a drag; a MOVE to 62 does, and
                // the whole 12 px is applied at once.
                if (!dragging && (kotlin.math.abs(dx) > 10 || kotlin.math.abs(dy) > 10)) {
                    dragging = true
                }
                if (dragging) {
                    dragListener?.let {
                        val service = (it as OverlayDragHandler).service
                        val params = service.debugParams
                        if (params != null) {
                            // toInt truncates each step and the baseline resets to the exact
                            // point, so sub-pixel remainders are dropped.
                            params.x += dx.toInt()
                            params.y += dy.toInt()
                            try {
                                service.windowManager.updateViewLayout(service.debugView, params)
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // From here dx and dy become per-event increments.
                    downRawX = ev.rawX; downRawY = ev.rawY
                }
                true
            }

            // CANCEL saves the position just as UP does.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragListener?.let {
                        val service = (it as OverlayDragHandler).service
                        val params = service.debugParams
                        if (params != null) {
                            val view = service.debugView
                            if (view != null) {
                                (service.settings.prefs as SharedPreferences).edit().putInt("debug_x", params.x).apply()
                                (service.settings.prefs as SharedPreferences).edit().putInt("debug_y", params.y).apply()
                                // Screen size and rotation let positionToFraction turn the
                                // absolute position into fractions, which are stored next to
                                // debug_x and debug_y.
                                val (screenWidth, screenHeight) = service.screenSize
                                val rotation = (service.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                                    .defaultDisplay.rotation
                                val (fracX, fracY) = service.positionToFraction(
                                    params.x, view.width, params.y, view.height,
                                    rotation, screenWidth, screenHeight
                                )
                                (service.settings.prefs as SharedPreferences).edit().putFloat("debug_frac_x", fracX).apply()
                                (service.settings.prefs as SharedPreferences).edit().putFloat("debug_frac_y", fracY).apply()
                                // Called only after a real drag, so a plain tap saves nothing.
                                service.onOverlayPositionSaved()
                            }
                        }
                    }
                }
                // Cleared on every UP or CANCEL, so the next gesture has to cross the threshold
                // again.
                dragging = false
                true
            }

            else -> true
        }
    }

    /** Shows the gyro finger's offset from the area's centre, in pixels. */
    fun setCursorPosition(x: Float, y: Float) {
        // Uses the default locale and one decimal place, e.g. 3.14159 shows as 3.1, and some
        // locales use a comma as the decimal separator.
        valueView.text = String.format("x %.1f  y %.1f", x, y)
    }
}
