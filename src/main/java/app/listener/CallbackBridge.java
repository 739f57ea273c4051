/*
 * Routes callbacks from many unrelated APIs through one object: each instance stores a role number
 * in kind and the object the callbacks act on in target. Constructors either take the target
 * directly or build it from the argument, such as a text view wrapped in a helper. Methods shared
 * by several roles switch on kind, and the rest cast target straight to the type they need. A call
 * that does not fit the instance's role therefore fails with a ClassCastException. Beyond kind and
 * target, the only state is whatever the target objects hold, which the callbacks read and update.
 */
package app.listener;

import androidx.core.view.ViewCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.profileinstaller.ProfileInstallReceiver;

import animation.TransformProvider;
import animation.TransformState;
import animation.TransitionMappings;

import app.assets.NativeAssets;

import banner.MrecView;

import bitmaps.BitmapUtils;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import com.appodeal.ads.RestrictedData;
import com.appodeal.ads.ShowError;
import com.appodeal.ads.adapters.bidmachine.BidMachineNetwork;
import com.appodeal.ads.adapters.iab.unified.LoadedMarkupHandler;
import com.appodeal.ads.adapters.iab.unified.MarkupFetch;
import com.appodeal.ads.adapters.iab.utils.ClickData;
import com.appodeal.ads.adapters.iab.utils.ClickListener;
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedNativeCallback;
import com.explorestack.protobuf.adcom.Ad;
import com.explorestack.protobuf.adcom.NativeAssetPosition;
import com.google.android.material.navigation.NavigationView;
import com.garsadex.app.DrawerItemListener;
import com.garsadex.app.MainActivity;
import com.garsadex.app.MainActivityTask;

import databinding.MainBinding;

import enums.EnumIndex;

import errors.AdError;

import kotlin.NoWhenBranchMatchedException;


import holders.Holder;

import imagebatch.BatchState;
import imagebatch.ImageCallback;
import imagebatch.ImageTask;

import images.ImageLoadListener;

import imaging.ImageSource;

import androidx.lifecycle.viewmodel.CreationExtras;
import initializers.ViewModelInitializer;

import io.bidmachine.AdListener;
import io.bidmachine.AdView;
import io.bidmachine.IAd;
import io.bidmachine.LabelData;
import io.bidmachine.PositionData;
import io.bidmachine.SdkHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import loading.LoadListener;

import androidx.appcompat.view.menu.MenuBuilder;

import model.AdRequestError;
import model.ViewAnimations;
import model.Animation;
import model.DialogOptions;
import model.AnimationType;
import model.Side;
import model.StatusEvent;

import mraid.AdHostView;
import mraid.AdViewCallback;
import mraid.AdViewEvents;
import mraid.AdViewState;
import mraid.MraidListener;
import mraid.MraidLogger;

import app.nativead.NativeAd;

import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener;

import network.NetworkError;

import mraid.ClickCallback;

import parsing.EntryFormatException;
import parsing.ParsedEntry;
import parsing.RawEntry;

import presenters.ResultPresenter;

import profile.ProfileInstallCallback;

import records.ItemRecord;

import requests.RequestListener;

import app.tasks.CallbackAdapter;

import kotlin.text.Charsets;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import viewactions.ViewRefresher;

import viewsupport.AccessibilityAction;

import widget.DrawerMenuPresenter;
import widget.ScrimInsetsFrameLayout;

/**
 * Shared callback implementation; {@code kind} selects which role an instance plays
 * and {@code target} holds the object the callbacks act on.
 */
public final class CallbackBridge implements EventCallback, LoadListener, ImageLoadListener, ViewRefresher, AccessibilityAction, ItemRecord, ViewModelProvider.Factory, TransformProvider, MenuBuilder.Callback, ProfileInstallCallback, RequestListener, AdViewCallback, AdViewEvents, AdListener, ClickListener, LoadedMarkupHandler {
   /**
    * Role selector, read only by the methods that switch on it; values used here include 1, 2, 20
    * and 26, and methods without a switch ignore it.
    */
   public final int kind;
   /**
    * Non-final because applyEntries replaces it; after that call it holds a ParsedEntry or null,
    * whatever it held before.
    */
   public Object target;

