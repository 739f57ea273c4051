package source;

/**
 * Stand-in for media3's HlsSampleStreamWrapper.Callback as HlsMediaPeriod implements it: a
 * wrapper asks to continue loading.
 */
public interface SampleStreamWrapperCallback {
    void onSourceReady(SampleStreamWrapper wrapper);
}
