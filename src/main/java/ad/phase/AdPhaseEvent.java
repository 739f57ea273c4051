package ad.phase;

/**
 * Phase events of a rendering ad that its phase tracker records.
 */
public enum AdPhaseEvent {
    OnCollapse
}