   /**
    * General constructor, so the caller must pair each kind with a target of the type that kind's
    * callbacks cast to.
    */
   public CallbackBridge(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Only kind 24 builds its own target, a fresh AdViewState; every other kind leaves target null
    * until it is assigned.
    */
   public CallbackBridge(int kind) {
      this.kind = kind;
      switch (kind) {
         case 24:
            this.target = new AdViewState();
            break;
      }
   }

   /**
    * Kind 27 has no case of its own in the onAd methods, so they take their default branches,
    * which cast target to UnifiedNativeCallback.
    */
   public CallbackBridge(UnifiedNativeCallback callback) {
      this.kind = 27;
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.target = callback;
   }

   /**
    * Kind 14; the null check runs after kind is set but before target is stored, so a null map
    * never becomes the target.
    */
   public CallbackBridge(Map params) {
      this.kind = 14;
      Intrinsics.checkNotNullParameter(params, "params");
      this.target = params;
   }

   /**
    * Kind 15; getStartState and getTargetState look up rules in this object's animations map.
    */
   public CallbackBridge(ViewAnimations params) {
      this.kind = 15;
      Intrinsics.checkNotNullParameter(params, "params");
      this.target = params;
   }

   /**
    * Kind 13, read by create, which scans this array for initializers of the requested class.
    */
   public CallbackBridge(ViewModelInitializer[] initializers) {
      this.kind = 13;
      Intrinsics.checkNotNullParameter(initializers, "initializers");
      this.target = initializers;
   }

   /**
    * Kind 8 keeps an EmojiTextViewHelper built around the view rather than the view itself.
    */
   public CallbackBridge(TextView textView) {
      this.kind = 8;
      SdkHelpers.checkNotNull(textView, "textView cannot be null");
      this.target = new EmojiTextViewHelper(textView);
   }

   /**
    * Kind 7 likewise keeps a wrapper built around the edit text instead of the view.
    */
   public CallbackBridge(EditText editText) {
      this.kind = 7;
      SdkHelpers.checkNotNull(editText, "editText cannot be null");
      this.target = new com.google.android.gms.internal.appset.MultiRoleClient(editText);
   }

   private final void ignoreEvent(AdRequestError error) {
   }

   /**
    * Builds the hidden state for a view: kind 1 keeps its position with zero alpha,
    * kind 2 moves it off by its measured size towards the given side.
    */
   public static TransformState computeTransform(View view, int animationKind, Side side) {
      // kindIndex -1 stands for no animation, used when animationKind is 0, which is also what
      // callers pass when no rule exists.
      int kindIndex;
      if (animationKind == 0) {
         kindIndex = -1;
      } else {
         // Nonzero kinds go through their ordinal into the mapping table, and the value found
         // there picks the branch below.
         kindIndex = TransitionMappings.animationKindMap[EnumIndex.ordinalOf(animationKind)];
      }

      TransformState state;
      // Index 1 gives the fade state, index 2 the slide state, and anything else, including -1, a
      // state taken from the view's current values.
      if (kindIndex != 1) {
         if (kindIndex != 2) {
            state = new TransformState(view);
         } else if (side != null) {
            // The horizontal offset is the full measured width; mapped case 1 keeps it positive,
            // case 2 negates it, and any other side keeps the current translationX, so vertical
            // slides stay in place horizontally. Example: width 300 and case 2 give -300.
            float offsetX = (float)view.getMeasuredWidth();
            int[] sideMap = TransitionMappings.$SwitchMap$model$Side;
            switch (sideMap[side.ordinal()]) {
               case 1:
                  break;
               case 2:
                  offsetX = -offsetX;
                  break;
               default:
                  offsetX = view.getTranslationX();
                  break;
            }

            // Same rule on the vertical axis with mapped cases 3 and 4, e.g. height 120 and case 4
            // give -120, while left or right sides keep translationY.
            float offsetY = (float)view.getMeasuredHeight();
            switch (sideMap[side.ordinal()]) {
               case 3:
                  break;
               case 4:
                  offsetY = -offsetY;
                  break;
               default:
                  offsetY = view.getTranslationY();
                  break;
            }

            // Sliding keeps the view's current alpha and changes only position.
            state = new TransformState(view.getAlpha(), offsetX, offsetY);
         } else {
            state = new TransformState(view);
         }
      } else {
         // Fade keeps the current position and sets alpha to 0.
         state = new TransformState(0.0F, view.getTranslationX(), view.getTranslationY());
      }

      return state;
   }

   private final void clearState() {
   }

   /** Keeps the last entry of type 1, or null when it cannot be parsed. */
   public void applyEntries(ArrayList list) {
      // Every entry is scanned, so a later type-1 entry overwrites an earlier one; a list with no
      // type-1 entry, or an empty list, leaves target as it was.
      for (int index = 0; index < list.size(); index++) {
         if (((RawEntry)list.get(index)).type == 1) {
            RawEntry entry = (RawEntry)list.get(index);
            // Starting at null means a failed parse stores null rather than keeping an earlier
            // good result.
            ParsedEntry parsed = null;
            try {
               parsed = new ParsedEntry(entry);
            } catch (EntryFormatException e) {
            }

            this.target = parsed;
         }
      }
   }

   @Override
   public final void onFailure(AdRequestError error) {
      // Only kind 2 forwards failures to its ResultPresenter; every other kind drops them.
      switch (this.kind) {
         case 2:
            ((ResultPresenter)this.target).onFailure(error);
            break;
      }
   }

   @Override
   public final void onComplete() {
      // Kind 1 reports completion as a status event; kind 20 hands the batch results to
      // onComplete; other kinds do nothing.
      switch (this.kind) {
         case 1:
            ((Holder)this.target).statusListener.onStatus(StatusEvent.OnComplete);
            break;
         case 20:
            BatchState state = (BatchState)this.target;
            // A cancelled batch never gets its completion callback from here.
            if (!state.cancelled.get()) {
               state.onComplete.invoke(state.results);
            }
            break;
      }
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onAdImpression(IAd ad) {
      // Kind 26 ignores impressions; other kinds only cast the ad to NativeAd and check it for
      // null, so a non-native ad throws here.
      switch (this.kind) {
         case 26:
            break;
         default:
            Intrinsics.checkNotNullParameter((NativeAd)ad, "nativeAd");
      }
   }

   @Override
   public final void onPlayVideo(String eventType) {
      MraidLogger.log("MraidInterstitial", "ViewListener - onPlayVideo (%s)", eventType);
      MraidListener listener = ((mraid.MraidInterstitial)this.target).listener;
   }

   @Override
   public final void onLoadFailed(NetworkError error) {
      // The flags are updated before the listener runs, so the listener sees loaded false and
      // failed true.
      MraidLogger.log("MraidInterstitial", "ViewListener - onLoadFailed (%s)", error);
      mraid.MraidInterstitial interstitial = (mraid.MraidInterstitial)this.target;
      // The view is detached first so a failed load leaves no view attached to the interstitial.
      mraid.MraidInterstitial.detachView(interstitial);
      interstitial.loaded = false;
      interstitial.failed = true;
      MraidListener listener = interstitial.listener;
      if (listener != null) {
         listener.onLoadFailed(error);
      }

   }

   @Override
   public final void onClose() {
      MraidLogger.log("MraidInterstitial", "ViewListener - onClose");
      mraid.MraidInterstitial interstitial = (mraid.MraidInterstitial)this.target;
      // Detaching runs on every close report, including repeats that the guard below keeps from
      // the listener.
      mraid.MraidInterstitial.detachView(interstitial);
      // This guard lets close reach the listener at most once, even if close is reported again.
      // When destroyAfterClose is set, destroy() runs only after the listener has been notified.
      if (!interstitial.closeReported) {
         interstitial.closeReported = true;
         MraidListener listener = interstitial.listener;
         if (listener != null) {
            listener.onClose(interstitial);
         }

         if (interstitial.destroyAfterClose) {
            interstitial.destroy();
         }
      }

   }

   @Override
   public final void onCalendarEvent(AdHostView interstitial, String rawParams, ClickCallback key) {
      // Forwards the raw parameters and the click callback unchanged, and only when a listener is
      // set.
      MraidLogger.log("MraidInterstitial", "ViewListener - onCalendarEvent (%s)", rawParams);
      MraidListener listener = ((mraid.MraidInterstitial)this.target).listener;
      if (listener != null) {
         listener.onCalendarEvent(rawParams, key);
      }

   }

   @Override
   public final void onExpired(NetworkError error) {
      // Expiry only logs and forwards; unlike the failure paths, it leaves the view and the loaded
      // and failed flags alone.
      MraidLogger.log("MraidInterstitial", "ViewListener - onExpired (%s)", error);
      MraidListener listener = ((mraid.MraidInterstitial)this.target).listener;
      if (listener != null) {
         listener.onExpired(error);
      }

   }

   @Override
   public final void onShowFailed(NetworkError error) {
      // Mirrors onLoadFailed for detaching and flags, but reports through reportShowFailed instead
      // of calling the listener here.
      MraidLogger.log("MraidInterstitial", "ViewListener - onShowFailed (%s)", error);
      mraid.MraidInterstitial interstitial = (mraid.MraidInterstitial)this.target;
      mraid.MraidInterstitial.detachView(interstitial);
      interstitial.loaded = false;
      interstitial.failed = true;
      interstitial.reportShowFailed(error);
   }

   /** Posts a copy of the current ad parameters with the given content to the adapter's handler. */
   @Override
   public final void onMarkupLoaded(String content, CallbackAdapter adapter) {
      // target must be MraidNetworkParams; its fields are read one by one to build a copy.
      com.appodeal.ads.adapters.iab.mraid.unified.MraidNetworkParams params = (com.appodeal.ads.adapters.iab.mraid.unified.MraidNetworkParams)this.target;
      RestrictedData restrictedData = params.restrictedData;
      int firstTrailingInt = params.k;
      int secondTrailingInt = params.l;
      String firstText = params.requestData;
      String secondText = params.url;
      String thirdText = params.e;
      String fourthText = params.f;
      long longValue = params.g;
      boolean firstFlag = params.h;
      boolean secondFlag = params.i;
      int intValue = params.viewOptions;
      // content goes in as the fourth constructor argument and every other value comes from the
      // current params, so the stored params object is not modified.
      com.appodeal.ads.adapters.iab.mraid.unified.MraidNetworkParams copy = new com.appodeal.ads.adapters.iab.mraid.unified.MraidNetworkParams(restrictedData, firstText, secondText, content, thirdText, fourthText, longValue, firstFlag, secondFlag, intValue, firstTrailingInt, secondTrailingInt);
      // adapter.target must be a MarkupFetch; the copy travels as message 1's object and is
      // handled later on the handler's thread, after this method returns.
      Handler handler = ((MarkupFetch)adapter.target).handler;
      handler.sendMessage(handler.obtainMessage(1, copy));
   }

   @Override
   public final boolean perform(View view) {
      // target is the DrawerLayout; getClass() throws NullPointerException if it is null, before
      // any drawer call.
      DrawerLayout drawerLayout = (DrawerLayout)this.target;
      drawerLayout.getClass();
      boolean handled;
      // Closes with animation only if the drawer is open and not locked open, and returns true
      // only then, so the caller knows whether the action ran.
      if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
         drawerLayout.closeDrawer(view, true);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void onResultReceived(int code, Serializable data) {
      // Turns the result code into its constant name, which is used only as the log message below.
      String message;
      switch (code) {
         case 1:
            message = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            message = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            message = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            message = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            message = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            message = "RESULT_PARSE_EXCEPTION";
            break;
         // Code 9 and unknown codes get an empty message; the result code is still passed on
         // below.
         case 9:
         default:
            message = "";
            break;
         case 10:
            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
      }

      // Only codes 6, 7 and 8 are logged, as errors, and for them data must be a Throwable or
      // null, or the cast fails.
      if (code == 6 || code == 7 || code == 8) {
         Log.e("ProfileInstaller", message, (Throwable)data);
      }

      ((ProfileInstallReceiver)this.target).setResultCode(code);
   }

   /** Downscales the bitmap if needed and hands it to every source of the batch. */
   @Override
   public final void onBitmapLoaded(Bitmap bitmap) {
      // target is the batch state shared with the image tasks and their callbacks.
      BatchState state = (BatchState)this.target;
      // Cancellation is checked before any work; a cancelled batch just recycles the bitmap and
      // dispatches nothing.
      if (state.cancelled.get()) {
         BitmapUtils.recycle(bitmap);
      } else {
         // Only factors above 1 shrink the image and smaller ones never enlarge it. Example:
         // 1000x600 with factor 2.5 becomes 400x240, since 1000/2.5 = 400 and 600/2.5 = 240.
         double factor = state.downscaleFactor;
         Bitmap scaled;
         if (factor > 1.0) {
            try {
               scaled = Bitmap.createScaledBitmap(bitmap, (int)((double)bitmap.getWidth() / factor), (int)((double)bitmap.getHeight() / factor), true);
            } catch (Throwable e) {
               scaled = null;
            }

            if (scaled == null) {
               scaled = bitmap;
            }
         } else {
            scaled = bitmap;
         }

         // The original is recycled only when a separate scaled copy exists, so the bitmap handed
         // on below is never recycled here.
         if (!scaled.equals(bitmap)) {
            BitmapUtils.recycle(bitmap);
         }

         // Cancellation is checked again because it may be set while scaling runs; in that case
         // the scaled bitmap is recycled instead of dispatched.
         AtomicBoolean cancelled = state.cancelled;
         if (cancelled.get()) {
            BitmapUtils.recycle(scaled);
         } else {
            Iterable sources = state.sources;
            // One task per source, each sharing the same scaled bitmap and a callback tied to this
            // batch state.
            ArrayList tasks = new ArrayList(CollectionsKt.collectionSizeOrDefault(sources, 10));

            for (ImageSource source : (Iterable<ImageSource>)sources) {
               tasks.add(new ImageTask(source, scaled, new ImageCallback(state)));
            }

            // Every task joins pendingTasks before the first submit, so the pending set is
            // complete while submissions are still running.
            CopyOnWriteArrayList pending = state.pendingTasks;
            pending.addAll(tasks);

            for (ImageTask task : (ArrayList<ImageTask>)tasks) {
               // A rejected task leaves the pending set right away; if that empties it and the
               // batch is not cancelled, completion fires here. Example: two sources both rejected
               // leave one pending after the first removal and none after the second, so
               // onComplete runs once.
               if (!state.dispatcher.submit(task)) {
                  pending.remove(task);
                  if (pending.isEmpty() && !cancelled.get()) {
                     state.onComplete.invoke(state.results);
                  }
               }
            }
         }
      }
   }

   @Override
   public final void onOpenBrowser(AdHostView interstitial, String rawParams, ClickCallback key) {
      // Forwards the browser request unchanged, and only when a listener is set.
      MraidLogger.log("MraidInterstitial", "ViewListener - onOpenBrowser (%s)", rawParams);
      MraidListener listener = ((mraid.MraidInterstitial)this.target).listener;
      if (listener != null) {
         listener.onOpenBrowser(rawParams, key);
      }

   }

   /** Closes the drawer, then runs the chosen item's action after a short delay. */
   @Override
   public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
      // A null target returns false without closing the drawer.
      OnNavigationItemSelectedListener itemHandler = (OnNavigationItemSelectedListener)this.target;
      boolean handled = false;
      if (itemHandler != null) {
         // The listener must be a DrawerItemListener, whose activity provides the binding and the
         // main handler.
         DrawerItemListener resultHandler = (DrawerItemListener)itemHandler;
         int firstStep = MainActivity.FIRST_STEP;
         Intrinsics.checkNotNullParameter(menuItem, "item");
         MainActivity activity = resultHandler.activity;
         MainBinding binding = activity.binding;
         // The binding must be set before any menu selection, or this throws.
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         // Drawers close first; the chosen task is posted 250 ms later, so it runs after the close
         // has begun.
         binding.drawerLayout.closeDrawers();
         int itemId = menuItem.getItemId();
         Handler mainHandler = activity.mainHandler;
         // Two item ids post MainActivityTask kinds 3 and 4; any other id only closes the drawers
         // but is still reported as handled.
         if (itemId == 2131362169) {
            mainHandler.postDelayed(new MainActivityTask(activity, 3), 250L);
         } else if (itemId == 2131362170) {
            mainHandler.postDelayed(new MainActivityTask(activity, 4), 250L);
         }

         handled = true;
      }

      return handled;
   }

   @Override
   public final WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets) {
      // target is the scrim layout, whose insets rect, presenter and foreground all update here.
      ScrimInsetsFrameLayout layout = (ScrimInsetsFrameLayout)this.target;
      // The rect is created once and reused for later inset passes.
      if (layout.insetsRect == null) {
         layout.insetsRect = new Rect();
      }

      // The rect holds the latest system window insets on all four sides.
      layout.insetsRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
      DrawerMenuPresenter presenter = layout.presenter;
      presenter.getClass();
      int topInset = insets.getSystemWindowInsetTop();
      // The menu's top padding is recalculated only when the top inset changes, which keeps
      // repeated passes cheap.
      if (presenter.topInset != topInset) {
         presenter.topInset = topInset;
         int paddingTop;
         // The top inset only pads the menu when there is no header to take it.
         if (presenter.headerLayout.getChildCount() <= 0 && presenter.applyTopInset) {
            paddingTop = presenter.topInset;
         } else {
            paddingTop = 0;
         }

         view = presenter.menuView;
         view.setPadding(0, paddingTop, 0, view.getPaddingBottom());
      }

      view = presenter.menuView;
      // Bottom padding follows the bottom inset on every pass, while the top padding set above is
      // kept.
      view.setPadding(0, view.getPaddingTop(), 0, insets.getSystemWindowInsetBottom());
      // The header gets the same insets so it can pad itself.
      ViewCompat.dispatchApplyWindowInsets(presenter.headerLayout, insets);
      WindowInsetsCompat insetsImpl = insets;
      boolean willNotDraw;
      // Drawing stays on only when some system window inset is nonzero and a foreground is set;
      // otherwise setWillNotDraw(true) lets the view skip drawing.
      if (!insetsImpl.getSystemWindowInsets().equals(Insets.NONE) && layout.insetForeground != null) {
         willNotDraw = false;
      } else {
         willNotDraw = true;
      }

      layout.setWillNotDraw(willNotDraw);
      ViewCompat.postInvalidateOnAnimation(layout);
      // Returns the insets consumed, so they are not applied again further down the view tree.
      return insetsImpl.consumeSystemWindowInsets();
   }

   @Override
   public final void onAdClicked(IAd ad) {
      // Kind 26 goes to an MREC callback; every other kind treats the ad as a NativeAd and target
      // as a UnifiedNativeCallback.
      switch (this.kind) {
         case 26:
            ((UnifiedMrecCallback)this.target).onAdClicked();
            break;
         default:
            Intrinsics.checkNotNullParameter((NativeAd)ad, "nativeAd");
            ((UnifiedNativeCallback)this.target).onAdClicked();
      }
   }

   @Override
   public final void onAdExpired(IAd ad) {
      switch (this.kind) {
         case 26:
            ((UnifiedMrecCallback)this.target).onAdExpired();
            break;
         default:
            Intrinsics.checkNotNullParameter((NativeAd)ad, "nativeAd");
            ((UnifiedNativeCallback)this.target).onAdExpired();
      }
   }

   @Override
   public final void onAdLoadFailed(IAd ad, AdError error) {
      // Both branches map the error before reporting it, but only the MREC branch logs it through
      // printError first.
      switch (this.kind) {
         case 26: {
            MrecView mrecView = (MrecView)ad;
            UnifiedAdCallback callback = (UnifiedMrecCallback)this.target;
            BidMachineNetwork.printError(callback, error);
            callback.onAdLoadFailed(BidMachineNetwork.mapBidMachineError(error));
            break;
         }
         default:
            Intrinsics.checkNotNullParameter((NativeAd)ad, "nativeAd");
            Intrinsics.checkNotNullParameter(error, "bmError");
            ((UnifiedNativeCallback)this.target).onAdLoadFailed(BidMachineNetwork.mapBidMachineError(error));
      }
   }

   @Override
   public final void onAdLoaded(IAd adView) {
      // In both branches, revenue data from the auction result goes out before the loaded
      // callback.
      switch (this.kind) {
         case 26: {
            AdView mrecView = (MrecView)adView;
            ImpressionLevelData data = com.appodeal.ads.adapters.bidmachine.ImpressionDataFactory.fromAuctionResult(mrecView.getAuctionResult());
            UnifiedMrecCallback callback = (UnifiedMrecCallback)this.target;
            callback.onAdRevenueReceived(data);
            callback.onAdLoaded(mrecView, data);
            break;
         }
         default: {
            NativeAd bidMachineNativeAd = (NativeAd)adView;
            Intrinsics.checkNotNullParameter(bidMachineNativeAd, "nativeAd");
            ImpressionLevelData data = com.appodeal.ads.adapters.bidmachine.ImpressionDataFactory.fromAuctionResult(bidMachineNativeAd.getAuctionResult());
            UnifiedNativeCallback callback = (UnifiedNativeCallback)this.target;
            callback.onAdRevenueReceived(data);
            // Title and description come from the loaded ad object's assets only when the ad
            // reports itself loaded and has assets; otherwise they become empty strings.
            boolean loaded = bidMachineNativeAd.checkLoaded();
            String description = null;
            NativeAssets assets;
            String title;
            if (loaded && (assets = ((app.nativead.NativeAdObject)bidMachineNativeAd.getLoadedAdObject()).assets) != null) {
               title = assets.title;
            } else {
               title = null;
            }

            if (title == null) {
               title = "";
            }

            if (bidMachineNativeAd.checkLoaded()) {
               NativeAssets loadedAssets = ((app.nativead.NativeAdObject)bidMachineNativeAd.getLoadedAdObject()).assets;
               if (loadedAssets != null) {
                  description = loadedAssets.description;
               }
            }

            String descriptionText = description == null ? "" : description;
            // A null call to action becomes an empty string. Example: an ad not yet loaded is
            // still delivered, with an empty title and description and the rating as returned.
            String callToAction = bidMachineNativeAd.getCallToAction();
            String callToActionText = callToAction == null ? "" : callToAction;
            float rating = bidMachineNativeAd.getRating();
            callback.onAdLoaded(new com.appodeal.ads.adapters.bidmachine.native_ad.BidMachineNativeAd(bidMachineNativeAd, title, descriptionText, callToActionText, rating), data);
         }
      }
   }

   @Override
   public final void onAdShowFailed(IAd ad, AdError error) {
      // Both branches log the error and wrap its message and code in an ErrorOnCallback for the
      // show failure.
      switch (this.kind) {
         case 26: {
            MrecView mrecView = (MrecView)ad;
            UnifiedAdCallback callback = (UnifiedMrecCallback)this.target;
            BidMachineNetwork.printError(callback, error);
            String message = error.message;
            Integer code = error.code;
            callback.onAdShowFailed(new ShowError.NetworkShowError.ErrorOnCallback(message, code));
            break;
         }
         default: {
            Intrinsics.checkNotNullParameter((NativeAd)ad, "nativeAd");
            Intrinsics.checkNotNullParameter(error, "bmError");
            UnifiedAdCallback callback = (UnifiedNativeCallback)this.target;
            BidMachineNetwork.printError(callback, error);
            String message = error.message;
            // The native branch requires a non-null message, while the MREC branch passes it on
            // unchecked.
            Intrinsics.checkNotNullExpressionValue(message, "getMessage(...)");
            Integer code = error.code;
            callback.onAdShowFailed(new ShowError.NetworkShowError.ErrorOnCallback(message, code));
         }
      }
   }

   @Override
   public final void onShown() {
      MraidLogger.log("MraidInterstitial", "ViewListener - onShown");
      mraid.MraidInterstitial interstitial = (mraid.MraidInterstitial)this.target;
      // shown is set before the listener runs, so the listener already sees it set.
      interstitial.shown.set(true);
      MraidListener listener = interstitial.listener;
      if (listener != null) {
         listener.onShown();
      }

   }

   @Override
   public final void onSuccess(Object result) {
      // Kind 2 sends a String result to its presenter; every other kind treats the result as a
      // Bitmap and puts it in the holder's image view.
      switch (this.kind) {
         case 2: {
            String text = (String)result;
            Intrinsics.checkNotNullParameter(text, "result");
            ((ResultPresenter)this.target).onResult(text);
            break;
         }
         default: {
            Bitmap bitmap = (Bitmap)result;
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            ((ImageView)((Holder)this.target).imageView).setImageBitmap(bitmap);
         }
      }
   }

   /** Runs the initializers registered for the class; the last matching one decides the result. */
   @Override
   public final ViewModel create(Class modelClass, CreationExtras extras) {
      // target is the initializer array supplied to the kind 13 constructor.
      ViewModelInitializer[] initializers = (ViewModelInitializer[])this.target;
      ViewModel result = null;
      for (ViewModelInitializer initializer : initializers) {
         if (Intrinsics.areEqual(initializer.modelClass, modelClass)) {
            Object created = initializer.factory.invoke(extras);
            if (created instanceof ViewModel) {
               result = (ViewModel)created;
            } else {
               result = null;
            }
         }
      }

      // No match, or a match whose factory gave no ViewModel, throws IllegalArgumentException
      // naming the class, e.g. "No initializer set for given class " followed by the class name.
      if (result != null) {
         return result;
      } else {
         throw new IllegalArgumentException("No initializer set for given class ".concat(modelClass.getName()));
      }
   }

   @Override
   public final TransformState getTargetState(View view, AnimationType eventType) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(eventType, "eventType");
      TransformState state;
      switch (TransitionMappings.$SwitchMap$model$EventType[eventType.ordinal()]) {
         case 1:
            state = new TransformState(1.0F, 0.0F, 0.0F);
            break;
         case 2:
            Animation rule = (Animation)((ViewAnimations)this.target).animations.get(eventType);
            int animationKind;
            if (rule != null) {
               animationKind = rule.animationKind;
            } else {
               animationKind = 0;
            }

            Side side;
            if (rule != null) {
               Side ruleSide = rule.side;
               if (ruleSide == null) {
                  // A rule without a side counts as Left before the opposite side is taken.
                  ruleSide = Side.Left;
               }

               side = ruleSide.opposite();
            } else {
               side = null;
            }

            state = computeTransform(view, animationKind, side);
            break;
         default:
            // Any other mapped value throws, so every event type must appear in the table.
            throw new NoWhenBranchMatchedException();
      }

      return state;
   }

