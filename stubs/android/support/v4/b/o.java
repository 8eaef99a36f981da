/*
 * Stand-in for the support library's in-app broadcasts (not served here): o.a(Context) gives the
 * app's instance, a(receiver, filter) registers, a(receiver) unregisters, and a(Intent) sends: the
 * intent reaches each registered receiver whose filter matches, on the main thread.
 */
package android.support.v4.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class o {
    private static o instance;
    private final Context context;
    private final Map<BroadcastReceiver, IntentFilter> receivers = new HashMap<>();

    private o(Context context) {
        this.context = context;
    }

    public static synchronized o a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new o(app);
        }
        return instance;
    }

    public synchronized void a(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    public synchronized void a(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    public synchronized void a(final Intent intent) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
            if (entry.getValue().match(context.getContentResolver(), intent, false, "o") >= 0) {
                final BroadcastReceiver receiver = entry.getKey();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onReceive(context, intent);
                    }
                });
            }
        }
    }
}
