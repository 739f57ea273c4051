/*
 * Runnable that calls the controller's showPrepared when it runs; the body calls that same method
 * whatever kind it was given.
 */
package adcontrol;

import app.commands.AdController;

/**
 * Kind 0 runs on the controller's executor once the next queued ad is prepared: the prepared ad
 * takes the current one's place.
 */
public final class ControllerTask implements Runnable {
    public final AdController controller;
    public final int kind;

    public ControllerTask(AdController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.controller.showPrepared();
    }
}
