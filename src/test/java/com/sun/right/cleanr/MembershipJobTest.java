package com.sun.right.cleanr;

import static com.sun.right.cleanr.LargeFileJobTest.texts;
import static com.sun.right.cleanr.LargeFileJobTest.waitFor;
import static com.sun.right.cleanr.SpecialCleanJobTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.cl.timesource.TimeSourceServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.ContentType;
import com.hjq.http.request.HttpRequest;
import com.sun.net.httpserver.HttpsServer;
import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.dialog.RefundReasonDialog;
import com.sun.right.cleanr.ui.main.MainActivity;
import com.sun.right.cleanr.ui.splash.SplashActivity;
import com.sun.right.cleanr.ui.subscribe.AgreementDialog;
import com.sun.right.cleanr.ui.subscribe.GoodsActivity;
import com.sun.right.cleanr.ui.subscribe.OrderListActivity;
import com.sun.right.cleanr.ui.subscribe.RefundActivity;
import com.sun.right.cleanr.ui.subscribe.RuleDialog;
import com.sun.right.cleanr.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The backend's screens (J4, J8–J14): entitlements and the feature gates, the Mine page's fetches,
 * the purchase, orders and refunds. Each request is seen with its fields where it enters
 * RequestInterceptor and then at the backend's address; where the test gives an answer, it is
 * handed back as the decrypted reply (the backend's own replies can't be decrypted here).
 */
