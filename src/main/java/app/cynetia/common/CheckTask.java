package app.cynetia.common;

import com.fenvirel.wakeup.AppService;

/** Fires the due reminders and checks again a minute later, while the service runs. */
public class CheckTask implements Runnable {
    public final AppService service;

    public CheckTask(AppService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.fireDueAlarms();
        service.handler.postDelayed(this, 60000L);
    }
}
