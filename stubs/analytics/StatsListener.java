package analytics;

/**
 * Stand-in for the private counters of media3's MediaMetricsListener that CallbackAdapter's
 * listener events (kinds 27 to 29) update: the data type of the last failed load and the frame
 * counts summed from decoder counters.
 */
public class StatsListener {
    public int loadDataType;
    public int droppedFrames;
    public int skippedFrames;
}
