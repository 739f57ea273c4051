/*
 * Turns the rendering configuration carried in ad request params into a RenderingConfig, then
 * reports cache statistics for the resources its views point to. getCacheParams hands off to
 * parseRendering, which builds each phase with buildPhase and passes the config to buildParams.
 * From there the path runs through collectResources, collectPhaseResources and buildStatsEvents
 * down to collectCachedResources, which looks up each URL in parallel on a lazily created IO
 * scope. Any failure other than cancellation becomes an empty map, and the result holds the key
 * "adaptive_resources_cache" only when at least one cached resource was found.
 */
package ads.rendering

import android.graphics.Color
import cache.AdaptiveCacheRepository
import cache.CachedResource
import com.appodeal.ads.utils.reflection.IdSequence
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.rendering.Rendering.Phase.Event.EventName
import io.bidmachine.protobuf.rendering.Rendering.Phase.Event.Task.TaskName
import java.util.EnumMap
import java.util.LinkedList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ad.dispatch.Logger
import mapper.RenderingMapper
import model.Animation
import model.AnimationType
import model.CacheMode
import model.EventType
import model.ImageBackground
import model.PhaseMethod
import model.PhaseTask
import model.RenderingConfig
import model.RenderingPhase
import model.RenderingView
import model.ScreenOrientation
import model.UrlSource
import model.ViewabilityConfig
import params.AdRequestParams
import parser.ValueParser
import provider.CacheRepositoryProvider
import util.ColorUtils
import kotlinx.coroutines.Dispatchers
import android.webkit.URLUtil

/**
 * The lazily created coroutine scope is the only state kept between calls, and every
 * collectCachedResources call reuses it.
 */
class RenderingCacheParams : CacheParamsSource {
    /**
     * The scope reads this dispatcher once, when the scope is first created.
     */
    @JvmField val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * If this is null, or it returns no repository, buildParams returns an empty map without
     * looking anything up.
     */
    private val resourcesProvider: (() -> AdaptiveCacheRepository?)?
    private val scope by lazy { CoroutineScope(SupervisorJob() + ioDispatcher) }

    constructor(resourcesProvider: CacheRepositoryProvider) {
        this.resourcesProvider = resourcesProvider
    }

    /**
     * The map is empty both when no repository is available and when one is found but no view
     * resource is cached. It never carries an empty list.
     */
    suspend fun buildParams(config: RenderingConfig): Map<String, Any> {
        var collection: List<Map<String, Any?>>? = null
        val repository = resourcesProvider?.invoke()
        if (repository != null) {
            collection = collectResources(config, repository)
        }
        return buildMap {
            if (collection != null) {
                if (!collection.isEmpty()) {
                    put("adaptive_resources_cache", collection)
                }
            }
        }
    }

    /**
     * Initial phase resources come first, then those of config.phases in list order.
     * parseRendering fills that list sorted by sequence.
     */
    suspend fun collectResources(config: RenderingConfig, repository: AdaptiveCacheRepository): List<Map<String, Any?>> {
        return buildList {
            config.initialPhase?.let {
                addAll(collectPhaseResources(it, repository))
            }
            val phaseResources = ArrayList<Map<String, Any?>>()
            for (phase in config.phases) {
                phaseResources.addAll(collectPhaseResources(phase, repository))
            }
            addAll(phaseResources)
        }
    }

    /**
     * Within a phase, the entries for all ads come before those for all controls.
     */
    suspend fun collectPhaseResources(phase: RenderingPhase, repository: AdaptiveCacheRepository): List<Map<String, Any?>> {
        return buildList {
            addAll(buildStatsEvents(phase.ads, phase.sequence, repository))
            addAll(buildStatsEvents(phase.controls, phase.sequence, repository))
        }
    }

    /**
     * Produces one entry per cached resource, not per view. A view with three cached resources
     * gives three entries, and a view with none gives nothing. The phase argument is the phase
     * sequence number, and the times are converted to milliseconds.
     */
    suspend fun buildStatsEvents(views: List<RenderingView>, phase: Int, repository: AdaptiveCacheRepository): List<Map<String, Any?>> {
        val out = ArrayList<Map<String, Any?>>()
        for (view in views) {
            val resources = collectCachedResources(view, repository)
            out.addAll(resources.map { resource ->
                mapOf(
                    "view" to view.name,
                    "phase" to phase,
                    "cache" to mapOf(
                        "size" to resource.size,
                        "mime" to resource.mimeType,
                        "asset_usage_frequency" to resource.usageFrequency,
                        "created_at" to resource.createdAt.time,
                        "last_used_at" to resource.lastUsedAt.time,
                        "ping" to resource.ping.inWholeMilliseconds,
                        "download_time" to resource.downloadTime.inWholeMilliseconds
                    )
                )
            })
        }
        return out
    }

