package records;

/** Marks an object that records the state of one item for the role it plays. */
public interface ItemRecord {
}
