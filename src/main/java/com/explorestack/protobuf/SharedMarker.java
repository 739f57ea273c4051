package com.explorestack.protobuf;

/**
 * Marker interface shared by two role classes (DefaultSubtitleParserFactory and the
 * regulator ConsentUseCase); neither role reaches a member through it.
 */
public interface SharedMarker {
}