    /**
     * Needs a Rendering under "rendering_configuration" and returns an empty map if there is none.
     * CancellationException is rethrown so coroutine cancellation still propagates. Every other
     * exception, from parsing or from the cache lookups inside buildParams, is turned into an
     * empty map.
     */
    suspend fun parseRendering(params: AdRequestParams): Map<String, Any> {
        try {
            val o = params.get("rendering_configuration", null) ?: return emptyMap()
            if ((o as? Rendering) == null) return emptyMap()
            val renderingObject = params.get("rendering_configuration", null)
            val config: RenderingConfig? = if (renderingObject is Rendering) {
                val parser = params.parser as ValueParser
                // The threshold falls back to 0.5 when the value is missing or does not parse, and
                // both viewability flags fall back to false.
                val threshold = parser.parseFloat(params.get("viewability_pixel_threshold", null)) ?: 0.5f
                val defaultFlag = false
                val ignoreWindowFocus = parser.parseBoolean(params.get("viewability_ignore_window_focus", defaultFlag), defaultFlag) ?: false
                val ignoreOverlap = parser.parseBoolean(params.get("viewability_ignore_overlap", defaultFlag), defaultFlag) ?: false
                val rendering = renderingObject
                val viewability = ViewabilityConfig(threshold, ignoreWindowFocus, ignoreOverlap)
                // A single IdSequence is passed to every buildPhase call, so the views of all
                // phases draw from the same instance in sorted phase order.
                val idGenerator = IdSequence(0)
                val list = LinkedList<RenderingPhase>()
                val map = HashMap<String, String>()
                val orientation = rendering.getOrientation()
                // SYSTEM, invalid, unrecognized and unknown orientations all yield null, just like
                // a missing one. They differ only in what gets logged.
                val screenOrientation = when (orientation) {
                    null -> null
                    Rendering.Orientation.ORIENTATION_PORTRAIT -> ScreenOrientation.Portrait
                    Rendering.Orientation.ORIENTATION_LANDSCAPE -> ScreenOrientation.Landscape
                    Rendering.Orientation.ORIENTATION_SYSTEM -> null
                    Rendering.Orientation.ORIENTATION_INVALID, Rendering.Orientation.UNRECOGNIZED -> {
                        Logger.warn { "Invalid orientation: $orientation" }
                        null
                    }
                    else -> {
                        Logger.error { "Unknown orientation: $orientation" }
                        null
                    }
                }
                val background = RenderingMapper.toBackground(rendering.getBackground())
                val customParamsMap = rendering.getCustomParamsMap()
                map.clear()
                // The custom params are copied into a mutable HashMap owned by the config.
                customParamsMap?.let { map.putAll(it) }
                val cacheType = rendering.getCacheType()
                // A null result here does not reach the config, because it is replaced by FullLoad
                // further down.
                val cacheMode = when (cacheType) {
                    null -> null
                    Rendering.CacheType.CACHE_TYPE_FULL_LOAD -> CacheMode.FullLoad
                    Rendering.CacheType.CACHE_TYPE_PARTIAL_LOAD -> CacheMode.PartialLoad
                    Rendering.CacheType.CACHE_TYPE_STREAM_LOAD -> CacheMode.StreamLoad
                    Rendering.CacheType.CACHE_TYPE_INVALID, Rendering.CacheType.UNRECOGNIZED -> {
                        Logger.warn { "Invalid cache type: $cacheType" }
                        null
                    }
                    else -> {
                        Logger.error { "Unknown cache type: $cacheType" }
                        null
                    }
                }
                val phases = rendering.getPhasesList().toMutableList()
                // The sort is stable, so phases with equal sequences keep their incoming order.
                // For example, sequences [2, -1, 0] become [-1, 0, 2]; the -1 phase becomes
                // initialPhase and the list gets the phases with 0 and 2.
                phases.sortBy { it.getSequence() }
                var initialPhase: RenderingPhase? = null
                for (phase in phases) {
                    // A phase equal to the default instance, meaning an empty message, is skipped.
                    val parsedPhase = if (phase == null || phase == Rendering.Phase.getDefaultInstance()) {
                        null
                    } else {
                        buildPhase(phase, idGenerator)
                    }
                    if (parsedPhase != null) {
                        // A phase with sequence -1 is kept apart from the ordered phases
                        if (phase.getSequence() != -1) {
                            list.add(parsedPhase)
                        } else {
                            // If several phases have sequence -1, the last one in sorted order
                            // wins.
                            initialPhase = parsedPhase
                        }
                    }
                }
                val mode = cacheMode ?: CacheMode.FullLoad
                RenderingConfig(mode, list, viewability, initialPhase, screenOrientation, background, map)
            } else {
                null
            }
            // When the object is not a Rendering, config is null and the result is an empty map.
            if (config == null) return emptyMap()
            return buildParams(config)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return emptyMap()
        }
    }

