/*
 * Adds a new transfer entry to the current layout and shows it on screen, ready to be dragged into
 * place. kind picks the entry type: 0 adds a ClickTransferConfig with paired dot views, and any
 * other value adds an InputTransferConfig with BubbleView markers. Both branches run the same
 * steps in order: pick the lowest free id, append and sort the layout's list, save settings, have
 * OverlayService create the overlays, switch them into settings mode, make their windows
 * touchable, then rebuild the popup. Nothing happens unless sender is true and the host PopupView
 * has a listener.
 */
package app.overlay.ui;

import app.exec.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgressionIterator;
import storage.SettingsStore;

import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import com.garsadex.app.OverlayService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance is bound to one button. The listener keeps only its three final constructor values,
 * so every change it makes lands in the OverlayService and its SettingsStore.
 */
public final class AddShapeClickListener implements View.OnClickListener {

    /**
     * 0 selects the click-transfer branch; every other value falls to the default branch for input
     * transfers.
     */
    public final int kind;
    /**
     * When false, onClick does nothing in either branch.
     */
    public final boolean sender;
    /**
     * Its listener field is cast to OverlayListener to reach the OverlayService, so a
     * PopupListener of any other type would throw ClassCastException.
     */
    public final PopupView host;

    public AddShapeClickListener(boolean sender, PopupView host, int kind) {
        this.kind = kind;
        this.sender = sender;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (this.sender) {
                    PopupListener owner = this.host.listener;
                    if (owner != null) {
                        OverlayService service = ((com.garsadex.app.OverlayListener) owner).service;
                        SettingsStore store = service.settings;
                        // settings is a Kotlin late-initialised property, so if the service has
                        // not set it yet the click throws here instead of going on with null.
                        if (store == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }

                        com.garsadex.app.Layout layout = store.currentLayout();
                        com.garsadex.app.ClickTransferConfig config = null;
                        // A layout holds at most ten click transfers. With ten already present,
                        // config stays null and everything after this block is skipped.
                        if (layout.clickTransfers.size() < 10) {
                            List<com.garsadex.app.ClickTransferConfig> list = layout.clickTransfers;

                            // Collects the ids in use. The capacity hint is the list size, or 10
                            // if the list were not a Collection.
                            List nums = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                            for (com.garsadex.app.ClickTransferConfig item : list) {
                                nums.add(Integer.valueOf(item.id));
                            }

                            // Pick the lowest id in 0..9 that is not taken yet
                            Set<Integer> used = CollectionsKt.toSet(nums);
                            // The range is iterated as an IntProgression and the loop stops at the
                            // first gap. For example, ids {0, 1, 3} give 2. The cast requires the
                            // range's iterator to be an IntProgressionIterator.
                            Iterator rangeIterator = CommonHelpers.range(0, 10).iterator();
                            IntProgressionIterator it = (IntProgressionIterator) rangeIterator;
                            Integer available = null;
                            while (true) {
                                if (!it.hasNext()) break;
                                Integer cur = (Integer) it.next();
                                if (!used.contains(cur)) {
                                    available = cur;
                                    break;
                                }
                            }

                            Integer v = available;
                            if (v != null) {
                                int i = v;
                                // The new entry gets the chosen id and fixed starting values, so
                                // entries created here differ only in their id.
                                config = new com.garsadex.app.ClickTransferConfig(i, -1, -1, -1, -1, 100, false, 100, 100, 1, 1, 0.15F, 0.15F, 0.15F, 0.15F, 0.15F, 0.15F, 50, false, 0, 100, 500, false, 0, 1000, false, -16777216, -1.0F, -1.0F, -1.0F, -1.0F);

                                // The config is added to the layout's own list, which makes it
                                // part of what store.save() writes.
                                list.add(config);
                                // Sorting with ConfigComparator(5) keeps the list ordered after
                                // the append; a single entry needs no sort.
                                if (list.size() > 1) {
                                    CollectionsKt.sortWith(list, new ConfigComparator(5));
                                }
                                // Saving comes before any view is created, so the entry is stored
                                // even if the overlay steps below fail.
                                store.save();
                            }
                        }

                        if (config != null) {
                            // getScreenSize returns a Pair of boxed numbers. Its first and second
                            // values are unboxed and passed to addPairedCircles, which builds the
                            // views for this config.
                            Pair screenSize = service.getScreenSize();
                            service.addPairedCircles(config, ((Number) screenSize.getFirst()).intValue(), ((Number) screenSize.getSecond()).intValue());

                            // Views are looked up by config.id in maps the service keeps. Each
                            // lookup is null-checked, so a view that is missing is skipped.
                            Map<Integer, NumberedTargetView> senderDotMap = service.senderDotViews;
                            int id = config.id;
                            NumberedTargetView av = senderDotMap.get(id);
                            if (av != null) {
                                av.setSettingsMode(true);
                            }

                            Map<Integer, NumberedTargetView> receiverDotMap = service.receiverDotViews;
                            NumberedTargetView av2 = receiverDotMap.get(id);
                            if (av2 != null) {
                                av2.setSettingsMode(true);
                            }

                            // Make the new overlays touchable so they can be dragged
                            Map<Integer, WindowManager.LayoutParams> paramsMap = service.senderDotParams;
                            WindowManager.LayoutParams lp = paramsMap.get(id);
                            if (lp != null) {
                                // Masking with the complement clears only the FLAG_NOT_TOUCHABLE
                                // bit and keeps every other window flag as it was.
                                lp.flags = lp.flags & ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                                try {
                                    ViewManager wm = service.windowManager;
                                    if (wm != null) {
                                        // updateViewLayout pushes the changed params to the window
                                        // that already shows this view, which is fetched again
                                        // from senderDotMap.
                                        wm.updateViewLayout(senderDotMap.get(id), lp);
                                    } else {
                                        // This throw sits inside the try, so an unset
                                        // windowManager is swallowed by the empty catch like any
                                        // updateViewLayout failure, and the click carries on.
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                } catch (Exception e) {
                                }
                            }

                            // The receiver dot goes through the same flag change and the same
                            // silent failure handling.
                            Map<Integer, WindowManager.LayoutParams> rParamsMap = service.receiverDotParams;
                            WindowManager.LayoutParams rlp = rParamsMap.get(id);
                            if (rlp != null) {
                                rlp.flags = rlp.flags & ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                                try {
                                    ViewManager wm = service.windowManager;
                                    if (wm != null) {
                                        wm.updateViewLayout(receiverDotMap.get(id), rlp);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                } catch (Exception e2) {
                                }
                            }

                            // Rebuilds the popup so it lists the new entry; skipped when
                            // overlayView is null.
                            PopupView pv = service.overlayView;
                            if (pv != null) {
                                pv.rebuildContent();
                            }
                        }
                    }
                }
                break;
            // Mirrors case 0 but uses inputTransfers, ConfigComparator(6), addLayoutCircles and
            // the BubbleView maps.
            default:
                if (this.sender) {
                    PopupListener owner = this.host.listener;
                    if (owner != null) {
                        OverlayService service = ((com.garsadex.app.OverlayListener) owner).service;
                        SettingsStore store = service.settings;
                        if (store == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }

                        com.garsadex.app.Layout layout = store.currentLayout();
                        com.garsadex.app.InputTransferConfig config = null;
                        // The same ten-entry cap applies, counted separately from click transfers.
                        if (layout.inputTransfers.size() < 10) {
                            List<com.garsadex.app.InputTransferConfig> list = layout.inputTransfers;

                            List nums = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                            for (com.garsadex.app.InputTransferConfig item : list) {
                                nums.add(Integer.valueOf(item.id));
                            }

                            // Pick the lowest id in 0..9 that is not taken yet
                            Set<Integer> used = CollectionsKt.toSet(nums);
                            Iterator rangeIterator = CommonHelpers.range(0, 10).iterator();
                            IntProgressionIterator it = (IntProgressionIterator) rangeIterator;
                            Integer available = null;
                            while (true) {
                                if (!it.hasNext()) break;
                                Integer cur = (Integer) it.next();
                                if (!used.contains(cur)) {
                                    available = cur;
                                    break;
                                }
                            }

                            Integer v = available;
                            if (v != null) {
                                int i = v;
                                // Starting values for the new input transfer; as in case 0, only
                                // the id varies.
                                config = new com.garsadex.app.InputTransferConfig(i, -1, -1, -1, -1, 100, false, 100, 100, 0.15F, 0.15F, 0.15F, 1, -16777216, -1.0F, -1.0F, -1.0F, -1.0F);

                                list.add(config);
                                if (list.size() > 1) {
                                    CollectionsKt.sortWith(list, new ConfigComparator(6));
                                }
                                store.save();
                            }
                        }

                        if (config != null) {
                            Pair screenSize = service.getScreenSize();
                            service.addLayoutCircles(config, ((Number) screenSize.getFirst()).intValue(), ((Number) screenSize.getSecond()).intValue());

                            // senderViews and receiverViews hold BubbleView instances keyed by
                            // transfer id. BubbleView.onTouchEvent reads the same maps while a
                            // marker is dragged.
                            Map<Integer, BubbleView> viewMap = service.senderViews;
                            int id = config.id;
                            BubbleView sv = viewMap.get(id);
                            if (sv != null) {
                                // With settingsMode true, BubbleView.onTouchEvent handles drags
                                // instead of returning false.
                                sv.setSettingsMode(true);
                            }

                            Map<Integer, BubbleView> rViewMap = service.receiverViews;
                            BubbleView rv = rViewMap.get(id);
                            if (rv != null) {
                                rv.setSettingsMode(true);
                            }

                            // Make the new overlays touchable so they can be dragged
                            Map<Integer, WindowManager.LayoutParams> paramsMap = service.senderParams;
                            WindowManager.LayoutParams lp = paramsMap.get(id);
                            if (lp != null) {
                                lp.flags = lp.flags & ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                                try {
                                    ViewManager wm = service.windowManager;
                                    if (wm != null) {
                                        // Any failure here, including an unset windowManager, is
                                        // swallowed by the empty catch.
                                        wm.updateViewLayout(viewMap.get(id), lp);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                } catch (Exception e) {
                                }
                            }

                            Map<Integer, WindowManager.LayoutParams> rParamsMap = service.receiverParams;
                            WindowManager.LayoutParams rlp = rParamsMap.get(id);
                            if (rlp != null) {
                                rlp.flags = rlp.flags & ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                                try {
                                    ViewManager wm = service.windowManager;
                                    if (wm != null) {
                                        wm.updateViewLayout(rViewMap.get(id), rlp);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                } catch (Exception e2) {
                                }
                            }

                            PopupView pv = service.overlayView;
                            if (pv != null) {
                                pv.rebuildContent();
                            }
                        }
                    }
                }
                break;
        }
    }
}
