/*
 * Plain data holder with public fields and no logic. Whoever builds a request fills these fields,
 * and any field left unset stays null, false or zero.
 */
package consent;

import java.util.List;
import java.util.Map;

/**
 * The consent-info update request sent to the consent server: app ID, debug features, extras,
 * the under-age flag, language, and the device, screen, app and SDK descriptions.
 */
public final class ConsentRequest {
    public String appId;
    public List debugFeatures;
    public Map extras;
    public boolean flag;
    public String languageTag;
    public consentinfo.DeviceInfo deviceInfo;
    public consentinfo.ScreenInfo screenInfo;
    public helpers.AppDetails appInfo;
    public sdkinfo.SdkInfo sdkInfo;
}