   /**
    * target must be a Function1; the click data is passed to it unchanged.
    */
   @Override
   public final void onClick(ClickData result) {
      ((Function1)this.target).invoke(result);
   }

   @Override
   public final void onMenuModeChange(MenuBuilder menu) {
   }

   @Override
   public final void onOpenPrivacySheet(AdHostView interstitial, DialogOptions key) {
      // key.toString() is called for the log, so key must not be null even when no listener is
      // set.
      MraidLogger.log("MraidInterstitial", "ViewListener - onOpenPrivacySheet (%s)", key.toString());
      mraid.MraidInterstitial mraidInterstitial = (mraid.MraidInterstitial)this.target;
      MraidListener listener = mraidInterstitial.listener;
      if (listener != null) {
         listener.onOpenPrivacySheet(mraidInterstitial, key);
      }

   }

   @Override
   public final TransformState getStartState(View view, AnimationType eventType) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(eventType, "eventType");
      TransformState state;
      switch (TransitionMappings.$SwitchMap$model$EventType[eventType.ordinal()]) {
         case 1:
            Animation rule = (Animation)((ViewAnimations)this.target).animations.get(eventType);
            int animationKind;
            if (rule != null) {
               animationKind = rule.animationKind;
            } else {
               animationKind = 0;
            }

            Side side;
            if (rule != null) {
               side = rule.side;
               if (side == null) {
                  side = Side.Left;
               }
            } else {
               side = null;
            }

            state = computeTransform(view, animationKind, side);
            break;
         case 2:
            state = new TransformState(view);
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return state;
   }

