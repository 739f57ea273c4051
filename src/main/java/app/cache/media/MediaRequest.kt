package app.cache.media

/** What a media download asked for: its MIME type, if known, and its size in bytes. */
class MediaRequest(val mimeType: String?, val size: Long)
