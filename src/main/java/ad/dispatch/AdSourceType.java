/*
 * Lists the ad sources BidMachine and Network, plus All for both.
 */
package ad.dispatch;

public enum AdSourceType {
    BidMachine,
    Network,
    All;
}