    /**
     * Maps one Rendering.Phase into a RenderingPhase. Views the mapper rejects, events with an
     * unmapped name and tasks whose type resolves to 0 are left out. Everything else keeps its
     * incoming order.
     */
    private fun buildPhase(phase: Rendering.Phase, idGenerator: IdSequence): RenderingPhase {
        val sequence = phase.getSequence()
        val ads = ArrayList<RenderingView>()
        val controls = ArrayList<RenderingView>()
        val methods = ArrayList<PhaseMethod>()
        val events = HashMap<String, MutableMap<EventType, MutableList<PhaseTask>>>()
        val customParams = HashMap<String, String>()
        val animations: MutableMap<AnimationType, Animation> = EnumMap(AnimationType::class.java)
        val stateGroups = ArrayList<String>()
        val background = RenderingMapper.toBackground(phase.getBackground())
        animations.clear()
        // The target is an EnumMap, so iteration follows AnimationType declaration order, not the
        // order of the copied map.
        animations.putAll(LinkedHashMap(RenderingMapper.toAnimations(phase.getAnimationsList())))
        stateGroups.clear()
        stateGroups.addAll(phase.getStateGroupsList().toMutableList())
        val customParamsMap = phase.getCustomParamsMap()
        customParams.clear()
        customParamsMap?.let { customParams.putAll(it) }
        // Black when the phase color is missing or does not parse.
        val backgroundColor = ColorUtils.parseColor(phase.getBackgroundColor()) ?: Color.BLACK
        // RenderingMapper.toView may return null, and those views are dropped, so ads and controls
        // can be shorter than the incoming lists.
        phase.getAdsList().forEach { component ->
            RenderingMapper.toView(component, idGenerator)?.let { ads.add(it) }
        }
        phase.getControlsList().forEach { component ->
            RenderingMapper.toView(component, idGenerator)?.let { controls.add(it) }
        }
        for (event in phase.getEventsList()) {
            // An event equal to the default instance, meaning an empty message, is ignored.
            if (event == null || event == Rendering.Phase.Event.getDefaultInstance()) continue
            val name = event.getName()
            val eventType = when (name) {
                null -> null
                EventName.EVENT_NAME_ON_IMPRESSION -> EventType.OnImpression
                EventName.EVENT_NAME_ON_CLICK -> EventType.OnClick
                EventName.EVENT_NAME_ON_PROGRESS -> EventType.OnProgress
                EventName.EVENT_NAME_ON_NAVIGATE -> EventType.OnNavigate
                EventName.EVENT_NAME_ON_MUTE -> EventType.OnMute
                EventName.EVENT_NAME_ON_UNMUTE -> EventType.OnUnMute
                EventName.EVENT_NAME_ON_PAUSE -> EventType.OnPause
                EventName.EVENT_NAME_ON_RESUME -> EventType.OnResume
                EventName.EVENT_NAME_ON_SKIP -> EventType.OnSkip
                EventName.EVENT_NAME_ON_CLOSE -> EventType.OnClose
                EventName.EVENT_NAME_ON_START -> EventType.OnStart
                EventName.EVENT_NAME_ON_FIRST_QUARTILE -> EventType.OnFirstQuartile
                EventName.EVENT_NAME_ON_MIDPOINT -> EventType.OnMidpoint
                EventName.EVENT_NAME_ON_THIRD_QUARTILE -> EventType.OnThirdQuartile
                EventName.EVENT_NAME_ON_COMPLETE -> EventType.OnComplete
                EventName.EVENT_NAME_ON_USE_CUSTOM_CLOSE -> EventType.OnUseCustomClose
                EventName.EVENT_NAME_ON_SCHEDULED -> EventType.OnScheduled
                EventName.EVENT_NAME_ON_EXPAND -> EventType.OnExpand
                EventName.EVENT_NAME_ON_COLLAPSE -> EventType.OnCollapse
                else -> {
                    Logger.error { "Unknown event name: $name" }
                    null
                }
            }
            // An event name with no EventType mapping discards the whole event, including its
            // tasks.
            if (eventType == null) continue
            val tasks = event.getTasksList().mapNotNull { task ->
                if (task == null || task == Rendering.Phase.Event.Task.getDefaultInstance()) {
                    return@mapNotNull null
                }
                val taskName = task.getName()
                // Task types are plain numbers; 0 means no task
                val taskType = when (taskName) {
                    null -> 0
                    TaskName.TASK_NAME_START -> 13
                    TaskName.TASK_NAME_MUTE -> 6
                    TaskName.TASK_NAME_UNMUTE -> 7
                    TaskName.TASK_NAME_TRACK -> 1
                    TaskName.TASK_NAME_CLOSE -> 5
                    TaskName.TASK_NAME_SKIP -> 4
                    TaskName.TASK_NAME_OPEN -> 2
                    TaskName.TASK_NAME_SHOW -> 9
                    TaskName.TASK_NAME_HIDE -> 10
                    TaskName.TASK_NAME_PROGRESS -> 11
                    TaskName.TASK_NAME_SCHEDULE -> 12
                    TaskName.TASK_NAME_LOCK_VISIBILITY -> 14
                    TaskName.TASK_NAME_UNLOCK_VISIBILITY -> 15
                    TaskName.TASK_NAME_NOTIFY_OPEN -> 3
                    TaskName.TASK_NAME_SIMULATE_CLICK -> 16
                    TaskName.TASK_NAME_PRIVACY_SHEET -> 17
                    TaskName.TASK_NAME_REPEAT -> 8
                    TaskName.TASK_NAME_TOGGLE_STATE_GROUPS -> 18
                    TaskName.TASK_NAME_EXPAND -> 19
                    TaskName.TASK_NAME_COLLAPSE -> 20
                    else -> {
                        Logger.error { "Unknown task name: $taskName" }
                        0
                    }
                }
                if (taskType != 0) {
                    PhaseTask(taskType, task.getTarget(), task.getValue(), task.getStateGroupsList().toList())
                } else {
                    null
                }
            }
            val source = event.getSource()
            // Events are grouped by source and then by event type. Two events with the same source
            // and type append their tasks in order into one list, and an event left with no valid
            // tasks creates no entry.
            if (!tasks.isEmpty()) {
                events.getOrPut(source) { EnumMap(EventType::class.java) }
                    .getOrPut(eventType) { ArrayList() }
                    .addAll(tasks)
            }
        }
        // Only the method name is carried over.
        phase.getMethodsList().forEach { component ->
            methods.add(PhaseMethod(component.getName()))
        }
        // A phase with no valid views, events or methods is still returned, with empty
        // collections.
        return RenderingPhase(sequence, background, backgroundColor, ads, controls, methods, events, customParams, animations, stateGroups)
    }

    suspend fun collectCachedResources(view: RenderingView, repository: AdaptiveCacheRepository): List<CachedResource> {
        // The set drops duplicate URLs, so a primary URL that also appears among the content URLs
        // is looked up only once. Content and background image URLs are taken as given, but the
        // primary and secondary URLs are added only if URLUtil.isValidUrl accepts them.
        val urls = buildSet {
            (view.content?.source as? UrlSource)?.let { addAll(it.urls) }
            view.primaryUrl?.takeIf { URLUtil.isValidUrl(it) }?.let { add(it) }
            view.secondaryUrl?.takeIf { URLUtil.isValidUrl(it) }?.let { add(it) }
            ((view.style.background?.content as? ImageBackground)?.image?.content?.source as? UrlSource)?.let {
                addAll(it.urls)
            }
        }
        // Look up every resource in parallel on the io scope
        return urls.map { url ->
            scope.async { repository.findByUrl(url) }
        }.awaitAll().flatten()
    }

    /**
     * The argument must be an AdRequestParams. The cast happens before parseRendering's try block,
     * so a wrong type throws instead of yielding an empty map.
     */
    override suspend fun getCacheParams(t: Any): Any? {
        return parseRendering(t as AdRequestParams)
    }
}
