// Stand-in for dm.audiostreamer's Logger (dmaudiostreamer, not served): writes to the Android log.
package dm.audiostreamer;

import android.util.Log;

public class Logger {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
