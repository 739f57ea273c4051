package cache

import java.util.Date
import kotlin.time.Duration

/** A cached resource: size, MIME type, how often it was used, when, and how fast it came. */
data class CachedResource(
    val size: Long,
    val mimeType: String?,
    val usageFrequency: Int,
    val createdAt: Date,
    val lastUsedAt: Date,
    val ping: Duration,
    val downloadTime: Duration
)
