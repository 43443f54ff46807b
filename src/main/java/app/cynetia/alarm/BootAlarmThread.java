package app.cynetia.alarm;

import com.fenvirel.wakeup.OnBootReceiver;

/** Sets the alarms of the reminders not yet done, off the receiver's thread. */
public class BootAlarmThread extends Thread {
    public final OnBootReceiver receiver;

    public BootAlarmThread(OnBootReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.scheduleAlarms(receiver.context);
    }
}
