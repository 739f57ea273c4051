package io.bidmachine;

/** An ad of the bidding SDK (native ad, banner view), as its listeners receive it. */
public interface IAd {
}
