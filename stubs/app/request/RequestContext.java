package app.request;

/**
 * Stand-in for the Appodeal SDK's request context, the input from which a config store builds its
 * request (BaseConfigStore.buildRequest); the SDK core that holds it is not served.
 */
public interface RequestContext {
}
