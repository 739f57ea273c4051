package model

/** How an ad's resources are cached before it shows. */
enum class CacheMode { FullLoad, PartialLoad, StreamLoad }

/** Screen orientation a rendering ad asks for. */
enum class ScreenOrientation { Portrait, Landscape }

/** When a view counts as seen: the visible share, and whether window focus and overlap are ignored. */
data class ViewabilityConfig(val threshold: Float, val ignoreWindowFocus: Boolean, val ignoreOverlap: Boolean)

/** A task a phase runs on an event: its type code (1..20), target view, value and state groups. */
data class PhaseTask(val type: Int, val target: String, val value: String, val stateGroups: List<String>)

/** A named method a phase offers. */
data class PhaseMethod(val name: String)

/** Resource URLs of a view's content. */
data class UrlSource(val urls: Collection<String>)

/** Content of a view or image: where it comes from (a UrlSource for downloaded content). */
data class Content(val source: Any?)

/** An image and its content. */
data class Image(val content: Content?)

/** Background made of an image. */
data class ImageBackground(val image: Image?)

/** Background of a rendering ad, phase or view: a color, and content such as an ImageBackground. */
data class Background(val color: Int?, val content: Any?)

/** Style of a view. */
data class Style(val background: Background?)

/** A view of a phase: its content and the URLs it opens or plays. */
data class RenderingView(
    val id: Int,
    val name: String,
    val content: Content?,
    val primaryUrl: String?,
    val secondaryUrl: String?,
    val style: Style
)

/** One phase of a rendering ad: its views, methods, the tasks per source and event, and looks. */
data class RenderingPhase(
    val sequence: Int,
    val background: Background?,
    val backgroundColor: Int,
    val ads: List<RenderingView>,
    val controls: List<RenderingView>,
    val methods: List<PhaseMethod>,
    val events: Map<String, Map<EventType, List<PhaseTask>>>,
    val customParams: Map<String, String>,
    val animations: Map<AnimationType, Animation>,
    val stateGroups: List<String>
)

/** A rendering ad's configuration: cache mode, the phases in order, the initial phase and looks. */
data class RenderingConfig(
    val cacheMode: CacheMode,
    val phases: List<RenderingPhase>,
    val viewability: ViewabilityConfig,
    val initialPhase: RenderingPhase?,
    val orientation: ScreenOrientation?,
    val background: Background?,
    val customParams: Map<String, String>
)
