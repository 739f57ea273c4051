package adcontrol;

import app.commands.AdController;

/**
 * Kind 0 runs on the controller's executor once the next queued ad is prepared: it finishes the
 * current ad, so the prepared one takes its place.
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
        this.controller.finishCurrent();
    }
}