@RunWith(CleanrTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = MembershipJobTest.PaidPayTask.class)
public class MembershipJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private static final List<String> arrived = new CopyOnWriteArrayList<>();
    private static HttpsServer server;
    private Backend backend;

    @BeforeClass
    public static void servers() throws Exception {
        TimeSourceServer.start(80);
        server = StartChainTest.backend(folder.getRoot(), arrived);
    }

    @AfterClass
    public static void stop() {
        TimeSourceServer.stop();
        server.stop(0);
    }

    /** Requests still under way answer no later test; the pay button starts free in the next. */
    @After
    public void forget() {
        backend.answers.clear();
        GoodsActivity.clickable = true;
    }

    @Test
    public void dailyRefreshStoresTheEntitlementsTheGatesFollow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        backend.answers.put("/app/power/list", "{\"success\":true,\"errCode\":200,\"data\":{\"list\":["
                + "{\"type\":1,\"power\":false},{\"type\":2,\"power\":true},{\"type\":10,\"power\":false}]}}");
        // back to the main screen on another day
        SharedPreferencesUtils.setParam(app, "coldStartTime", 0L);
        controller.newIntent(new Intent(app, MainActivity.class));
        JsonObject asked = backend.sent("/app/power/list", 2).get(1);
        assertEquals("u-7", asked.get("userId").getAsString());
        assertTrue(asked.get("time").getAsLong() > 0);
        waitFor(() -> !"".equals(SharedPreferencesUtils.getParam(app, "Func_authority", "")));

        // shut: the purchase page with the feature's tag; open: the permission check comes next
        main.findViewById(R.id.btn_clear).performClick();
        assertEquals("GoodsActivity clean", next(main));
        main.findViewById(R.id.virus_layout).performClick();
        assertEquals("PermitsActivity null", next(main));
        shadowOf(app).grantPermissions(Constant.NEEDED_PERMISSIONS);
        // a feature the answer leaves out stays shut
        main.findViewById(R.id.compress_layout).performClick();
        assertEquals("GoodsActivity video", next(main));
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.virus_killing).performClick();
        assertEquals("VirusActivity null", next(main));
        main.findViewById(R.id.duplicate_file).performClick();
        assertEquals("GoodsActivity same", next(main));
    }

    @Test
    public void minePageFetchesItsSettingsAndShowsTheSupportNumber() throws Exception {
        MainActivity main = start().get();
        backend.answers.put("\"group\":\"customer_service_phone\"",
                "{\"success\":true,\"errCode\":200,\"data\":{\"maxPage\":1,\"list\":[\"400-000-0000\"]}}");
        main.findViewById(R.id.tab_mine).performClick();
        JsonObject vip = backend.sent("/app/user/getUserVip", 1).get(0);
        assertEquals("u-7", vip.get("userId").getAsString());
        assertTrue(vip.get("time").getAsLong() > 0);
        List<String> groups = backend.sent("/app/banner/getBanner", 4).stream()
                .map(banner -> banner.get("group").getAsString()).sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList("collectInformationList", "customer_service_phone",
                "thirdPartyInformationSharingList", "vipService"), groups);
        waitFor(() -> "400-000-0000".equals(SharedPreferencesUtils.getParam(main, Constant.TEL, "")));

        main.findViewById(R.id.contact_customer_service).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("400-000-0000", ((TextView) dialog.findViewById(R.id.tv_tel)).getText().toString());
        dialog.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-000-0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
        // the VIP state went unanswered: the card leads to the purchase page
        main.findViewById(R.id.vip).performClick();
        assertEquals("GoodsActivity me", next(main));
    }

    @Test
    public void purchaseGoesThroughTheDialogsAndOnlyTheServerCallsItPaid() throws Exception {
        MainActivity main = start().get();
        backend.answers.put("/app/goods/listGoodsInfo", "{\"success\":true,\"errCode\":200,\"data\":[{\"goodsId\":"
                + "\"g-1\",\"goodsName\":\"年卡\",\"price\":68.0,\"originalPrice\":128.0,\"trialPrice\":0.1,"
                + "\"trialModel\":1,\"paymentChannel\":[1],\"paymentModel\":2,\"periodType\":\"YEAR\","
                + "\"trialRuleDesc\":[\"试用3天\",\"到期续费68元/年\"]}]}");
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.vip).performClick();
        GoodsActivity goods = open(main, GoodsActivity.class);
        assertEquals("u-7", backend.sent("/app/goods/listGoodsInfo", 1).get(0).get("userId").getAsString());
        waitFor(() -> texts(goods.getWindow().getDecorView()).contains("¥0.1"));
        goods.findViewById(R.id.btn_pay).performClick();
        assertEquals(goods.getString(R.string.str_read_vip), ShadowToast.getTextOfLatestToast());
        ((CompoundButton) goods.findViewById(R.id.chose)).setChecked(true);

        payThroughTheDialogs(goods);
        JsonObject order = backend.sent("/app/order/createOrder", 1).get(0);
        assertEquals("g-1", order.get("goodsId").getAsString());
        assertEquals(1, order.get("paymentChannel").getAsInt());
        assertEquals("u-7", order.get("userId").getAsString());
        // an order refused, unanswered and then with a reason, leaves the button free for the next
        waitFor(() -> GoodsActivity.clickable);
        backend.answers.put("/app/order/createOrder", "{\"success\":true,\"errCode\":500,\"msg\":\"库存不足\"}");
        payThroughTheDialogs(goods);
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        backend.answers.put("/app/order/createOrder",
                "{\"success\":true,\"errCode\":200,\"data\":{\"orderId\":\"o-1\",\"orderString\":\"pay-o-1\"}}");
        payThroughTheDialogs(goods);
        backend.sent("/app/order/createOrder", 3);
        // the billing stand-in answers unpaid: a failure, the button free again, no state query
        waitFor(() -> goods.getString(R.string.str_pay_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(GoodsActivity.clickable);
        assertTrue(backend.sent("/app/order/queryPaymentState", 0).isEmpty());

        // paid, as only a test may say: the server decides, and its yes refreshes the entitlements
        PaidPayTask.paid = true;
        backend.answers.put("/app/order/queryPaymentState", "{\"success\":true,\"errCode\":200,\"data\":{\"state\":true}}");
        payThroughTheDialogs(goods);
        assertEquals("o-1", backend.sent("/app/order/queryPaymentState", 1).get(0).get("orderId").getAsString());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return goods.isFinishing();
        });
        assertEquals(goods.getString(R.string.str_pay_success), ShadowToast.getTextOfLatestToast());
        backend.sent("/app/power/list", 2);
    }

    @Test
    public void ordersLeadToARefundWhoseFieldsAreChecked() throws Exception {
        MainActivity main = start().get();
        backend.answers.put("/app/order/getOrderList", "{\"success\":true,\"errCode\":200,\"data\":{\"list\":["
                + "{\"orderId\":\"o-1\",\"price\":68.0,\"paymentTime\":1700000000000,\"processState\":0,"
                + "\"refundableAmount\":68.0},{\"orderId\":\"o-2\",\"price\":6.0,\"processState\":1}]}}");
        backend.answers.put("/app/order/getRefundReason", "{\"success\":true,\"errCode\":200,\"data\":[\"不想用了\",\"误购\"]}");
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.order_manager).performClick();
        OrderListActivity orders = open(main, OrderListActivity.class);
        assertEquals("u-7", backend.sent("/app/order/getOrderList", 1).get(0).get("userId").getAsString());
        RecyclerView list = orders.findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(list).containsAll(Arrays.asList("o-1", "¥68.0", "申请退款", "o-2", "已退款")));
        // a refunded order opens nothing, one open to refunds opens the form
        row(list, 1).findViewById(R.id.order_state).performClick();
        assertNull(shadowOf(orders).getNextStartedActivity());
        row(list, 0).findViewById(R.id.order_state).performClick();
        RefundActivity refund = open(orders, RefundActivity.class);
        assertTrue(texts(refund.getWindow().getDecorView()).containsAll(Arrays.asList("o-1", "68.0")));
        backend.sent("/app/order/getRefundReason", 1);

        assertEquals("请输入您的称呼", submit(refund));
        ((TextView) refund.findViewById(R.id.name)).setText("Li");
        assertEquals("请输入您的手机号", submit(refund));
        ((TextView) refund.findViewById(R.id.tel)).setText("1380000000");
        assertEquals("退款原因不能为空", submit(refund));
        // the reasons are the server's, and confirming needs a choice
        waitFor(() -> {
            refund.findViewById(R.id.reason).performClick();
            return ShadowDialog.getLatestDialog() instanceof RefundReasonDialog;
        });
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.btn_confirm).performClick();
        assertEquals(refund.getString(R.string.str_select_reason), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        row(reasons.findViewById(R.id.recycler), 1).performClick();
        reasons.findViewById(R.id.btn_confirm).performClick();
        assertFalse(reasons.isShowing());
        assertEquals("请输入正确的手机号", submit(refund));

        ((TextView) refund.findViewById(R.id.tel)).setText("13800000000");
        submit(refund);
        JsonObject asked = backend.sent("/app/order/orderRefundRequest", 1).get(0);
        Map.of("nickName", "Li", "orderId", "o-1", "phoneNumber", "13800000000", "refundReason", "误购",
                "propose", "误购", "userId", "u-7").forEach((key, value) -> assertEquals(value, asked.get(key).getAsString()));
        // unanswered: the form stays
        assertFalse(refund.isFinishing());
    }

    /**
     * From the launcher, consent given and a user id stored, to the main screen, with a slow time
     * source: the main screen opens before the start-up chain sets HTTP up (in the class's first
     * test, on a fresh process). Once that set-up is in force, a Backend wraps its
     * RequestInterceptor and sees the entitlement refresh go out with the stored user id.
     */
    private ActivityController<MainActivity> start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setParam(app, "isReadAgreement", true);
        SharedPreferencesUtils.setParam(app, "userId", "u-7");
        // a device id is kept from an earlier start: the OAID library, loaded by the other tests'
        // sandbox (this class's shadow makes its own), is not loaded again
        SharedPreferencesUtils.setParam(app, "oaid", "device-7");
        PaidPayTask.paid = false;
        arrived.clear();
        EasyConfig before = EasyConfig.getInstance();
        ActivityController<MainActivity> main;
        // a slow time source: it takes one request at a time and answers none while this one is not
        // yet whole, so the main screen is open before HTTP is set up
        try (Socket slow = new Socket(InetAddress.getLoopbackAddress(), 80)) {
            slow.getOutputStream().write("GET / HTTP/1.1\r\n".getBytes());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
            assertSame(before, EasyConfig.getInstance());
            slow.getOutputStream().write("\r\n".getBytes());
        }
        // one main-thread task at a time, so that the Backend is in place before the set-up sends
        for (long end = System.currentTimeMillis() + 15000; EasyConfig.getInstance() == before
                && System.currentTimeMillis() < end; ) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertNotSame(before, EasyConfig.getInstance());
        backend = new Backend(EasyConfig.getInstance().getInterceptor());
        EasyConfig.getInstance().setInterceptor(backend);
        assertEquals("u-7", backend.sent("/app/power/list", 1).get(0).get("userId").getAsString());
        return main;
    }

    /** "Class tag" of the activity started next from `from`. */
    private static String next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra("source");
    }

    private static void payThroughTheDialogs(GoodsActivity goods) {
        goods.findViewById(R.id.btn_pay).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms instanceof AgreementDialog);
        terms.findViewById(R.id.btn).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof RuleDialog && !terms.isShowing());
        View agree = rules.findViewById(R.id.btn);
        assertFalse(agree.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(agree.isEnabled());
        agree.performClick();
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps submit; the toast it gives. */
    private static String submit(RefundActivity refund) {
        ShadowToast.reset();
        refund.findViewById(R.id.submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Stands in RequestInterceptor's place around the app's own: records the fields of each request
     * as handed to it, lets the app's interceptor encrypt and send it, and where the test gives an
     * answer (keyed by text the path or fields contain) hands that back as the decrypted reply.
     */
    static final class Backend implements IRequestInterceptor {
        private final IRequestInterceptor app;
        private final List<String> asked = new CopyOnWriteArrayList<>();
        final Map<String, String> answers = new ConcurrentHashMap<>();

        Backend(IRequestInterceptor app) {
            this.app = app;
        }

        @Override
        public Request interceptRequest(HttpRequest<?> httpRequest, Request request) {
            Buffer body = new Buffer();
            try {
                request.body().writeTo(body);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            asked.add(request.url().encodedPath() + " " + body.readUtf8());
            return app.interceptRequest(httpRequest, request);
        }

        @Override
        public Response interceptResponse(HttpRequest<?> httpRequest, Response response) {
            String call = "/" + httpRequest.getRequestApi().getApi() + " " + new Gson().toJson(httpRequest.getRequestApi());
            for (Map.Entry<String, String> answer : answers.entrySet()) {
                if (call.contains(answer.getKey())) {
                    return response.newBuilder().code(200)
                            .body(ResponseBody.create(ContentType.JSON, answer.getValue())).build();
                }
            }
            return app.interceptResponse(httpRequest, response);
        }

        /** The fields of the requests to path, once `count` of them have reached the backend. */
        List<JsonObject> sent(String path, int count) throws InterruptedException {
            waitFor(() -> arrived.stream().filter(r -> r.startsWith(path + " ")).count() >= count
                    && asked.stream().filter(r -> r.startsWith(path + " ")).count() >= count);
            return asked.stream().filter(r -> r.startsWith(path + " "))
                    .map(r -> JsonParser.parseString(r.substring(path.length() + 1)).getAsJsonObject())
                    .collect(Collectors.toList());
        }
    }

    /** The billing stand-in as it is, unless this test says paid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        static volatile boolean paid;
        @RealObject
        private PayTask real;

        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showLoading) {
            return paid ? Map.of("resultStatus", "9000", "result", "", "memo", "")
                    : reflector(PayTaskReflector.class, real).payV2(orderInfo, showLoading);
        }
    }

    @ForType(PayTask.class)
    interface PayTaskReflector {
        @Direct
        Map<String, String> payV2(String orderInfo, boolean showLoading);
    }
}
