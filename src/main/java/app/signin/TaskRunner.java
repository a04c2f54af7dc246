/*
 * Packs one deferred job into an int kind and two untyped slots, target and payload, so that a
 * single Runnable can carry many unrelated jobs. Each constructor fixes kind and decides which
 * argument goes into which slot. run() switches on kind, casts both slots back to the types that
 * constructor took, and performs that job. The slot order differs between constructors, so any new
 * case must cast target and payload exactly as its constructor stored them. Kind 25 has no case of
 * its own and is served by the default branch.
 */
package app.signin;

import android.content.ComponentName;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.RemoteException;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.b1_2;
import com.google.android.gms.internal.ads.b9;
import com.google.android.gms.internal.ads.d1_2;
import com.google.android.gms.internal.ads.d4_2;
import com.google.android.gms.internal.ads.m6_2;
import com.google.android.gms.internal.ads.o1_2;
import com.google.android.gms.internal.ads.q4_2;
import com.google.android.gms.internal.ads.s1_2;
import com.google.android.gms.internal.ads.u1_2;
import com.google.android.gms.internal.ads.v1_2;
import com.google.android.gms.internal.ads.w7;
import com.google.android.gms.internal.ads.x1_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import g4.a40;
import g4.a4_2;
import g4.a9;
import g4.e30;
import g4.ep0;
import g4.gc;
import g4.go;
import g4.ig;
import g4.k2_2;
import g4.k8;
import g4.lu;
import g4.n30;
import g4.os1;
import g4.p4_2;
import g4.q2_2;
import g4.r3_2;
import g4.rj;
import g4.s7;
import g4.t01;
import g4.tk;
import g4.ur1;
import g4.vb0;
import g4.vs1;
import g4.wu;
import g4.yj0;
import g4.zk0;
import g4.zl0;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import r4.a5_2;
import r4.f4_2;
import r4.f6_2;
import r4.i5_2;
import r4.j5_2;
import r4.x5_2;
import r4.y2_2;

/* Runs one of several deferred actions, selected by kind. */
public final class TaskRunner implements Runnable, app.ads.ClickTarget {
    /**
     * Second operand of the job; its type depends on kind and is recovered by a cast in run().
     */
    public final Object payload;
    /**
     * First operand of the job; for some kinds it holds the object acted on, for others the
     * argument, as each constructor decides.
     */
    public final Object target;
    /**
     * Selects the branch in run(); set once per constructor, and no two constructors share a
     * value.
     */
    public final int kind;

    /**
     * Kind 0 only carries the ad manager, which AdRefreshTask reads back from target; it is
     * never run.
     */
    public TaskRunner(app.ads.AdManager manager) {
        this.kind = 0;
        this.target = manager;
        this.payload = null;
    }

    /**
     * Kind 16 later loads url into webView.
     */
    public TaskRunner(WebView webView, String url) {
        this.kind = 16;
        this.target = webView;
        this.payload = url;
    }

    /**
     * Kind 5 later hands source.g to the callback's a method.
     */
    public TaskRunner(com.google.android.gms.internal.ads.d0_2 source, d3.c_2 callback) {
        this.kind = 5;
        this.target = source;
        this.payload = callback;
    }

    /**
     * Kind 6 later passes html as text/html in UTF-8 to view.m.loadData.
     */
    public TaskRunner(com.google.android.gms.internal.ads.r0_2 view, String html) {
        this.kind = 6;
        this.target = view;
        this.payload = html;
    }

    /**
     * Owner goes to payload and value to target, the reverse of most constructors; case 17 reads
     * them in that order.
     */
    public TaskRunner(w7 owner, m6_2 value) {
        this.kind = 17;
        this.payload = owner;
        this.target = value;
    }

    /**
     * Kind 7 writes data to out as a length-prefixed block and then closes the stream.
     */
    public TaskRunner(OutputStream out, byte[] data) {
        this.kind = 7;
        this.target = out;
        this.payload = data;
    }

    /**
     * Kind 10 offers task to runner and falls back to running it on the current thread.
     */
    public TaskRunner(vb0 runner, Runnable task) {
        this.kind = 10;
        this.target = runner;
        this.payload = task;
    }

