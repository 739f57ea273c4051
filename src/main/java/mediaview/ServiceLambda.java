/*
 * A zero-argument function whose result is chosen by kind and built from one target object. Most
 * kinds are lazy factories: a media cache for a view's storage, coroutine scopes with a supervisor
 * job on a given dispatcher, a state adapter, the saved-state view model, a media file store, a
 * session handler or a dispatcher worker. Kinds 7 and 8 run a close or dismiss action and return
 * Unit. Kinds 9 to 12 build log text. The target's type must match the kind, or the cast throws.
 */
package mediaview;

import adapters.StateAdapter;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;

import cache.CacheProvider;

import kotlin.Pair;
import kotlin.Unit;

import deferred.LazyValue;

import app.layout.DialogLayout;

import eviction.EvictionPolicy;

import kotlin.jvm.functions.Function0;

import app.ui.GalleryDialog;

import ads.rendering.RenderingCacheParams;
import io.bidmachine.SdkHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

import app.cache.media.MediaFileStore;
import media.MediaRequest;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import screens.ScreenModel;

import services.ScopedService;

import session.SessionController;
import session.SessionHandler;

import storage.StorageLocator;

import workers.DispatcherWorker;

public final class ServiceLambda extends Lambda implements Function0 {

    public final int kind;
    public final Object target;

    public ServiceLambda(Object target, int kind) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                NativeMediaView mediaView = (NativeMediaView) obj;
                AtomicBoolean atomicBoolean = CacheProvider.initialized;
                return CacheProvider.obtain(StorageLocator.from(mediaView.getContext()));
            case 1:
                ScopedService scopedService = (ScopedService) obj;
                // A SupervisorJob keeps one failing child coroutine from cancelling its siblings
                // or the scope.
                return CoroutineScopeKt.CoroutineScope(SdkHelpers.plusContext(SupervisorKt.SupervisorJob(null), scopedService.dispatcher));
            case 2:
                ScreenModel screenModel = (ScreenModel) obj;
                return new StateAdapter(screenModel.state);
            case 3:
                return SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner) obj);
            case 4:
                // Each call runs the wrapped initializer directly, and nothing here keeps the
                // result.
                return (MediaFileStore) ((LazyValue) obj).initializer.invoke();
            case 5:
                SessionController controller = (SessionController) obj;
                return new SessionHandler(controller, controller.listener);
            case 6:
                RenderingCacheParams adResponseCacheParamsCollector = (RenderingCacheParams) obj;
                return new DispatcherWorker(adResponseCacheParamsCollector.ioDispatcher);
            case 7:
                ((DialogLayout) obj).getOnCloseClickListener().invoke();
                // Kinds 7 and 8 run only for their side effect and return Unit, so callers can
                // treat them as actions.
                return unit;
            case 8:
                ((GalleryDialog) obj).dismiss();
                return unit;
            case 9:
                com.appodeal.ads.initializing.InitializingStep step = (com.appodeal.ads.initializing.InitializingStep) obj;
                String name = (String) step.second;
                // The hex identity hash tells apart steps with the same name. For example, name
                // "init" with hash 1234 gives "init @4d2".
                String hash = Integer.toHexString(step.hashCode());
                return name + " @" + hash;
            case 10:
                StringBuilder sb = new StringBuilder("Cleanup is skipped due not existing eviction policy (free space ");
                EvictionPolicy evictionPolicy = (EvictionPolicy) obj;
                // A null policy appends "null" in place of the number. For example, freeSpace 12.5
                // ends the message with "(free space 12.5%)".
                return sb.append(evictionPolicy != null ? Double.valueOf(evictionPolicy.freeSpace) : null).append("%)").toString();
            case 11:
                // Only the pair's first element, cast to String, goes into the message.
                return "Return from cache: " + (String) ((Pair) obj).getFirst();
            case 12:
                return "Unhold holder's media files, holder: " + obj;
            default:
                MediaRequest mediaRequest = (MediaRequest) obj;
                return CoroutineScopeKt.CoroutineScope(SdkHelpers.plusContext(SupervisorKt.SupervisorJob(null), mediaRequest.settings.dispatcher()));
        }
    }
}
