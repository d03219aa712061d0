package com.fenridex.qukanba;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.user.UserInfoBean;
import com.fenridex.qukanba.bean.user.TokenBean;
import com.fenridex.qukanba.https.api.HttpService;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.utils.LoginUtils;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import qukanba.server.StubServer;

/**
 * Each test gets a fresh stand-in server that the app is pointed at through BASE_DEBUG_URL, as the start does, and
 * begins from a clean app: no stored user, token or search history, and no answer of an earlier test still on its way.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    /** Every answer of this test reaches the main thread through one of these; the test's end disposes them. */
    private final List<Scheduler.Worker> mainThreadWorkers = new CopyOnWriteArrayList<>();

    /** What an answer threw where no observer took it; on a phone it stops the app. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Fails at once if an earlier test left a signed-in user or search history.
        assertTrue(MyApplication.getInstance().getUserInfo().getToken().isEmpty());
        assertTrue(com.fenridex.qukanba.utils.SPUtils.getSearchHistory().isEmpty());
        // Errors no observer took are collected here instead of thrown, and stopServer fails the
        // test on any of them.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Every worker of the main-thread scheduler is recorded, so the test's end can dispose
        // them and no late answer lands in the next test.
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = main.createWorker();
                mainThreadWorkers.add(worker);
                return worker;
            }
        });
        // blankj's SPUtils keeps the preferences of an earlier test's application in a static map
        java.lang.reflect.Field spUtils = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        // The map is private and static; reflection is the only way in.
        spUtils.setAccessible(true);
        ((java.util.Map<?, ?>) spUtils.get(null)).clear();
        // ButterKnife keeps its click gate in a static that a test ending between a click and the next frame leaves shut
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The flag is a private static, set back to open here.
        clicks.setAccessible(true);
        clicks.set(null, true);
        // used by touch, as on a phone: no view holds the focus that RecyclerView would scroll back to
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Port 0 lets the server take any free port, so tests never clash over one.
        server = new StubServer(0);
        SPUtils.getInstance().put("BASE_DEBUG_URL", server.baseUrl());
        // Comes after the URL is stored, so the manager an earlier test set is dropped only once
        // this server's URL is in place.
        NetManager.setHttpManager(null);
    }

    @After
    public void stopServer() {
        // Workers are disposed before the plugins are reset; after a reset, the new ones would no
        // longer reach this list.
        for (Scheduler.Worker worker : mainThreadWorkers) {
            worker.dispose();
        }
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
        server.stop();
        // Checked last, so the server is stopped even when an answer crashed; the message lists
        // each throwable.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** Logs in by phone through the app's own requests and keeps the session as LoginActivity does. */
    protected void login(String mobile) {
        HttpService service = NetManager.getInstance().getHttpService();
        // The SMS request must come first: server.smsCode(mobile) reads the code it has sent.
        service.getPhone(mobile, "4").blockingFirst();
        TokenBean token = service.getPhoneLogin(mobile, server.smsCode(mobile)).blockingFirst().getData();
        UserInfoBean user = new UserInfoBean();
        user.setToken(token.getToken());
        user.setUid(token.getUid());
        LoginUtils.saveUserInfo(MyApplication.getInstance(), user);
    }

    /** Starts an activity as the app starts it, from the intent that another screen sent. */
    protected static <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        // setup() runs create, start, resume and makes the window visible, as when a screen opens.
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets Android's player (Robolectric's here) play each seeded video, 5 s long. */
    protected void playableVideos() {
        // One entry per seeded video; MediaInfo(5000, 0) is 5000 ms long and prepares with no
        // delay.
        for (String id : new String[]{"101", "102", "103", "104", "105"}) {
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                    org.robolectric.shadows.util.DataSource.toDataSource(server.baseUrl() + "media/video/" + id + ".mp4"),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0));
        }
    }

    /** The screen that the activity asked to start last. */
    protected static android.content.Intent started(android.app.Activity from) {
        // Each call takes the intent off the list, so a second call returns the one before, or
        // null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The text of the view with this id in a list row. */
    protected static String text(androidx.recyclerview.widget.RecyclerView list, int position, int id) {
        // Throws if the row has not been laid out; callers await its view holder first.
        return ((android.widget.TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Drags the refresh layout by this many pixels, down for a refresh, up for the next page, and lets go. */
    protected static void pull(android.view.View refresh, int to) {
        // For to = 400 the finger goes 10 → 200 → 400 px over 150 ms; for -400 it goes 10 → -200 →
        // -400, upwards.
        long now = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 100, to / 2, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_MOVE, 100, to, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 150, android.view.MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** Pulls as pull() does and waits for the layout to let go, which the screen asks for once its answer, or error, is in. */
    protected static void pullToTheEnd(android.view.View refresh, int to) {
        pull(refresh, to);
        // The layout's first child is the one moved by the pull; once its translation is back at
        // 0, the layout has let go.
        await(() -> ((android.view.ViewGroup) refresh).getChildAt(0).getTranslationY() == 0);
    }

    /** Lets the main looper's clock run on, for what the app posts with a delay. */
    protected static void idleFor(long millis) {
        // Runs every task that falls due within these millis on the main looper's clock, not the
        // wall clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, its clock going on as the real one does, until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        // A 10 s wall-clock limit; each round moves the looper on 10 ms and sleeps 10 ms so that
        // network threads can answer.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idleFor(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs what the last round posted before the caller looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