    /**
     * The view is stored in payload and the player in target, as case 8 expects.
     */
    public TaskRunner(n30 view, MediaPlayer mediaPlayer) {
        this.kind = 8;
        this.payload = view;
        this.target = mediaPlayer;
    }

    public TaskRunner(ep0 source, lu callback) {
        this.kind = 13;
        this.target = source;
        this.payload = callback;
    }

    /**
     * Kind 9 sends values to the listener as an onGcacheInfoEvent.
     */
    public TaskRunner(a40 listener, Map values) {
        this.kind = 9;
        this.target = listener;
        this.payload = values;
    }

    /**
     * The holder goes to payload and info to target; case 2 reads the a9 source from holder.o.
     */
    public TaskRunner(b1.e_2 holder, k8 info) {
        this.kind = 2;
        this.payload = holder;
        this.target = info;
    }

    /**
     * Kind 1 applies update to owner's pending-update bookkeeping.
     */
    public TaskRunner(k2_2 owner, q2_2 update) {
        this.kind = 1;
        this.target = owner;
        this.payload = update;
    }

    /**
     * Owner goes to payload and task to target; case 3 runs the task before notifying owner's
     * entries.
     */
    public TaskRunner(gc owner, t01 task) {
        this.kind = 3;
        this.payload = owner;
        this.target = task;
    }

    /**
     * Kind 4 ties the cancellation of delegate to that of future.
     */
    public TaskRunner(s1_2 future, Future delegate) {
        this.kind = 4;
        this.target = future;
        this.payload = delegate;
    }

    /**
     * Kind 18 copies timing information from info into holder.
     */
    public TaskRunner(b9 holder, vs1 info) {
        this.kind = 18;
        this.target = holder;
        this.payload = info;
    }

    public TaskRunner(androidx.appcompat.widget.n_2 wrapper, String value) {
        this.kind = 19;
        this.target = wrapper;
        this.payload = value;
    }

    /**
     * Owner goes to payload and data to target, as case 20 expects.
     */
    public TaskRunner(f4_2 owner, f6_2 data) {
        this.kind = 20;
        this.payload = owner;
        this.target = data;
    }

    public TaskRunner(e30 owner, ig event) {
        this.kind = 11;
        this.target = owner;
        this.payload = event;
    }

    /**
     * Owner goes to payload and screen to target; screen may be null, which case 21 handles.
     */
    public TaskRunner(j5_2 owner, a5_2 screen) {
        this.kind = 21;
        this.payload = owner;
        this.target = screen;
    }

    /**
     * The service goes to payload and the listener to target.
     */
    public TaskRunner(AppMeasurementDynamiteService service, j2.d_2 listener) {
        this.kind = 23;
        this.payload = service;
        this.target = listener;
    }

    /**
     * The connection goes to payload and the component name to target; case 22 reads the
     * connection's c field.
     */
    public TaskRunner(i5_2 connection, ComponentName name) {
        this.kind = 22;
        this.payload = connection;
        this.target = name;
    }

    /**
     * The holder goes to payload and the task to target; case 24 locks holder.n while it delivers
     * the task.
     */
    public TaskRunner(v4.p_2 holder, v4.i_2 task) {
        this.kind = 24;
        this.payload = holder;
        this.target = task;
    }

    /**
     * Kind 25 runs callable and stores its outcome in result through the default branch.
     */
    public TaskRunner(v4.v_2 result, Callable callable) {
        this.kind = 25;
        this.target = result;
        this.payload = callable;
    }

    public TaskRunner(b1_2 holder, rj value) {
        this.kind = 14;
        this.target = holder;
        this.payload = value;
    }

    /**
     * token is accepted but not stored; kind 15 differs from kind 14 only in which holder.p type
     * receives value.
     */
    public TaskRunner(b1_2 holder, rj value, androidx.lifecycle.e0_2 token) {
        this.kind = 15;
        this.target = holder;
        this.payload = value;
    }

