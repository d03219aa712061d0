package com.fenridex.qukanba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.user.UserInfoData;
import com.fenridex.qukanba.bean.video.HomeVideoBean;
import com.fenridex.qukanba.https.api.HttpService;
import com.fenridex.qukanba.https.converter.RDConverterFactory;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetTest extends AppTest {

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T> void request(Observable observable, AtomicReference<T> result, AtomicReference<Integer> error) {
        RxManager.getInstance().doSubscribeActivity(MyApplication.getInstance(), observable,
                new DHSubscriber<T>(MyApplication.getInstance(), false, false) {
                    @Override
                    public void _onNext(T data) {
                        result.set(data);
                    }

                    @Override
                    public void _onError(int code) {
                        error.set(code);
                    }
                });
    }

    @Test
    public void signedRequestGetsTheSeededFeed() {
        AtomicReference<List<HomeVideoBean>> feed = new AtomicReference<>();
        AtomicReference<Integer> error = new AtomicReference<>();
        request(NetManager.getInstance().getHttpService().getOpus(), feed, error);
        await(() -> feed.get() != null || error.get() != null);
        assertNull(error.get());
        assertEquals(5, feed.get().size());
        assertEquals("山间清晨的第一缕阳光", feed.get().get(0).getTitle());
        assertEquals("128", feed.get().get(0).getZans());
    }

    @Test
    public void wrongSignatureIsRefusedWithCodeZero() {
        HttpService unsigned = new Retrofit.Builder().baseUrl(server.baseUrl())
                .client(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().addQueryParameter("_s", "0000").build()).build())).build())
                .addConverterFactory(RDConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(HttpService.class);
        AtomicReference<List<HomeVideoBean>> feed = new AtomicReference<>();
        AtomicReference<Integer> error = new AtomicReference<>();
        request(unsigned.getOpus(), feed, error);
        await(() -> error.get() != null);
        assertEquals(0, (int) error.get());
        assertNull(feed.get());
    }

    @Test
    public void badTokenIsRefusedWith401() {
        MyApplication.getInstance().getUserInfo().setToken("not-a-token");
        MyApplication.getInstance().getUserInfo().setUid("1000");
        AtomicReference<UserInfoData> info = new AtomicReference<>();
        AtomicReference<Integer> error = new AtomicReference<>();
        request(NetManager.getInstance().getHttpService().getUserInfo(), info, error);
        await(() -> error.get() != null);
        assertEquals(401, (int) error.get());
        assertNull(info.get());
    }
}
