/*
 * Keys each phase's task lists in RenderingPhase.events: playback milestones, user actions such as
 * click, skip or mute, and expand or collapse.
 */
package model;

/** Events of a rendered ad that its phases run tasks on. */
public enum EventType {
    OnImpression,
    OnClick,
    OnProgress,
    OnNavigate,
    OnMute,
    OnUnMute,
    OnPause,
    OnResume,
    OnSkip,
    OnClose,
    OnStart,
    OnFirstQuartile,
    OnMidpoint,
    OnThirdQuartile,
    OnComplete,
    OnUseCustomClose,
    OnScheduled,
    OnExpand,
    OnCollapse
}
