package io.bidmachine.protobuf.rendering;

import com.explorestack.protobuf.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bidding SDK's rendering protocol message (not served): how an ad is laid out
 * and played, as phases of ad and control views with events that run tasks. Plain classes with
 * public fields; the getters are the ones the readers call.
 */
public final class Rendering implements Message {
    /**
     * Public, changeable fields, and the getters below hand out the same live lists and maps; a
     * built protobuf message cannot be changed, and its list and map getters return unmodifiable
     * views.
     */
    public Orientation orientation = Orientation.ORIENTATION_INVALID;
    public Background background = new Background();
    public Map<String, String> customParams = new HashMap<>();
    public CacheType cacheType = CacheType.CACHE_TYPE_INVALID;
    public List<Phase> phases = new ArrayList<>();

    public Orientation getOrientation() {
        return orientation;
    }

    public Background getBackground() {
        return background;
    }

    public Map<String, String> getCustomParamsMap() {
        return customParams;
    }

    public CacheType getCacheType() {
        return cacheType;
    }

    public List<Phase> getPhasesList() {
        return phases;
    }

    /** Screen orientation the ad asks for. */
    public enum Orientation {
        ORIENTATION_INVALID,
        ORIENTATION_PORTRAIT,
        ORIENTATION_LANDSCAPE,
        ORIENTATION_SYSTEM,
        UNRECOGNIZED
    }

    /** How the ad's resources are cached before it shows. */
    public enum CacheType {
        CACHE_TYPE_INVALID,
        CACHE_TYPE_FULL_LOAD,
        CACHE_TYPE_PARTIAL_LOAD,
        CACHE_TYPE_STREAM_LOAD,
        UNRECOGNIZED
    }

    /** Background of the ad or of a phase: a color and an image. */
    public static final class Background implements Message {
        public String color = "";
        public Image image = new Image();

        public String getColor() {
            return color;
        }

        public Image getImage() {
            return image;
        }
    }

    /** An image resource. */
    public static final class Image implements Message {
        public String url = "";
        public ScaleType scaleType = ScaleType.SCALE_TYPE_INVALID;

        public String getUrl() {
            return url;
        }

        public ScaleType getScaleType() {
            return scaleType;
        }

        /** How an image fills its view. */
        public enum ScaleType {
            SCALE_TYPE_INVALID,
            SCALE_TYPE_FIT,
            SCALE_TYPE_FILL,
            SCALE_TYPE_CROP,
            UNRECOGNIZED
        }
    }

    /** Appear or disappear animation of a view. */
    public static final class Animation implements Message {
        public String type = "";
        public String side = "";

        public String getType() {
            return type;
        }

        public String getSide() {
            return side;
        }
    }

    /** One phase of the ad, ordered by sequence; sequence -1 is the initial phase. */
    public static final class Phase implements Message {
        /**
         * A plain Phase whose public fields and lists can be changed, so a write to it reaches
         * every caller of getDefaultInstance; protobuf's default instance is immutable.
         */
        private static final Phase DEFAULT_INSTANCE = new Phase();

        public int sequence;
        public Background background = new Background();
        public List<Animation> animations = new ArrayList<>();
        public List<String> stateGroups = new ArrayList<>();
        public Map<String, String> customParams = new HashMap<>();
        public String backgroundColor = "";
        public List<ViewComponent> ads = new ArrayList<>();
        public List<ViewComponent> controls = new ArrayList<>();
        public List<Event> events = new ArrayList<>();
        public List<Method> methods = new ArrayList<>();

        public static Phase getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public int getSequence() {
            return sequence;
        }

        public Background getBackground() {
            return background;
        }

        public List<Animation> getAnimationsList() {
            return animations;
        }

        public List<String> getStateGroupsList() {
            return stateGroups;
        }

