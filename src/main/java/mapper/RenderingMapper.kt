/*
 * Stateless apart from the id counters. Each function reads one Rendering part and returns model
 * objects, or null when the part is unusable. Only toView touches the counters, and it holds their
 * lock, because WeakHashMap is not thread-safe.
 */
package mapper

import io.bidmachine.protobuf.rendering.Rendering
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger
import model.Animation
import model.AnimationType
import model.Background
import model.Content
import model.Image
import model.ImageBackground
import model.RenderingView
import model.Side
import model.Style
import model.UrlSource
import util.ColorUtils

/**
 * Maps the parts of a Rendering message to the rendering model. View ids count up per id
 * generator, so views of one configuration never share an id.
 */
object RenderingMapper {
    /**
     * Weak keys let a generator's counter disappear together with the generator; keys match by
     * equals and hashCode.
     */
    private val counters = WeakHashMap<Any, AtomicInteger>()

    /** Null when the background has neither a color nor an image. */
    @JvmStatic
    fun toBackground(background: Rendering.Background?): Background? {
        if (background == null) return null
        val url = background.getImage()?.getUrl()
        // An image is made only for a non-empty URL; a missing image or an empty URL yields none.
        val image = if (!url.isNullOrEmpty()) ImageBackground(Image(Content(UrlSource(listOf(url))))) else null
        val color = ColorUtils.parseColor(background.getColor())
        // For example, a color that parseColor turns into null, together with an empty URL, gives
        // null rather than an empty Background.
        if (color == null && image == null) return null
        return Background(color, image)
    }

    /** "appear" and "disappear" animations; one with a side slides from it, one without fades. */
    @JvmStatic
    fun toAnimations(animations: List<Rendering.Animation>): Map<AnimationType, Animation> {
        val result = LinkedHashMap<AnimationType, Animation>()
        for (animation in animations) {
            // lowercase() makes "Appear" and "APPEAR" match alike. Other types are skipped by
            // continue, and a later entry of the same type replaces an earlier one in the
            // LinkedHashMap.
            val type = when (animation.getType().lowercase()) {
                "appear" -> AnimationType.Appear
                "disappear" -> AnimationType.Disappear
                else -> continue
            }
            // The side must equal a Side constant's name, ignoring case. Anything else, including
            // an empty side, gives kind 1 with no side instead of kind 2.
            val side = Side.values().firstOrNull { it.name.equals(animation.getSide(), ignoreCase = true) }
            result[type] = if (side != null) Animation(2, side) else Animation(1, null)
        }
        return result
    }

    /** Null for a view without a name or of an unknown type. */
    @JvmStatic
    fun toView(component: Rendering.Phase.ViewComponent, idGenerator: Any): RenderingView? {
        val name = component.getName()
        if (name.isEmpty()) return null
        val url = component.getUrl().takeIf { it.isNotEmpty() }
        // Image and video carry the URL as content, web carries it as primaryUrl, and text carries
        // neither. An empty URL becomes null in every case.
        val (content, primaryUrl) = when (component.getType()) {
            Rendering.Phase.ViewComponent.ViewComponentType.VIEW_COMPONENT_TYPE_IMAGE,
            Rendering.Phase.ViewComponent.ViewComponentType.VIEW_COMPONENT_TYPE_VIDEO ->
                Pair(url?.let { Content(UrlSource(listOf(it))) }, null)
            Rendering.Phase.ViewComponent.ViewComponentType.VIEW_COMPONENT_TYPE_WEB -> Pair(null, url)
            Rendering.Phase.ViewComponent.ViewComponentType.VIEW_COMPONENT_TYPE_TEXT -> Pair(null, null)
            else -> return null
        }
        // Ids are taken only after the checks above, so skipped components use none. Each
        // generator starts at 1: three views get 1, 2 and 3, and a new generator starts at 1
        // again.
        val id = synchronized(counters) { counters.getOrPut(idGenerator) { AtomicInteger() } }.incrementAndGet()
        return RenderingView(id, name, content, primaryUrl, null, Style(null))
    }
}
