/*
 * Runs on the UI thread and shows the update dialog with the task's results. It sets the task's
 * dialogShown flag, so a second run does nothing.
 */
package app.update;

public class ShowUpdateRunnable implements Runnable {
    public final VersionCheckTask task;

    public ShowUpdateRunnable(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!this.task.dialogShown) {
            AppUtils.showNewVersionDialog(this.task.activity, this.task.latestVersion, this.task.information);
            this.task.dialogShown = true;
        }
    }
}
