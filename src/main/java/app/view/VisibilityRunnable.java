package app.view;

import android.view.View;

public final class VisibilityRunnable implements SafeRunnable {

    public final int visibility;
    public final View target;

    public VisibilityRunnable(View view, int by) {
        this.visibility = by;
        this.target = view;
    }

    // Метод, вызываемый при выполнении Runnable.
    // Если visibility равен 0, скрывает View, иначе делает его видимым.
    @Override
    public final void perform() {
        // Here 0 means GONE, although View.VISIBLE is itself 0. Errors such as a null target are
        // swallowed by SafeRunnable.run.
        switch (visibility) {
            case 0:
                target.setVisibility(View.GONE);
                return;
            default:
                target.setVisibility(View.VISIBLE);
        }
    }
}
