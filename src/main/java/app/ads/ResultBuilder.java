/*
 * Turns the JSON body of a RequestData into a SampleSizeHolder. It uses initial and mode as
 * fallbacks for missing fields and rejects consent statuses that are out of range.
 */
package app.ads;

import org.json.JSONObject;

/**
 * Reads the consent server's answer: the consent status (0 unknown, 1 not required, 2 required,
 * 3 obtained), the privacy-options requirement (1 unknown, 2 not required, 3 required) and the
 * form, as a SampleSizeHolder(status, requirement, form).
 */
public final class ResultBuilder {
    public final int kind;
    /**
     * Callers must set request before build. initial and mode both start at 0 unless they are set.
     */
    public int initial;
    public int mode;
    public ConsentPartsOrMraidListener config;
    public RequestData request;

    public ResultBuilder(int kind) {
        this.kind = kind;
    }

    public SampleSizeHolder build() throws ConsentException {
        JSONObject body = request.body;
        int status = body.optInt("consent_status", initial);
        int requirement = body.optInt("privacy_options_requirement", mode);
        // Only the status is range-checked. A body with consent_status 5 throws code 1, while any
        // requirement value passes through unchanged.
        if (status < 0 || status > 3) {
            throw new ConsentException(1, "Invalid response from server: consent status " + status);
        }
        // A missing or empty form_url becomes a FormData with a null URL, which means no form.
        String formUrl = body.optString("form_url", "");
        return new SampleSizeHolder(status, requirement, new FormData(formUrl.isEmpty() ? null : formUrl));
    }
}
