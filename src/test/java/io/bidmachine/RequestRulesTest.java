/*
 * Checks single rules of the bidding SDK without the server. These cover the initialization
 * back-off cap, caching of answers for a canceled unit and the no-fill path on a cache miss. They
 * also cover token creation with no header-bidding networks and connection info without the
 * network-state permission. Tests that read the shared response cache clear it first.
 */
package io.bidmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.explorestack.protobuf.adcom.ConnectionStatus;
import com.explorestack.protobuf.adcom.ConnectionType;
import com.explorestack.protobuf.adcom.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.dispatch.AdUtils;
import errors.AdError;
import io.bidmachine.protobuf.InitResponse;
import nativead.NativeAdUnit;

@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own fresh request.
     */
    final AdRequest request = new AdRequest(new AdRequestParameters(AdsType.Native, null));

    @Test
    public void initBackOffIsCappedAndFailureIsReported() {
        List<AdError> failures = new ArrayList<>();
        RetryScheduler scheduler = new RetryScheduler(new InitRequestCallback() {
            public void onSuccess(InitResponse response) {
            }

            public void onFail(AdError error) {
                failures.add(error);
            }
        });
        // A large current delay, so the next back-off has to be clamped to the maximum.
        scheduler.retryDelay = 40000;
        new AdCallbackAdapter(new RetryTask(scheduler), 2).onError(AdError.NoFill);
        assertTrue(AdUtils.backgroundHandler.hasCallbacks(scheduler.retryRunnable));
        // The retry sits on the static background handler; removing it keeps it from running
        // during later tests.
        AdUtils.backgroundHandler.removeCallbacks(scheduler.retryRunnable);
        assertEquals(RetryScheduler.MAX_RETRY_DELAY, scheduler.retryDelay);
        // The error is reported once, even though a retry is also scheduled.
        assertEquals(1, failures.size());
    }

    @Test
    public void responseOfCanceledUnitIsCachedButNotDelivered() throws Exception {
        AdResponseManager.getInstance().responses.clear();
        NativeAdUnit unit = new NativeAdUnit(new NetworkAdUnitManager(), request, new PendingAdRequest(request, "", null));
        unit.canceled.set(true);
        AdResponse response = AdResponse.fromJson("{\"id\":\"r\",\"price\":1,\"cache\":true}", request.adRequestParameters);
        // The unit is canceled, so the answer never reaches the request, but the manager still
        // stores it and marks its state 1.
        new AdCallbackAdapter(unit, 1).onSuccess(response);
        assertNull(request.adResponse);
        assertEquals(1, response.getState());
        assertSame(response, AdResponseManager.getInstance().findResponse(request.adRequestParameters));
    }

    @Test
    public void cacheMissEndsWithNoFillAndCancels() {
        AdResponseManager.getInstance().responses.clear();
        // With the cache emptied, the runnable finds nothing, sets NoFill and marks the request
        // canceled.
        new AdRunnable(request, 0).run();
        assertSame(AdError.NoFill, request.error);
        assertTrue(request.isApiRequestCanceled.get());
    }

    @Test
    public void noTokenWithoutHeaderBiddingNetworks() {
        // No configurations means no header-bidding network, so the callback receives null and no
        // token is stored.
        BidTokenManager.configurations.clear();
        String[] token = {"unset"};
        BidMachine.createBidToken(id -> token[0] = id, RuntimeEnvironment.getApplication(), new AdPlacementConfig(AdFormat.NATIVE));
        assertNull(token[0]);
        assertTrue(BidTokenManager.tokens.isEmpty());
    }

    @Test
    public void connectionWithoutNetworkStatePermissionIsUndefined() {
        Application context = RuntimeEnvironment.getApplication();
        // The default application has no ACCESS_NETWORK_STATE grant, so only the passed type is
        // kept, and VPN and proxy stay undefined.
        Context.Device.Connection connection = ConnectionInfoFactory.buildConnection(context, ConnectionType.CONNECTION_TYPE_CELLULAR);
        assertEquals(ConnectionType.CONNECTION_TYPE_CELLULAR, connection.getType());
        assertEquals(ConnectionStatus.CONNECTION_STATUS_UNDEFINED, connection.getVpn());
        assertEquals(ConnectionStatus.CONNECTION_STATUS_UNDEFINED, connection.getProxy());
    }
}
