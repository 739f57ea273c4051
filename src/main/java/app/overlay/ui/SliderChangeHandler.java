/*
 * Turns one slider value into three effects: new text on a label, a stored setting, and, for most
 * size and opacity modes, an immediate change to an overlay window. A handler is built for one
 * label, one PopupView, one overlay entry index and one mode, and invoke dispatches on the mode.
 * Each path first writes the label. Then, only if the popup has a listener, it reaches the
 * OverlayService through that listener, finds the config for index in the service's SettingsStore,
 * sets one field and calls save. Only after that does it change the view and its
 * WindowManager.LayoutParams for the same index. Modes 0 to 10 use click-transfer configs and the
 * dot views; every other mode uses input-transfer configs and the bubble views.
 */
package app.overlay.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.TextView;

import com.garsadex.app.DotLocationRefresh;
import com.garsadex.app.BubbleLocationRefresh;
import com.garsadex.app.OverlayListener;
import com.garsadex.app.OverlayService;
import com.garsadex.app.ClickTransferConfig;
import com.garsadex.app.InputTransferConfig;

import java.util.List;

import storage.SettingsStore;

/**
 * Implementing Function1 means invoke takes and returns Object, so the slider value arrives boxed
 * and the result is a Kotlin Unit. The handler holds no mutable state of its own; all changes go
 * to the label, the config objects and the service's window params.
 */
public final class SliderChangeHandler implements Function1 {
    /**
     * Picks the branch in invoke. Values 0 to 15 each have a case, and any other value, including
     * negatives and 16, falls to the default branch and resizes vertically.
     */
    public final int mode;
    /**
     * Overwritten on every call, before any settings lookup, so the label changes even when
     * nothing can be saved.
     */
    public final TextView label;
    /**
     * Despite the name, this is a PopupView, and only its listener field is read. The field is
     * read fresh on each call, so a listener set or cleared after construction takes effect on the
     * next slider change.
     */
    public final PopupView service;
    /**
     * Used both as the key for findClickTransfer or findInputTransfer and as the key into the
     * service's per-entry view and params collections, so one index must name the same overlay in
     * both places.
     */
    public final int index;

    /**
     * The parameter order (label, service, index, mode) differs from the field order. All four
     * fields are final, so a handler stays bound to one label, popup, entry and mode for its whole
     * life.
     */
    public SliderChangeHandler(TextView label, PopupView service, int index, int mode) {
        this.mode = mode;
        this.label = label;
        this.service = service;
        this.index = index;
    }

