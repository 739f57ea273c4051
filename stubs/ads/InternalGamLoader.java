package ads;

import android.content.Context;

import app.tasks.ItemRecord;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for BidMachine's internal Google Ad Manager ad object. The Ad Manager SDK is not part
 * of this build, so a load ends at once without an ad and releases the waiter's latch.
 */
public class InternalGamLoader {
    public int state;

    public void load(Context context, ItemRecord record) {
        if (record != null && record.value instanceof CountDownLatch) {
            ((CountDownLatch) record.value).countDown();
        }
    }
}
