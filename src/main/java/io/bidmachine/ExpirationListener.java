/*
 * Generic over the expired object's type, so BidToken listeners receive the token itself.
 */
package io.bidmachine;

/** Told when an object's lifetime has run out. */
public interface ExpirationListener<T> {
    void onExpired(T object);
}
