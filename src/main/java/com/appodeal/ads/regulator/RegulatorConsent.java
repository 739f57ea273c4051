package com.appodeal.ads.regulator;

/**
 * A regulator state that carries a resolved consent; a state watcher waits until its state is one.
 */
public interface RegulatorConsent {
}
