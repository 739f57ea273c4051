package z4;

import java.net.HttpURLConnection;

/**
 * Reads what a finished HTTP connection answered (a merged role of DefaultSubtitleDecoderFactory gives
 * the raw header map).
 */
public interface e_2 {

    Object e(HttpURLConnection connection);
}
