package app.listener;

/** Marks a callback object that receives the events of the role it was built for. */
public interface EventCallback {
}
