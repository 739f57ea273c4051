/*
 * A small value object with two roles. It is a lazy log message whose text depends on kind and an
 * integer. It is also a listener event that applies that integer to each receiver. The
 * four-argument constructor fixes kind 7 and keeps only the integer, ignoring its other arguments.
 */
package mediaview;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import events.DiscontinuityState;

import lazy.ValueProvider;


public final class ProgressEvent implements ValueProvider, ListenerSet.Event {
    public final int kind;
    /**
     * Despite the name, this holds whatever integer the kind needs: a progress percent, a playback
     * state, a repeat mode or a reason code.
     */
    public final int percent;

    /**
     * The arguments come as value then kind, the reverse of the field order.
     */
    public ProgressEvent(int percent, int kind) {
        this.kind = kind;
        this.percent = percent;
    }

    public ProgressEvent(AnalyticsListener.EventTime source, int percent, Player.PositionInfo previousInfo, Player.PositionInfo currentInfo) {
        this.kind = 7;
        this.percent = percent;
    }

    @Override
    public Object get() {
        // Kinds 0 to 3 match the start and quartile messages from the visibility task. For
        // example, kind 2 with 51 gives "Video at midpoint: 51%".
        switch (this.kind) {
            case 0:
                return "Video started: " + this.percent + "%";
            case 1:
                return "Video at first quartile: " + this.percent + "%";
            case 2:
                return "Video at midpoint: " + this.percent + "%";
            case 3:
                return "Video at third quartile: " + this.percent + "%";
            default:
                return "Sending event to server - " + this.percent;
        }
    }

    @Override
    public void invoke(Object receiver) {
        // Kinds 5 and 6 forward the integer to the player listener. All other kinds, including
        // kind 7 from the four-argument constructor, update the receiver's discontinuity state.
        switch (this.kind) {
            case 5:
                ((Player.Listener) receiver).onPlaybackStateChanged(this.percent);
                break;
            case 6:
                ((Player.Listener) receiver).onRepeatModeChanged(this.percent);
                break;
            default:
                DiscontinuityState token = (DiscontinuityState) receiver;
                int adInProgress = this.percent;
                // A value of 1 sets seekSeen, and nothing here clears it. lastReason always takes the
                // newest value.
                if (adInProgress == 1) {
                    token.seekSeen = true;
                }
                token.lastReason = adInProgress;
                break;
        }
    }
}
