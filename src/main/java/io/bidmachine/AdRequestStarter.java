/*
 * Runs one load attempt of an AdRequest, usually on a worker thread. It cancels any earlier
 * attempt, detaches the previous response, resets the request's completion flags and the timeout,
 * starts the auction tracking event, then either processes a preset bid payload or builds a fresh
 * request.
 */
package io.bidmachine;

import android.content.Context;

import androidx.annotation.NonNull;

import io.bidmachine.protobuf.ResponsePayload;

import ad.dispatch.AdTaskDispatcher;
import ad.dispatch.Logger;
import errors.AdError;

public final class AdRequestStarter implements Runnable {

    public final AdRequest adRequest;
    public final Context context;

    public AdRequestStarter(@NonNull AdRequest adRequest, @NonNull Context context) {
        this.adRequest = adRequest;
        this.context = context;
    }

    @Override
    public void run() {
        AdRequest adRequest = this.adRequest;
        try {
            // The old state is torn down before the flags are reset and the timeout is
            // re-subscribed, so callbacks from a previous attempt cannot complete this one.
            adRequest.cancel();
            adRequest.unsubscribeTimeOut();
            AdResponse oldAdObject = adRequest.adResponse;
            if (oldAdObject != null) {
                oldAdObject.detach(adRequest);
                adRequest.adResponse = null;
            }
            adRequest.isApiRequestCanceled.set(false);
            adRequest.isApiRequestCompleted.set(false);
            adRequest.subscribeTimeOut();
            adRequest.log(new AdTaskDispatcher(19));
            adRequest.trackingObject.eventStart(TrackEventType.AuctionRequest);
            ResponsePayload bidPayload = adRequest.adRequestParameters.getBidPayload();
            // A bid payload already in the parameters is processed directly; without one, a new
            // request object is built from the context.
            if (bidPayload != null) {
                adRequest.processBidPayload(bidPayload);
            } else {
                adRequest.processRequestObject(context);
            }
        } catch (Throwable t) {
            Logger.logError(t);
            adRequest.processRequestFail(AdError.fromThrowable("Exception loading ad request", t));
        }
    }
}
