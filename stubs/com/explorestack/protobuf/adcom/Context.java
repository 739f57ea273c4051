/*
 * Connection copies its builder's type, VPN and proxy status into public final fields; the builder
 * starts each at its enum's first constant, and build runs no checks.
 */
package com.explorestack.protobuf.adcom;

import com.explorestack.protobuf.Message;

/** Stand-in for the AdCOM protocol message of the bidding SDK (not served): request context. */
public final class Context {

    /** Device part of the context. */
    public static final class Device {

        /** Network connection of the device. */
        public static final class Connection implements Message {
            public final ConnectionType type;
            public final ConnectionStatus vpn;
            public final ConnectionStatus proxy;

            Connection(Builder builder) {
                this.type = builder.type;
                this.vpn = builder.vpn;
                this.proxy = builder.proxy;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public ConnectionType getType() {
                return type;
            }

            public ConnectionStatus getVpn() {
                return vpn;
            }

            public ConnectionStatus getProxy() {
                return proxy;
            }

            /** Builder of a connection. */
            public static final class Builder implements Message.Builder {
                ConnectionType type = ConnectionType.CONNECTION_TYPE_INVALID;
                ConnectionStatus vpn = ConnectionStatus.CONNECTION_STATUS_UNDEFINED;
                ConnectionStatus proxy = ConnectionStatus.CONNECTION_STATUS_UNDEFINED;

                /**
                 * Takes null without complaint and build stores it, where a generated protobuf
                 * setter throws NullPointerException.
                 */
                public Builder setType(ConnectionType type) {
                    this.type = type;
                    return this;
                }

                public Builder setVpn(ConnectionStatus vpn) {
                    this.vpn = vpn;
                    return this;
                }

                public Builder setProxy(ConnectionStatus proxy) {
                    this.proxy = proxy;
                    return this;
                }

                @Override
                public Connection build() {
                    return new Connection(this);
                }
            }
        }
    }
}
