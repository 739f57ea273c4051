/*
 * Holds the sessions state and turns it to and from JSON so it can be saved and read back.
 * SessionsData.toJson writes the counter, the current session and the list of previous sessions,
 * each session through Session.toJson. SessionsData.fromJson reads the same keys back in the same
 * order, so a round trip gives an equal value. Reading needs every key present: a missing or
 * non-numeric field makes getLong, getString or getJSONObject throw JSONException instead of
 * falling back to a default.
 */
package com.appodeal.ads.utils.session

import org.json.JSONArray
import org.json.JSONObject

/** Whether the next resume keeps the current session or has to start a new one. */
internal enum class SessionState { NeedToStartNew, ReadyToUse }

/** The app's session counter: how many sessions have been started. */
internal data class AppInfo(val counter: Long)

/** One session: its number and id, when it was created, and when it was last seen (wall clock and elapsed). */
internal data class Session(
    val sessionId: Long,
    val uuid: String,
    val createdTimeMs: Long,
    val createdElapsedMs: Long,
    val uptimeMs: Long,
    val uptimeElapsedMs: Long,
    val lastTimeMs: Long,
    val lastElapsedMs: Long,
    val backgroundElapsedMs: Long,
) {
    /**
     * The keys match the ones fromJson reads, one for one. Renaming a key here without renaming it
     * there makes previously stored data unreadable.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("sessionId", sessionId).put("uuid", uuid)
        .put("createdTimeMs", createdTimeMs).put("createdElapsedMs", createdElapsedMs)
        .put("uptimeMs", uptimeMs).put("uptimeElapsedMs", uptimeElapsedMs)
        .put("lastTimeMs", lastTimeMs).put("lastElapsedMs", lastElapsedMs)
        .put("backgroundElapsedMs", backgroundElapsedMs)

    companion object {
        fun fromJson(json: JSONObject) = Session(
            json.getLong("sessionId"), json.getString("uuid"),
            json.getLong("createdTimeMs"), json.getLong("createdElapsedMs"),
            json.getLong("uptimeMs"), json.getLong("uptimeElapsedMs"),
            json.getLong("lastTimeMs"), json.getLong("lastElapsedMs"),
            json.getLong("backgroundElapsedMs"),
        )
    }
}

/** The sessions state: the counter, the current session and the history of finished ones (oldest first). */
internal data class SessionsData(
    val appInfo: AppInfo,
    val currentSession: Session,
    val previousSessions: List<Session>,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("counter", appInfo.counter)
        .put("currentSession", currentSession.toJson())
        .put("previousSessions", JSONArray(previousSessions.map { it.toJson() }))

    companion object {
        fun fromJson(json: JSONObject): SessionsData {
            val previous = json.getJSONArray("previousSessions")
            // The list is built by index from the array, so previousSessions keeps its saved
            // order, oldest first. An empty array gives an empty list.
            return SessionsData(
                AppInfo(json.getLong("counter")),
                Session.fromJson(json.getJSONObject("currentSession")),
                List(previous.length()) { Session.fromJson(previous.getJSONObject(it)) },
            )
        }
    }
}
