package com.explorestack.protobuf;

/**
 * Marker interface shared by two role classes (DefaultSubtitleDecoderFactory and the
 * regulator use case c_2); neither role reaches a member through it.
 */
public interface SharedMarker {
}