    /**
     * Mode 15. Stores the clamped percentage as the input-transfer sizeX scale, then widens or
     * narrows both the sender and the receiver bubble horizontally about their current centres.
     */
    private final Object applySizeX(Object value) {
        // value must be a non-null Integer. Anything else fails the cast or the unboxing before the
        // label changes.
        int pct = (Integer) value;
        // The value is clamped to at least 1, so the scale never drops below 0.01 and the label
        // never shows "0%". For example, 0 or -5 gives "1%" and a scale of 0.01, and 120 passes
        // through as "120%".
        int newR = pct < 1 ? 1 : pct;
        String str = newR + "%";
        this.label.setText(str);
        // With no listener the call ends here, after the label change, with nothing stored and no
        // window touched.
        PopupListener listener = this.service.listener;
        if (listener != null) {
            // Converts the percentage to a fraction: 150 gives 1.5 and 1 gives 0.01.
            float scale = newR / 100.0f;
            // The cast requires the listener to be an OverlayListener; any other PopupListener
            // throws ClassCastException. From here the local name service means the
            // OverlayService, not the PopupView field.
            OverlayService service = ((OverlayListener) listener).service;
            SettingsStore settings = service.settings;
            // A null settings field raises Kotlin's UninitializedPropertyAccessException. This is
            // outside any try, so it reaches the caller after the label has already changed.
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            int idx = index;
            InputTransferConfig cfg = settings.findInputTransfer(idx);
            // A missing config for index ends the call after the label change, with nothing saved.
            // Every path through this class returns Unit.INSTANCE, so the caller cannot tell whether
            // anything was stored.
            if (cfg == null) {
                return Unit.INSTANCE;
            } else {
                // Mutates the config object that the lookup returned, and save is called on the
                // store afterwards. The settings field is read and null-checked a second time
                // before that call.
                cfg.sizeX = scale;
                settings = service.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }

                // Saving comes before any window work, so the new size is stored even if a view or
                // params entry is missing or the layout update fails.
                settings.save();
                // One radius is derived from the scale and shared by both bubbles, so the sender
                // and receiver end up the same width.
                int xRadius = service.widthRadius(scale);
                // Sender and receiver are paired so that one loop resizes both. Either pair may
                // hold nulls, and that bubble is then skipped without affecting the other.
                Pair[] pairs = new Pair[]{new Pair(service.senderViews.get(idx), service.senderParams.get(idx)), new Pair(service.receiverViews.get(idx), service.receiverParams.get(idx))};

                for (Pair pair : (List<Pair>) CollectionsKt.listOf(pairs)) {
                    BubbleView view = (BubbleView) pair.getFirst();
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) pair.getSecond();
                    // Both the view and its params must be present. A missing one skips only this
                    // bubble, and the loop continues with the next pair.
                    if (view != null && params != null) {
                        // keep the view's centre in place while resizing
                        int oldCx = params.x + view.getCircleRadius();
                        view.setCircleRadius(xRadius);
                        // Worked example: with params.x = 100 and an old radius of 40, the centre
                        // is 140. A new radius of 60 gives width 120 and x = 80, so the centre
                        // stays at 140. The old radius must be read before setCircleRadius
                        // overwrites it.
                        params.width = xRadius * 2;
                        params.x = oldCx - xRadius;

                        // Any exception inside this block is dropped, including the
                        // UninitializedPropertyAccessException raised for a null windowManager,
                        // because that throw happens inside the try. The params object keeps its
                        // new geometry either way, and the refresh below is still posted.
                        try {
                            ViewManager wm = service.windowManager;
                            if (wm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }

                            wm.updateViewLayout(view, params);
                        } catch (Exception e) {
                        }

                        // view.post queues the refresh on the view's message queue, so it runs
                        // after this call and after the layout update has been requested. The
                        // integer argument is passed through as given.
                        view.post(new BubbleLocationRefresh(view, 4));
                    }
                }

                return Unit.INSTANCE;
            }
        } else {
            return Unit.INSTANCE;
        }
    }

    // Applies the slider value to the setting selected by mode for the overlay at index.
    @Override
    public final Object invoke(Object value) {
        // Cases 0 to 2 are inline and cover click-transfer opacity. The other cases delegate to
        // one private method per setting, and each returns Unit.INSTANCE.
        switch (mode) {
            // Opacity values are not clamped, unlike sizes: 0 shows "0%" and becomes alpha 0.0.
            case 0: {
                int pct = (Integer) value;
                String str = pct + "%";
                this.label.setText(str);
                PopupListener listener = this.service.listener;
                if (listener != null) {
                    OverlayService service = ((OverlayListener) listener).service;
                    SettingsStore settings = service.settings;
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }

                    int idx = this.index;
                    // A null config ends the call after the label update, with nothing stored.
                    ClickTransferConfig config = settings.findClickTransfer(idx);
                    if (config == null) {
                        return Unit.INSTANCE;
                    }

                    // The shared opacity is stored whatever the value of useSeparateOpacity; that
                    // flag only decides whether the windows change now.
                    config.opacity = pct;
                    settings = service.settings;
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }

                    settings.save();
                    // When separate opacities are in use, the shared value is saved but neither
                    // dot window is touched. Otherwise the sender and receiver dots both get the
                    // same alpha.
                    if (!config.useSeparateOpacity) {
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.senderDotParams.get(idx);
                        if (params != null) {
                            // The alpha is the percentage divided by 100: 75 gives 0.75 and 40
                            // gives 0.4.
                            params.alpha = pct / 100.0F;

                            try {
                                ViewManager windowManager = service.windowManager;
                                if (windowManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }

                                // The view is fetched from its own collection by the same index,
                                // separately from the params; only the params were null-checked.
                                windowManager.updateViewLayout((View) service.senderDotViews.get(idx), params);
                            } catch (Exception e) {
                            }
                        }

                        // The receiver dot is handled independently, so a missing sender params
                        // entry does not stop this update.
                        WindowManager.LayoutParams receiverParams = (WindowManager.LayoutParams) service.receiverDotParams.get(idx);
                        if (receiverParams != null) {
                            receiverParams.alpha = pct / 100.0F;

                            try {
                                ViewManager windowManager = service.windowManager;
                                if (windowManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                    throw null;
                                }

                                windowManager.updateViewLayout((View) service.receiverDotViews.get(idx), receiverParams);
                            } catch (Exception e) {
                            }
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            // Writes senderOpacity and applies it to the sender dot window without checking
            // useSeparateOpacity.
            case 1: {
                int pct = (Integer) value;
                String str = pct + "%";
                this.label.setText(str);
                PopupListener listener = this.service.listener;
                if (listener != null) {
                    OverlayService service = ((OverlayListener) listener).service;
                    SettingsStore settings = service.settings;
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }

                    int idx = this.index;
                    ClickTransferConfig config = settings.findClickTransfer(idx);
                    if (config == null) {
                        return Unit.INSTANCE;
                    }

                    config.senderOpacity = pct;
                    settings = service.settings;
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }

                    settings.save();
                    // Only the sender dot's params are changed; the receiver dot keeps its alpha.
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.senderDotParams.get(idx);
                    if (params != null) {
                        params.alpha = pct / 100.0F;

                        try {
                            ViewManager windowManager = service.windowManager;
                            if (windowManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }

                            windowManager.updateViewLayout((View) service.senderDotViews.get(idx), params);
                        } catch (Exception e) {
                        }
                    }

                    return Unit.INSTANCE;
                }

                return Unit.INSTANCE;
            }
            // The same as mode 1, but for receiverOpacity and the receiver dot window only.
            case 2: {
                int pct = (Integer) value;
                String str = pct + "%";
                this.label.setText(str);
                PopupListener listener = this.service.listener;
                if (listener != null) {
                    OverlayService service = ((OverlayListener) listener).service;
                    SettingsStore settings = service.settings;
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }

                    int idx = this.index;
                    ClickTransferConfig config = settings.findClickTransfer(idx);
                    if (config == null) {
                        return Unit.INSTANCE;
                    }

                    config.receiverOpacity = pct;
                    settings = service.settings;
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }

                    settings.save();
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.receiverDotParams.get(idx);
                    if (params != null) {
                        params.alpha = pct / 100.0F;

                        try {
                            ViewManager windowManager = service.windowManager;
                            if (windowManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }

                            windowManager.updateViewLayout((View) service.receiverDotViews.get(idx), params);
                        } catch (Exception e) {
                        }
                    }

                    return Unit.INSTANCE;
                }

                return Unit.INSTANCE;
            }
            // Modes 3 to 8 resize click-transfer dots: the full circle, the X radius and the Y
            // radius, first for the sender and then for the receiver.
            case 3:
                return applySenderCircleSize(value);
            case 4:
                return applySenderSizeX(value);
            case 5:
                return applySenderSizeY(value);
            case 6:
                return applyReceiverCircleSize(value);
            case 7:
                return applyReceiverSizeX(value);
            case 8:
                return applyReceiverSizeY(value);
            // Modes 9 and 10 only store timing values; they change no window.
            case 9:
                return applyTapDuration(value);
            case 10:
                return applyTapInterval(value);
            // Modes 11 to 13 mirror modes 0 to 2, but act on input-transfer configs and bubble
            // views.
            case 11:
                return applyOpacity(value);
            case 12:
                return applySenderOpacity(value);
            case 13:
                return applyReceiverOpacity(value);
            case 14:
                return applySquareSize(value);
            case 15:
                return this.applySizeX(value);
            // Catches 16 and every unlisted mode.
            default:
                return applySizeY(value);
        }
    }

    /**
     * The vertical counterpart of applySizeX. It stores sizeY, takes its radius from heightRadius,
     * and adjusts circleRadiusY, params.height and params.y for both bubbles.
     */
    private final Object applySizeY(Object value) {
        int pct = (Integer) value;
        int newR = pct < 1 ? 1 : pct;
        String str = newR + "%";
        this.label.setText(str);
        PopupListener listener = this.service.listener;
        if (listener != null) {
            float scale = newR / 100.0f;
            OverlayService service = ((OverlayListener) listener).service;
            SettingsStore settings = service.settings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }

            int idx = index;
            InputTransferConfig cfg = settings.findInputTransfer(idx);
            if (cfg == null) {
                return Unit.INSTANCE;
            } else {
                cfg.sizeY = scale;
                settings = service.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }

                settings.save();
                int yRadius = service.heightRadius(scale);
                Pair[] pairs = new Pair[]{new Pair(service.senderViews.get(idx), service.senderParams.get(idx)), new Pair(service.receiverViews.get(idx), service.receiverParams.get(idx))};

                for (Pair pair : (List<Pair>) CollectionsKt.listOf(pairs)) {
                    BubbleView view = (BubbleView) pair.getFirst();
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) pair.getSecond();
                    if (view != null && params != null) {
                        // Worked example: with y = 300 and an old Y radius of 50, the centre is
                        // 350. A new radius of 30 gives height 60 and y = 320, so the centre stays
                        // at 350.
                        int oldCy = params.y + view.getCircleRadiusY();
                        view.setCircleRadiusY(yRadius);
                        params.height = yRadius * 2;
                        params.y = oldCy - yRadius;

                        try {
                            ViewManager wm = service.windowManager;
                            if (wm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }

                            wm.updateViewLayout(view, params);
                        } catch (Exception e) {
                        }

                        // This refresh takes a different integer argument than the horizontal one;
                        // the value is passed through unchanged.
                        view.post(new BubbleLocationRefresh(view, 7));
                    }
                }

                return Unit.INSTANCE;
            }
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Mode 4. Changes only the sender dot's horizontal radius. The dot view and its params are
     * looked up only after the value has been saved.
     */
    private final Object applySenderSizeX(Object value) {
        int pct = (Integer) value;
        int newR = pct < 1 ? 1 : pct;
        String str = newR + "%";
        this.label.setText(str);
        PopupListener listener = this.service.listener;
        if (listener != null) {
            float scale = newR / 100.0f;
            OverlayService service = ((OverlayListener) listener).service;
            SettingsStore settings = service.settings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }

            int idx = index;
            ClickTransferConfig cfg = settings.findClickTransfer(idx);
            if (cfg == null) {
                return Unit.INSTANCE;
            } else {
                cfg.senderSizeX = scale;
                settings = service.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }

                settings.save();
                int xRadius = service.widthRadius(scale);
                // The entry is cast to NumberedTargetView, so an entry of any other type throws
                // ClassCastException. A null entry returns early, but the setting is already
                // saved.
                NumberedTargetView view = (NumberedTargetView) service.senderDotViews.get(idx);
                if (view == null) {
                    return Unit.INSTANCE;
                } else {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.senderDotParams.get(idx);
                    if (params == null) {
                        return Unit.INSTANCE;
                    } else {
                        // The centre is kept on the X axis only. For example, x = 20 with radius
                        // 10 gives centre 30; a new radius of 25 gives x = 5 and width 50.
                        int oldCx = params.x + view.getCircleRadius();
                        view.setCircleRadius(xRadius);
                        params.width = xRadius * 2;
                        params.x = oldCx - xRadius;

                        try {
                            ViewManager wm = service.windowManager;
                            if (wm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }

                            wm.updateViewLayout(view, params);
                        } catch (Exception e) {
                        }

                        // Posted only when the dot exists; it runs after this method returns,
                        // whether or not the layout update threw.
                        view.post(new DotLocationRefresh(view, 9));
                        return Unit.INSTANCE;
                    }
                }
            }
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Mode 5. The sender dot's vertical radius, following the same steps as applySenderSizeX but
     * on the Y axis.
     */
    private final Object applySenderSizeY(Object value) {
        int pct = (Integer) value;
        int newR = pct < 1 ? 1 : pct;
        String str = newR + "%";
        this.label.setText(str);
        PopupListener listener = this.service.listener;
        if (listener != null) {
            float scale = newR / 100.0f;
            OverlayService service = ((OverlayListener) listener).service;
            SettingsStore settings = service.settings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }

            int idx = index;
            ClickTransferConfig cfg = settings.findClickTransfer(idx);
            if (cfg == null) {
                return Unit.INSTANCE;
            } else {
                cfg.senderSizeY = scale;
                settings = service.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }

                settings.save();
                int yRadius = service.heightRadius(scale);
                NumberedTargetView view = (NumberedTargetView) service.senderDotViews.get(idx);
                if (view == null) {
                    return Unit.INSTANCE;
                } else {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.senderDotParams.get(idx);
                    if (params == null) {
                        return Unit.INSTANCE;
                    } else {
                        // The old Y radius must be read before setCircleRadiusY replaces it, or
                        // the centre would be computed from the new size.
                        int oldCy = params.y + view.getCircleRadiusY();
                        view.setCircleRadiusY(yRadius);
                        params.height = yRadius * 2;
                        params.y = oldCy - yRadius;

                        try {
                            ViewManager wm = service.windowManager;
                            if (wm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }

                            wm.updateViewLayout(view, params);
                        } catch (Exception e) {
                        }

                        view.post(new DotLocationRefresh(view, 8));
                        return Unit.INSTANCE;
                    }
                }
            }
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Mode 3. Makes the sender dot a circle: one radius from minDimRadius is applied to both axes,
     * so any earlier separate X and Y sizes are replaced by a square window.
     */
    private final Object applySenderCircleSize(Object value) {
        int pct = (Integer) value;
        int newR = pct < 1 ? 1 : pct;
        String str = newR + "%";
        this.label.setText(str);
        PopupListener listener = this.service.listener;
        if (listener != null) {
            float scale = newR / 100.0f;
            OverlayService service = ((OverlayListener) listener).service;
            SettingsStore settings = service.settings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }

            int idx = index;
            ClickTransferConfig cfg = settings.findClickTransfer(idx);
            if (cfg == null) {
                return Unit.INSTANCE;
            } else {
                cfg.senderSize = scale;
                settings = service.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }

                settings.save();
                int dim = service.minDimRadius(scale);
                int sz = dim * 2;
                NumberedTargetView view = (NumberedTargetView) service.senderDotViews.get(idx);
                if (view == null) {
                    return Unit.INSTANCE;
                } else {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.senderDotParams.get(idx);
                    if (params == null) {
                        return Unit.INSTANCE;
                    } else {
                        // Both centre coordinates are taken before either radius changes. Example:
                        // x = 100 and y = 200 with radii 40 and 30 give centre (140, 230). A new
                        // dim of 50 gives x = 90, y = 180 and width = height = 100.
                        int cx = params.x + view.getCircleRadius();
                        int cy = params.y + view.getCircleRadiusY();
                        view.setCircleRadius(dim);
                        view.setCircleRadiusY(dim);
                        params.width = sz;
                        params.height = sz;
                        params.x = cx - dim;
                        params.y = cy - dim;

                        try {
                            ViewManager wm = service.windowManager;
                            if (wm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }

                            wm.updateViewLayout(view, params);
                        } catch (Exception e) {
                        }

                        view.post(new DotLocationRefresh(view, 6));
                        return Unit.INSTANCE;
                    }
                }
            }
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Mode 7. The receiver dot's horizontal radius, using receiverDotViews and receiverDotParams.
     */
    private final Object applyReceiverSizeX(Object value) {
        int pct = (Integer) value;
        int newR = pct < 1 ? 1 : pct;
        String str = newR + "%";
        this.label.setText(str);
        PopupListener listener = this.service.listener;
        if (listener != null) {
            float scale = newR / 100.0f;
            OverlayService service = ((OverlayListener) listener).service;
            SettingsStore settings = service.settings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }

            int idx = index;
            ClickTransferConfig cfg = settings.findClickTransfer(idx);
            if (cfg == null) {
                return Unit.INSTANCE;
            } else {
                cfg.receiverSizeX = scale;
                settings = service.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }

                settings.save();
                int xRadius = service.widthRadius(scale);
                NumberedTargetView view = (NumberedTargetView) service.receiverDotViews.get(idx);
                if (view == null) {
                    return Unit.INSTANCE;
                } else {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.receiverDotParams.get(idx);
                    if (params == null) {
                        return Unit.INSTANCE;
                    } else {
                        // The same centre-keeping arithmetic as the sender version, applied to the
                        // receiver's params.
                        int oldCx = params.x + view.getCircleRadius();
                        view.setCircleRadius(xRadius);
                        params.width = xRadius * 2;
                        params.x = oldCx - xRadius;

                        try {
                            ViewManager wm = service.windowManager;
                            if (wm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }

                            wm.updateViewLayout(view, params);
                        } catch (Exception e) {
                        }

                        view.post(new DotLocationRefresh(view, 5));
                        return Unit.INSTANCE;
                    }
                }
            }
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Mode 8. The receiver dot's vertical radius.
     */
    private final Object applyReceiverSizeY(Object value) {
        int pct = (Integer) value;
        int newR = pct < 1 ? 1 : pct;
        String str = newR + "%";
        this.label.setText(str);
        PopupListener listener = this.service.listener;
        if (listener != null) {
            float scale = newR / 100.0f;
            OverlayService service = ((OverlayListener) listener).service;
            SettingsStore settings = service.settings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }

            int idx = index;
            ClickTransferConfig cfg = settings.findClickTransfer(idx);
            if (cfg == null) {
                return Unit.INSTANCE;
            } else {
                cfg.receiverSizeY = scale;
                settings = service.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }

                settings.save();
                int yRadius = service.heightRadius(scale);
                NumberedTargetView view = (NumberedTargetView) service.receiverDotViews.get(idx);
                if (view == null) {
                    return Unit.INSTANCE;
                } else {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.receiverDotParams.get(idx);
                    if (params == null) {
                        return Unit.INSTANCE;
                    } else {
                        // The old Y radius is read before it is replaced, so y moves by exactly
                        // the change in radius.
                        int oldCy = params.y + view.getCircleRadiusY();
                        view.setCircleRadiusY(yRadius);
                        params.height = yRadius * 2;
                        params.y = oldCy - yRadius;

                        try {
                            ViewManager wm = service.windowManager;
                            if (wm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }

                            wm.updateViewLayout(view, params);
                        } catch (Exception e) {
                        }

                        view.post(new DotLocationRefresh(view, 10));
                        return Unit.INSTANCE;
                    }
                }
            }
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Mode 6. Squares the receiver dot about its centre, the receiver counterpart of
     * applySenderCircleSize.
     */
    private final Object applyReceiverCircleSize(Object value) {
        int pct = (Integer) value;
        int newR = pct < 1 ? 1 : pct;
        String str = newR + "%";
        this.label.setText(str);
        PopupListener listener = this.service.listener;
        if (listener != null) {
            float scale = newR / 100.0f;
            OverlayService service = ((OverlayListener) listener).service;
            SettingsStore settings = service.settings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }

            int idx = index;
            ClickTransferConfig cfg = settings.findClickTransfer(idx);
            if (cfg == null) {
                return Unit.INSTANCE;
            } else {
                cfg.receiverSize = scale;
                settings = service.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }

                settings.save();
                int dim = service.minDimRadius(scale);
                int sz = dim * 2;
                NumberedTargetView view = (NumberedTargetView) service.receiverDotViews.get(idx);
                if (view == null) {
                    return Unit.INSTANCE;
                } else {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.receiverDotParams.get(idx);
                    if (params == null) {
                        return Unit.INSTANCE;
                    } else {
                        // Both centre coordinates are taken from the old radii before they are
                        // overwritten.
                        int cx = params.x + view.getCircleRadius();
                        int cy = params.y + view.getCircleRadiusY();
                        view.setCircleRadius(dim);
                        view.setCircleRadiusY(dim);
                        params.width = sz;
                        params.height = sz;
                        params.x = cx - dim;
                        params.y = cy - dim;

                        try {
                            ViewManager wm = service.windowManager;
                            if (wm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }

                            wm.updateViewLayout(view, params);
                        } catch (Exception e) {
                        }

                        view.post(new DotLocationRefresh(view, 7));
                        return Unit.INSTANCE;
                    }
                }
            }
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Mode 9. The value is stored as given in milliseconds, with no clamping, so 0 or a negative
     * value is saved as is; no window is updated.
     */
    private final Object applyTapDuration(Object value) {
        int duration = (Integer) value;
        String str = duration + "ms";
        this.label.setText(str);
        PopupListener listener = this.service.listener;
        if (listener != null) {
            OverlayService service = ((OverlayListener) listener).service;
            SettingsStore settings = service.settings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }

            ClickTransferConfig cfg = settings.findClickTransfer(index);
            if (cfg == null) {
                return Unit.INSTANCE;
            } else {
                cfg.tapDuration = duration;
                settings = service.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }

                settings.save();
                return Unit.INSTANCE;
            }
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Mode 10. Like applyTapDuration, but for tapInterval; the raw value is stored and the label
     * shows it with "ms".
     */
    private final Object applyTapInterval(Object value) {
        int interval = (Integer) value;
        String str = interval + "ms";
        this.label.setText(str);
        PopupListener listener = this.service.listener;
        if (listener != null) {
            OverlayService service = ((OverlayListener) listener).service;
            SettingsStore settings = service.settings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }

            ClickTransferConfig cfg = settings.findClickTransfer(index);
            if (cfg == null) {
                return Unit.INSTANCE;
            } else {
                cfg.tapInterval = interval;
                settings = service.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }

                settings.save();
                return Unit.INSTANCE;
            }
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Mode 11. The input-transfer counterpart of case 0: the shared opacity is always saved, and
     * both bubbles take the new alpha only when useSeparateOpacity is false.
     */
    private final Object applyOpacity(Object value) {
        int pct = (Integer) value;
        String str = pct + "%";
        this.label.setText(str);
        PopupListener listener = this.service.listener;
        if (listener != null) {
            OverlayService service = ((OverlayListener) listener).service;
            SettingsStore settings = service.settings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }

            int idx = index;
            InputTransferConfig cfg = settings.findInputTransfer(idx);
            if (cfg == null) {
                return Unit.INSTANCE;
            } else {
                cfg.opacity = pct;
                settings = service.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }

                settings.save();
                if (!cfg.useSeparateOpacity) {
                    // The alpha is computed once and shared by both bubbles: 60 gives 0.6.
                    float alpha = pct / 100.0f;
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.senderParams.get(idx);
                    if (params != null) {
                        params.alpha = alpha;

                        try {
                            ViewManager wm = service.windowManager;
                            if (wm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }

                            wm.updateViewLayout((View) service.senderViews.get(idx), params);
                        } catch (Exception e) {
                        }
                    }

                    // The params variable is reused for the receiver; the receiver is updated even
                    // if the sender params were missing.
                    params = (WindowManager.LayoutParams) service.receiverParams.get(idx);
                    if (params != null) {
                        params.alpha = alpha;

                        try {
                            ViewManager wm = service.windowManager;
                            if (wm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }

                            wm.updateViewLayout((View) service.receiverViews.get(idx), params);
                        } catch (Exception e) {
                        }
                    }
                }

                return Unit.INSTANCE;
            }
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Mode 12. Applies senderOpacity to the sender bubble whatever the value of
     * useSeparateOpacity.
     */
    private final Object applySenderOpacity(Object value) {
        int pct = (Integer) value;
        String str = pct + "%";
        this.label.setText(str);
        PopupListener listener = this.service.listener;
        if (listener != null) {
            OverlayService service = ((OverlayListener) listener).service;
            SettingsStore settings = service.settings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }

            int idx = index;
            InputTransferConfig cfg = settings.findInputTransfer(idx);
            if (cfg == null) {
                return Unit.INSTANCE;
            } else {
                cfg.senderOpacity = pct;
                settings = service.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }

                settings.save();
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.senderParams.get(idx);
                if (params != null) {
                    params.alpha = pct / 100.0f;

                    try {
                        ViewManager wm = service.windowManager;
                        if (wm == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                            throw null;
                        }

                        wm.updateViewLayout((View) service.senderViews.get(idx), params);
                    } catch (Exception e) {
                    }
                }

                return Unit.INSTANCE;
            }
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Mode 13. Applies receiverOpacity to the receiver bubble only.
     */
    private final Object applyReceiverOpacity(Object value) {
        int pct = (Integer) value;
        String str = pct + "%";
        this.label.setText(str);
        PopupListener listener = this.service.listener;
        if (listener != null) {
            OverlayService service = ((OverlayListener) listener).service;
            SettingsStore settings = service.settings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }

            int idx = index;
            InputTransferConfig cfg = settings.findInputTransfer(idx);
            if (cfg == null) {
                return Unit.INSTANCE;
            } else {
                cfg.receiverOpacity = pct;
                settings = service.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }

                settings.save();
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.receiverParams.get(idx);
                if (params != null) {
                    params.alpha = pct / 100.0f;

                    try {
                        ViewManager wm = service.windowManager;
                        if (wm == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                            throw null;
                        }

                        wm.updateViewLayout((View) service.receiverViews.get(idx), params);
                    } catch (Exception e) {
                    }
                }

                return Unit.INSTANCE;
            }
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Mode 14. Stores the input-transfer size and squares both bubbles with a single radius from
     * minDimRadius, keeping each bubble's centre on both axes.
     */
    private final Object applySquareSize(Object value) {
        int pct = (Integer) value;
        int newR = pct < 1 ? 1 : pct;
        String str = newR + "%";
        this.label.setText(str);
        PopupListener listener = this.service.listener;
        if (listener != null) {
            float scale = newR / 100.0f;
            OverlayService service = ((OverlayListener) listener).service;
            SettingsStore settings = service.settings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }

            int idx = index;
            InputTransferConfig cfg = settings.findInputTransfer(idx);
            if (cfg == null) {
                return Unit.INSTANCE;
            } else {
                cfg.size = scale;
                settings = service.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }

                settings.save();
                int dim = service.minDimRadius(scale);
                int sz = dim * 2;
                // The sender and receiver are handled in sequence rather than in a loop, so a
                // missing sender bubble or params entry still lets the receiver be resized.
                BubbleView senderBubble = (BubbleView) service.senderViews.get(idx);
                WindowManager.LayoutParams params;
                if (senderBubble != null) {
                    params = (WindowManager.LayoutParams) service.senderParams.get(idx);
                    if (params != null) {
                        // The centre comes from the old radii: x = 50 and y = 60 with radii 20 and
                        // 10 give (70, 70). A dim of 30 then gives x = y = 40 and a 60 by 60
                        // window.
                        int cx = params.x + senderBubble.getCircleRadius();
                        int cy = params.y + senderBubble.getCircleRadiusY();
                        senderBubble.setCircleRadius(dim);
                        senderBubble.setCircleRadiusY(dim);
                        params.width = sz;
                        params.height = sz;
                        params.x = cx - dim;
                        params.y = cy - dim;

                        try {
                            ViewManager wm = service.windowManager;
                            if (wm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }

                            wm.updateViewLayout(senderBubble, params);
                        } catch (Exception e) {
                        }

                        // The sender and receiver refreshes take different integer arguments,
                        // passed through as given.
                        senderBubble.post(new BubbleLocationRefresh(senderBubble, 5));
                    }
                }

                BubbleView receiverBubble = (BubbleView) service.receiverViews.get(idx);
                if (receiverBubble != null) {
                    params = (WindowManager.LayoutParams) service.receiverParams.get(idx);
                    if (params != null) {
                        // The receiver's centre is computed from its own params and radii,
                        // independently of the sender's.
                        int cx = params.x + receiverBubble.getCircleRadius();
                        int cy = params.y + receiverBubble.getCircleRadiusY();
                        receiverBubble.setCircleRadius(dim);
                        receiverBubble.setCircleRadiusY(dim);
                        params.width = sz;
                        params.height = sz;
                        params.x = cx - dim;
                        params.y = cy - dim;

                        try {
                            ViewManager wm = service.windowManager;
                            if (wm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }

                            wm.updateViewLayout(receiverBubble, params);
                        } catch (Exception e) {
                        }

                        receiverBubble.post(new BubbleLocationRefresh(receiverBubble, 6));
                    }
                }

                return Unit.INSTANCE;
            }
        } else {
            return Unit.INSTANCE;
        }
    }
}
