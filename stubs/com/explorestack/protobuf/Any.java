/*
 * Keeps the message object itself, where protobuf's Any holds its serialized bytes and a type URL.
 */
package com.explorestack.protobuf;

/**
 * Stand-in for the bundled protobuf runtime's {@code Any}: a message packed as an extension, that
 * can be unpacked as its own type only.
 */
public final class Any implements Message {
    public final Message message;

    private Any(Message message) {
        this.message = message;
    }

    public static Any pack(Message message) {
        return new Any(message);
    }

    public boolean is(Class<? extends Message> type) {
        return type.isInstance(message);
    }

    /** The packed message; fails when it is of another type. */
    public <T extends Message> T unpack(Class<T> type) {
        if (!type.isInstance(message)) {
            throw new IllegalArgumentException("Type of the Any message does not match the given class.");
        }
        return type.cast(message);
    }
}
