/*
 * Test helpers. await pumps the paused main looper until a condition holds, and send runs a
 * request through RequestTask and returns its callback's result via await. imageThreads counts
 * live Volley network threads, and QueryProvider stubs every ContentProvider method except query.
 */
package cn.talvirix.sse309.ishow;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;

import com.android.volley.NetworkDispatcher;

import java.util.function.BooleanSupplier;

import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;

/**
 * Shared test helper: waits for work that a background thread hands to the main looper (the
 * RequestTask callbacks) under Robolectric's PAUSED looper.
 */
public final class TestHttp {

    private TestHttp() {
    }

    /** Idles the main looper, with short sleeps, until done holds; fails after 10 s. */
    public static void await(BooleanSupplier done) {
        // A wall-clock deadline 10 s after the call starts.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked right after idling, so work posted just before the deadline still counts.
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the main looper");
            }
            try {
                // The short sleep lets the background thread post its result.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs request through RequestTask as the app does; returns what its callback got. */
    @SuppressWarnings("unchecked")
    public static <T> T send(BaseRequest request) {
        // got[0] marks delivery separately from the result, so a null result still ends the wait.
        Object[] got = new Object[2];
        new RequestTask<Object>(new RequestTask.ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                got[0] = Boolean.TRUE;
                got[1] = result;
            }
        }).execute(request);
        await(() -> got[0] != null);
        return (T) got[1];
    }

    /** Live Volley network threads. */
    public static long imageThreads() {
        // Each started Volley RequestQueue runs its own NetworkDispatcher threads, so the count
        // grows with every queue started.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** A read-only content provider: a test's stand-in for a system provider implements query. */
    public abstract static class QueryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert returns no uri, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
