/*
 * One method per outcome: the parsed init response on success, the error on failure.
 */
package io.bidmachine;

import errors.AdError;

import io.bidmachine.protobuf.InitResponse;

/** Result of the SDK init request. */
public interface InitRequestCallback {
    void onSuccess(InitResponse response);

    void onFail(AdError error);
}
