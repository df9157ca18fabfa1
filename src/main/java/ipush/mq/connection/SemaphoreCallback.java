package ipush.mq.connection;

import OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooO0O0_2;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooOOOO;

import java.util.concurrent.Semaphore;

/**
 * Releases one permit on success and on failure, so a thread waiting on the semaphore is freed by
 * either outcome.
 */
public class SemaphoreCallback implements OooO0O0_2 {
    public final Semaphore semaphore;

    public SemaphoreCallback(MqConnection connection, Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    @Override
    public void OooO00o(OooOOOO asyncToken) {
        semaphore.release();
    }

    @Override
    public void OooO00o(OooOOOO asyncToken, Throwable throwable) {
        semaphore.release();
    }
}