   @Override
   public final void onCalendarEventRequested(AdHostView interstitial, String rawParams, ClickCallback key) {
      // Logs under the same text as onCalendarEvent but forwards to the listener's separate
      // onCalendarEventRequested.
      MraidLogger.log("MraidInterstitial", "ViewListener - onCalendarEvent (%s)", rawParams);
      MraidListener listener = ((mraid.MraidInterstitial)this.target).listener;
      if (listener != null) {
         listener.onCalendarEventRequested(rawParams, key);
      }

   }

   @Override
   public final void onLoaded(AdHostView view) {
      MraidLogger.log("MraidInterstitial", "ViewListener - onLoaded");
      mraid.MraidInterstitial interstitial = (mraid.MraidInterstitial)this.target;
      // loaded is set before the listener runs, so the listener already sees the interstitial as
      // loaded.
      interstitial.loaded = true;
      MraidListener listener = interstitial.listener;
      if (listener != null) {
         listener.onLoaded(interstitial);
      }

   }

   /** Decodes a label asset; returns null for unknown positions, bad content or any failure. */
   public LabelData createLabelData(Ad.Display.Native.Asset.LabelAsset data) {
      Intrinsics.checkNotNullParameter(data, "data");
      LabelData labelData = null;
      try {
         // target must be an IdSequence; a null or wrong target throws, the outer catch takes it
         // and the method returns null.
         com.appodeal.ads.utils.reflection.IdSequence reflection = (com.appodeal.ads.utils.reflection.IdSequence)this.target;
         NativeAssetPosition pos = data.getPos();
         Intrinsics.checkNotNullExpressionValue(pos, "data.pos");
         reflection.getClass();
         PositionData position;
         try {
            // Only the four corner positions map to a PositionData; any other position leaves it
            // null, so no label is built.
            switch (pos) {
               case ASSET_POSITION_TOP_LEFT:
                  position = PositionData.TopLeft;
                  break;
               case ASSET_POSITION_TOP_RIGHT:
                  position = PositionData.TopRight;
                  break;
               case ASSET_POSITION_BOTTOM_LEFT:
                  position = PositionData.BottomLeft;
                  break;
               case ASSET_POSITION_BOTTOM_RIGHT:
                  position = PositionData.BottomRight;
                  break;
               default:
                  position = null;
                  break;
            }
         } catch (Throwable e) {
            position = null;
         }

         if (position != null) {
            String content = data.getContent();
            Intrinsics.checkNotNullExpressionValue(content, "data.content");
            // The content is read as UTF-8 bytes and Base64-decoded; a decode failure leaves
            // decoded null and the method returns null.
            byte[] bytes = content.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");

            byte[] decoded = null;
            try {
               decoded = Base64.decode(bytes, 2);
            } catch (Throwable e) {
            }

            if (decoded != null) {
               // decodeByteArray returns null for unreadable image data; the null check then
               // throws, and the outer catch turns that into a null result.
               Bitmap image = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
               float width = data.getW();
               float height = data.getH();
               Intrinsics.checkNotNullExpressionValue(image, "image");
               // The label's size comes from the asset's own width and height.
               labelData = new LabelData(width, height, image, position);
            }
         }
      } catch (Throwable e) {
      }

      return labelData;
   }
}