        public Map<String, String> getCustomParamsMap() {
            return customParams;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public List<ViewComponent> getAdsList() {
            return ads;
        }

        public List<ViewComponent> getControlsList() {
            return controls;
        }

        public List<Event> getEventsList() {
            return events;
        }

        public List<Method> getMethodsList() {
            return methods;
        }

        /** A view of a phase. */
        public static final class ViewComponent implements Message {
            public String name = "";
            public ViewComponentType type = ViewComponentType.VIEW_COMPONENT_TYPE_INVALID;
            public String url = "";

            public String getName() {
                return name;
            }

            public ViewComponentType getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            /** Kind of view. */
            public enum ViewComponentType {
                VIEW_COMPONENT_TYPE_INVALID,
                VIEW_COMPONENT_TYPE_IMAGE,
                VIEW_COMPONENT_TYPE_VIDEO,
                VIEW_COMPONENT_TYPE_TEXT,
                VIEW_COMPONENT_TYPE_WEB,
                UNRECOGNIZED
            }
        }

        /** A named method a phase offers. */
        public static final class Method implements Message {
            public String name = "";

            public String getName() {
                return name;
            }
        }

        /** An event of a view (named by source) and the tasks it runs. */
        public static final class Event implements Message {
            /**
             * Shared and changeable like Phase's default instance, unlike protobuf's immutable
             * one.
             */
            private static final Event DEFAULT_INSTANCE = new Event();

            public EventName name = EventName.EVENT_NAME_INVALID;
            public List<Task> tasks = new ArrayList<>();
            public String source = "";

            public static Event getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public EventName getName() {
                return name;
            }

            public List<Task> getTasksList() {
                return tasks;
            }

            public String getSource() {
                return source;
            }

            /** Name of an event. */
            public enum EventName {
                EVENT_NAME_INVALID,
                EVENT_NAME_ON_IMPRESSION,
                EVENT_NAME_ON_CLICK,
                EVENT_NAME_ON_PROGRESS,
                EVENT_NAME_ON_NAVIGATE,
                EVENT_NAME_ON_MUTE,
                EVENT_NAME_ON_UNMUTE,
                EVENT_NAME_ON_PAUSE,
                EVENT_NAME_ON_RESUME,
                EVENT_NAME_ON_SKIP,
                EVENT_NAME_ON_CLOSE,
                EVENT_NAME_ON_START,
                EVENT_NAME_ON_FIRST_QUARTILE,
                EVENT_NAME_ON_MIDPOINT,
                EVENT_NAME_ON_THIRD_QUARTILE,
                EVENT_NAME_ON_COMPLETE,
                EVENT_NAME_ON_USE_CUSTOM_CLOSE,
                EVENT_NAME_ON_SCHEDULED,
                EVENT_NAME_ON_EXPAND,
                EVENT_NAME_ON_COLLAPSE,
                UNRECOGNIZED
            }

            /** A task run on an event, on a target view with a value. */
            public static final class Task implements Message {
                /**
                 * Shared and changeable like Phase's default instance, unlike protobuf's immutable
                 * one.
                 */
                private static final Task DEFAULT_INSTANCE = new Task();

                public TaskName name = TaskName.TASK_NAME_INVALID;
                public String target = "";
                public String value = "";
                public List<String> stateGroups = new ArrayList<>();

                public static Task getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                public TaskName getName() {
                    return name;
                }

                public String getTarget() {
                    return target;
                }

                public String getValue() {
                    return value;
                }

                public List<String> getStateGroupsList() {
                    return stateGroups;
                }

                /** Name of a task. */
                public enum TaskName {
                    TASK_NAME_INVALID,
                    TASK_NAME_START,
                    TASK_NAME_MUTE,
                    TASK_NAME_UNMUTE,
                    TASK_NAME_TRACK,
                    TASK_NAME_CLOSE,
                    TASK_NAME_SKIP,
                    TASK_NAME_OPEN,
                    TASK_NAME_SHOW,
                    TASK_NAME_HIDE,
                    TASK_NAME_PROGRESS,
                    TASK_NAME_SCHEDULE,
                    TASK_NAME_LOCK_VISIBILITY,
                    TASK_NAME_UNLOCK_VISIBILITY,
                    TASK_NAME_NOTIFY_OPEN,
                    TASK_NAME_SIMULATE_CLICK,
                    TASK_NAME_PRIVACY_SHEET,
                    TASK_NAME_REPEAT,
                    TASK_NAME_TOGGLE_STATE_GROUPS,
                    TASK_NAME_EXPAND,
                    TASK_NAME_COLLAPSE,
                    UNRECOGNIZED
                }
            }
        }
    }
}
