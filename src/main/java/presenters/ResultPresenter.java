/*
 * Callback pair: onResult gets the text when the request succeeds, and onFailure gets an
 * AdRequestError.
 */
package presenters;

import model.AdRequestError;

/** Shows the text result of a request, or its failure. */
public interface ResultPresenter {
    void onResult(String result);

    void onFailure(AdRequestError error);
}