    public TaskRunner(yj0 owner, zk0 value) {
        this.kind = 12;
        this.target = owner;
        this.payload = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                k2_2 owner = (k2_2) this.target;
                q2_2 update = (q2_2) this.payload;
                // position stays at this sentinel, one above Long.MIN_VALUE, unless a changed
                // position is found below; it is then passed to owner.L.
                long position = -9223372036854775807L;
                // owner.s counts pending units. For example, s=3 and c=2 leaves 1, so not done; a
                // later update with c=1 reaches 0 and finishes the batch.
                owner.s = owner.s - update.c;
                boolean done = owner.s == 0;
                // The d and f flags let a partial update record t and v before the batch
                // completes; u remembers that t arrived.
                if (update.d) {
                    owner.t = update.e;
                    owner.u = true;
                }
                if (update.f) {
                    owner.v = update.g;
                }
                if (done) {
                    p4_2 content = update.b.a;
                    // When the previous content's k() was false and the new content's k() is true,
                    // z resets to -1 and A to 0.
                    if (!owner.y.a.k() && content.k()) {
                        owner.z = -1;
                        owner.A = 0L;
                    }
                    if (!content.k()) {
                        List list = Arrays.asList(((a4_2) content).h);
                        // The content array must match owner.l one-to-one; entry i of the array
                        // becomes owner.l[i].b.
                        com.google.android.gms.internal.ads.d_2.f(list.size() == owner.l.size());
                        for (int i = 0; i < list.size(); i++) {
                            owner.l.get(i).b = (p4_2) list.get(i);
                        }
                    }
                    boolean changed = true;
                    // A change counts only if t was reported in this batch, and not when both b
                    // and d equal what owner.y already holds.
                    if (owner.u) {
                        if (update.b.b.equals(owner.y.b) && update.b.d == owner.y.s) {
                            changed = false;
                        }
                        if (changed) {
                            // A changed position goes through owner.P first unless content.k() or
                            // b.b.a() is true; in either case position is just b.d.
                            if (!content.k() && !update.b.b.a()) {
                                r3_2 info = update.b;
                                position = info.d;
                                owner.P(content, info.b, info.d);
                            } else {
                                position = update.b.d;
                            }
                        }
                    } else {
                        changed = false;
                    }
                    // u is cleared before L so the next batch starts without a stale flag.
                    owner.u = false;
                    owner.L(update.b, 1, owner.v, false, changed, owner.t, position, -1);
                }
                break;
            }
            case 2: {
                // The source comes from the holder's o field, and the listener is read from its x
                // reference, which may be null.
                a9 source = (a9) ((b1.e_2) this.payload).o;
                k8 info = (k8) this.target;
                wu listener = (a40) ((x1_2) source).x.get();
                // Metadata is sent only when the go.f1 setting reads true and both listener and
                // info are present.
                if (((Boolean) tk.d.c.a(go.f1)).booleanValue() && listener != null && info != null) {
                    HashMap metadata = new HashMap();
                    metadata.put("audioMime", info.q);
                    metadata.put("audioSampleMime", info.r);
                    metadata.put("audioCodec", info.o);
                    listener.e("onMetadataEvent", metadata);
                }
                break;
            }
            case 3: {
                ((t01) this.target).r();
                gc owner = (gc) this.payload;
                // z is walked by index with valueAt, so every entry gets f() whatever its key; the
                // size is read once before the loop.
                int size = owner.z.size();
                for (int k = 0; k < size; k++) {
                    owner.z.valueAt(k).f();
                }
                break;
            }
            case 4:
                // If future is not cancelled, nothing happens; otherwise delegate is cancelled
                // with interruption allowed.
                if (((s1_2) this.target).isCancelled()) {
                    ((Future) this.payload).cancel(true);
                }
                break;
            case 5:
                ((d3.c_2) this.payload).a(((com.google.android.gms.internal.ads.d0_2) this.target).g);
                break;
            case 6:
                ((com.google.android.gms.internal.ads.r0_2) this.target).m.loadData((String) this.payload, "text/html", "UTF-8");
                break;
            case 7: {
                OutputStream out = (OutputStream) this.target;
                byte[] data = (byte[]) this.payload;
                DataOutputStream stream = null;
                try {
                    stream = new DataOutputStream(out);
                    // Writes a 4-byte big-endian length before the bytes; 3 bytes of data produce
                    // 00 00 00 03 and then the 3 bytes, 7 in total.
                    stream.writeInt(data.length);
                    stream.write(data);
                } catch (IOException e) {
                    // A write failure is logged and reported under the
                    // LargeParcelTeleporter.pipeData.1 tag, not rethrown.
                    g3.u0_2.g("Error transporting the ad response", e);
                    o1_2 reporter = e3.n_2.B.g;
                    d1_2.c(reporter.e, reporter.f).b(e, "LargeParcelTeleporter.pipeData.1");
                } finally {
                    // Close errors are ignored.
                    if (stream == null) {
                        // stream is null only if wrapping failed, so out is closed directly;
                        // otherwise closing stream also closes out.
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException ignored) {
                            }
                        }
                    } else {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                break;
            }
            case 8: {
                n30 view = (n30) this.payload;
                MediaPlayer mediaPlayer = (MediaPlayer) this.target;
                // Track metadata is gathered only when the go.f1 setting is on and both view.o_3
                // and the player exist; the listener step below runs regardless.
                if (((Boolean) tk.d.c.a(go.f1)).booleanValue() && view.o_3 != null && mediaPlayer != null) {
                    MediaPlayer.TrackInfo[] tracks = mediaPlayer.getTrackInfo();
                    if (tracks != null) {
                        HashMap metadata = new HashMap();
                        int count = tracks.length;
                        for (int i = 0; i < count; i++) {
                            MediaPlayer.TrackInfo track = tracks[i];
                            if (track != null) {
                                // Only audio and video tracks add keys; other track types are
                                // skipped.
                                switch (track.getTrackType()) {
                                    case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO: {
                                        MediaFormat format = track.getFormat();
                                        if (format != null) {
                                            if (format.containsKey("mime")) {
                                                metadata.put("audioMime", format.getString("mime"));
                                            }
                                            // The codecs-string key is read only on API 30 (R) or
                                            // later.
                                            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && (format.containsKey("codecs-string"))) {
                                                metadata.put("audioCodec", format.getString("codecs-string"));
                                            }
                                        }
                                        break;
                                    }
                                    case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO: {
                                        MediaFormat format = track.getFormat();
                                        if (format != null) {
                                            if (format.containsKey("frame-rate")) {
                                                // A frame rate stored as an integer makes getFloat
                                                // throw ClassCastException, so it is read again with
                                                // getInteger.
                                                try {
                                                    metadata.put("frameRate", String.valueOf(format.getFloat("frame-rate")));
                                                } catch (ClassCastException e) {
                                                    metadata.put("frameRate", String.valueOf(format.getInteger("frame-rate")));
                                                }
                                            }
                                            if (format.containsKey("bitrate")) {
                                                // The bitrate is also stored in view.D before it is
                                                // turned into a string.
                                                metadata.put("bitRate", String.valueOf(view.D = Integer.valueOf(format.getInteger("bitrate"))));
                                            }
                                            if ((format.containsKey("width")) && (format.containsKey("height"))) {
                                                int width = format.getInteger("width");
                                                int height = format.getInteger("height");
                                                // Capacity 23 fits two ints of up to 11 characters
                                                // each plus the "x"; 1920 and 1080 give "1920x1080".
                                                metadata.put("resolution", new StringBuilder(23).append(width).append("x").append(height).toString());
                                            }
                                            if (format.containsKey("mime")) {
                                                metadata.put("videoMime", format.getString("mime"));
                                            }
                                            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && (format.containsKey("codecs-string"))) {
                                                metadata.put("videoCodec", format.getString("codecs-string"));
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // An event is sent only when at least one key was found.
                        if (!metadata.isEmpty()) {
                            view.o_3.e("onMetadataEvent", metadata);
                        }
                    }
                }
                // view.B, when set, is notified after the metadata step.
                u1_2 listener = view.B;
                if (listener != null) {
                    ((v1_2) listener).e();
                }
                break;
            }
            case 9: {
                wu listener = (a40) this.target;
                Map values = (Map) this.payload;
                // Reading the field makes sure x1_2 is initialized.
                int ignored = x1_2.I;
                listener.e("onGcacheInfoEvent", values);
                break;
            }
            case 10: {
                vb0 runner = (vb0) this.target;
                Runnable task = (Runnable) this.payload;
                try {
                    // The task runs here when runner.i.L1 declines it by returning false or throws
                    // RemoteException; if L1 accepts it, it is not run locally.
                    if (!runner.i.L1(new e4.b_2<>(task))) {
                        task.run();
                    }
                } catch (RemoteException e) {
                    task.run();
                }
                break;
            }
            case 11: {
                e30 owner = (e30) this.target;
                ig event = (ig) this.payload;
                zl0 receiver = (zl0) owner.o;
                // Reading the field makes sure s7 is initialized.
                int ignored = s7.a;
                receiver.C(event);
                break;
            }
            case 12:
                ((yj0) this.target).f((zk0) this.payload);
                break;
            case 13: {
                ep0 source = (ep0) this.target;
                lu callback = (lu) this.payload;
                try {
                    // A RemoteException from the callback is logged with an empty message and not
                    // rethrown.
                    callback.H1(source.b());
                } catch (RemoteException e) {
                    g3.u0_2.g("", e);
                }
                break;
            }
            case 14: {
                b1_2 holder = (b1_2) this.target;
                rj value = (rj) this.payload;
                ((d4_2) holder.p).d.J(value);
                break;
            }
            case 15: {
                b1_2 holder = (b1_2) this.target;
                rj value = (rj) this.payload;
                ((q4_2) holder.p).e.J(value);
                break;
            }
            case 17:
                w7.z((w7) this.payload, (m6_2) this.target);
                break;
            case 18: {
                b9 holder = (b9) this.target;
                vs1 info = (vs1) this.payload;
                // H becomes info only when A is null; otherwise it is a new os1 built from the
                // sentinel and 0.
                holder.H = holder.A == null ? info : new os1(-9223372036854775807L, 0L);
                holder.I = info.g();
                // For example, with O at -1 and info.g() equal to the sentinel, J is true and K is
                // 7; if either differs, J is false and K is 1.
                boolean unbounded = holder.O == -1L && info.g() == -9223372036854775807L;
                holder.J = unbounded;
                holder.K = unbounded ? 7 : 1;
                holder.r.t(holder.I, info.b(), holder.J);
                // v() is called only when E is false.
                if (!holder.E) {
                    holder.v();
                }
                break;
            }
            case 19: {
                androidx.appcompat.widget.n_2 wrapper = (androidx.appcompat.widget.n_2) this.target;
                String value = (String) this.payload;
                ur1 receiver = (ur1) wrapper.o;
                // Reading the field makes sure s7 is initialized.
                int ignored = s7.a;
                receiver.d0(value);
                break;
            }
            case 20: {
                ((f4_2) this.payload).m.b();
                x5_2 service = ((f4_2) this.payload).m;
                f6_2 data = (f6_2) this.target;
                service.c().f();
                service.e();
                com.google.android.gms.common.internal.d_2.e(data.m);
                service.H(data);
                break;
            }
            case 21: {
                j5_2 owner = (j5_2) this.payload;
                y2_2 service = owner.d;
                // Without a connected service, the failure is logged and the method returns early,
                // so owner.q() is skipped.
                if (service == null) {
                    owner.a.e0().f.a("Failed to send current screen to service");
                    return;
                }
                try {
                    a5_2 screen = (a5_2) this.target;
                    if (screen == null) {
                        // A null screen is sent as 0 with null name fields, always together with
                        // the app's package name.
                        service.w0(0L, null, null, owner.a.a.getPackageName());
                    } else {
                        service.w0(screen.c, screen.a, screen.b, owner.a.a.getPackageName());
                    }
                    // q() runs only after w0 succeeds; a RemoteException is logged instead.
                    owner.q();
                } catch (RemoteException e) {
                    owner.a.e0().f.b("Failed to send current screen to the service", e);
                }
                break;
            }
            case 22:
                j5_2.t(((i5_2) this.payload).c, (ComponentName) this.target);
                break;
            case 23:
                ((AppMeasurementDynamiteService) this.payload).m.t().v((j2.d_2) this.target);
                break;
            case 24:
                // o is read and used while holding the n lock; when o is null, nothing is
                // delivered.
                synchronized (((v4.p_2) this.payload).n) {
                    v4.d_2 listener = ((v4.p_2) this.payload).o;
                    if (listener != null) {
                        listener.j((v4.i_2) this.target);
                    }
                }
                break;
            case 16:
                ((WebView) this.target).loadUrl((String) this.payload);
                break;
            default:
                try {
                    ((v4.v_2) this.target).r(((Callable) this.payload).call());
                } catch (Exception e) {
                    ((v4.v_2) this.target).q(e);
                } catch (Throwable e) {
                    ((v4.v_2) this.target).q(new RuntimeException(e));
                }
                break;
        }
    }
}
