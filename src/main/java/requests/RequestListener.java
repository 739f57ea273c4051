/*
 * onSuccess gets an untyped result that the caller must cast, and onFailure gets the error.
 */
package requests;

import model.AdRequestError;

/** Result of a request: its value (a bitmap or a text) or the error. */
public interface RequestListener {
    void onSuccess(Object result);

    void onFailure(AdRequestError error);
}
