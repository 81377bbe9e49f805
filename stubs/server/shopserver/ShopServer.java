/*
 * Stand-in for the shop server that the app talks to (the real one cannot be had here): the
 * endpoints of shared/backend.md on the JDK's HTTP server, each doing its work on ShopData's
 * in-memory seed. Paths are matched without regard to case; bodies and answers are JSON; every
 * path but the token's answers only a request whose "token" header carries an issued token.
 * Pictures are served back with GET at their path. SMS codes are printed, not sent.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=shopserver.ShopServer -Dexec.args=8090
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class ShopServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final ShopData data;
    private final Map<String, Function<JsonObject, ShopData.Answer>> routes = new HashMap<>();

    /** Starts a stand-in with fresh seed data on port (0: a free one), printing SMS codes on sms. */
    public ShopServer(int port, PrintStream sms) throws IOException {
        data = new ShopData(sms);
        routes.put("/app/token/token", data::token);
        routes.put("/app/public/login", data::login);
        routes.put("/app/public/check_apptype", data::checkAppType);
        routes.put("/app/public/yzm", data::sendCode);
        routes.put("/app/public/forget", data::forget);
        routes.put("/app/public/uploads", data::upload);
        routes.put("/app/member/index", data::profile);
        routes.put("/app/member/edit_user", data::editProfile);
        routes.put("/app/member/tongji", data::statistics);
        routes.put("/app/member/order_list", data::orderList);
        routes.put("/app/member/order_details", data::orderDetails);
        routes.put("/app/member/return_reason", body -> data.reasons());
        routes.put("/app/member/return_order", data::refund);
        routes.put("/app/pay/add_order", data::addOrder);
        routes.put("/app/member/store_info", data::storeInfo);
        routes.put("/app/member/get_vipinfo", data::vipInfo);
        routes.put("/app/member/paytype_list", body -> data.payTypes());
        routes.put("/app/member/get_num_list", data::desks);
        routes.put("/app/member/vip_list", data::members);
        routes.put("/app/member/product_list", data::goodsList);
        routes.put("/app/member/canuse_coupon", data::usableCoupons);
        routes.put("/app/member/have_number", data::haveNumber);
        routes.put("/app/member/delete_order", data::deleteOrder);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod())) {
            byte[] picture = data.picture(path);
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
            send(exchange, picture == null ? 404 : 200, picture == null ? new byte[0] : picture);
            return;
        }
        String route = path.toLowerCase(Locale.ROOT);
        Function<JsonObject, ShopData.Answer> endpoint = routes.get(route);
        ShopData.Answer answer;
        if (endpoint == null) {
            answer = ShopData.fail("没有这个接口");
        } else if (!route.equals("/app/token/token") && !data.tokenValid(exchange.getRequestHeaders().getFirst("token"))) {
            answer = ShopData.fail("token无效，请重新打开应用");
        } else {
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = endpoint.apply(body.isBlank() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject());
            } catch (RuntimeException e) {
                answer = ShopData.fail("请求参数错误");
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        ShopServer server = new ShopServer(port, System.out);
        System.out.println("Shop server stand-in on http://127.0.0.1:" + server.port());
    }
}
