/*
 * Implemented by slots that receive their ComponentEntry through setHolder.
 */
package app.ads;

/**
 * A slot of the consent SDK that is given its component entry.
 */
public interface Provider {
    void setHolder(ComponentEntry holder);
}
