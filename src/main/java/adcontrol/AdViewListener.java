/*
 * Interface with no default methods, so an implementer must provide every callback; only
 * onOpenPrivacySheet and onImpression carry data.
 */
package adcontrol;

/**
 * Callbacks around a shown ad. The controller side: onPaused, onCompleted (finished), onResumed,
 * onNextAd, onImpression. The view side: onShown, onRefresh, onClicked, onOpenPrivacySheet. The IAB
 * click relays use onPaused and onCompleted.
 */
public interface AdViewListener {
    void onPaused();

    void onCompleted();

    void onResumed();

    void onNextAd();

    void onShown();

    void onRefresh();

    void onClicked();

    void onOpenPrivacySheet(events.PrivacySheetParams params);

    void onImpression(events.Impression impression);
}
