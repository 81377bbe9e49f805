/*
 * Stand-in for the shop server's data and rules (the real server cannot be had here). It holds the
 * seed (seed.json beside it) in memory while it runs and does the work each endpoint of
 * shared/backend.md describes on it. ShopServer puts it on HTTP.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Keeps the shop's seed data from seed.json in memory, together with issued tokens, SMS codes,
 * orders and uploaded pictures, and answers each endpoint from that state. Each endpoint method
 * takes the parsed JSON body and returns an Answer: code 200 on success, 201 with a message on
 * failure, and 202 from haveNumber for a new-customer desk. The endpoint methods are synchronized
 * on the instance, so calls from several handler threads take turns on the shared state. The
 * constructor dates the seed coupons and seed orders from today and builds those orders through
 * newOrder and then open or settle. An order waits open at a desk (status "2" or "3") until
 * addOrder settles it (status "1") in place under the same id and order number. A settled order
 * can be refunded once, and a refund of a card payment is added back to the member's balance.
 */
public class ShopData {
    static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** The app writes months and days with or without a leading zero ("2026-3-01"). */
    private static final DateTimeFormatter LENIENT_DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    static class Api { String account, password; }

    static class Merchant { String id, title, app_type, wxsk_ewmimg, zfbsk_ewmimg; }

    static class Staff { String id, merchant_id, account, password, mobile, work_type, title, worker_number, imgurl; }

    static class Member {
        String id, merchant_id, username, userid, mobile, imgurl, bang_name, bang_mobile, bang_type, wx_number, card_status;
        String balance_benjin;
    }

    static class Goods { String id, merchant_id, title, sell_price, total_stock; }

    static class Coupon {
        String id, member_id, title, val1, min_price, end_time;
        int end_days;
        transient boolean used;
    }

    static class Desk {
        String id, merchant_id, num_title, status = "1", create_time, update_time;
        boolean is_new;
    }

    static class Named { String id, title; }

    /** A goods line of an order; id is the goods id. */
    static class Line { String id, title, num, sale_price; }

    /** An order, with the fields of order_details' "voa" (and order_list's rows). */
    static class Order {
        String id, merchant_id, login_id, uid = "0", username = "", userid = "", vip_type = "2", bang_name = "",
                bang_type = "", mobile = "", wx_number = "", card_status = "", balance_benjin, total_price, coupon_id = "", coupon_price = "0.00",
                red_price = "0.00", pay_price, pay_type = "", order_number, order_screen = "2", remark = "",
                shouyin_type = "", shouyin_title = "", xs_name = "", sy_title = "", fuwu_number = "0", num_title = "",
                create_time, jiesuan_status, return_price, return_reason;
        transient List<Line> lines = new ArrayList<>();
    }

    /** An earlier order of the seed, dated from the day the stand-in starts. */
    static class SeedOrder {
        String login_id, uid, shouyin_type, pay_type, open_desk, xs_id;
        int months_ago, day;
        List<List<String>> lines;
    }

    static class Seed {
        Api api;
        List<Merchant> merchants;
        List<Staff> staff;
        List<Member> members;
        List<Goods> goods;
        List<Coupon> coupons;
        List<Desk> desks;
        List<Named> paytypes, reasons;
        List<SeedOrder> orders;
    }

    /** What an endpoint answers: a code and the rest of the JSON object. */
    static class Answer extends LinkedHashMap<String, Object> {
        Answer(int code) {
            put("code", code);
        }

        Answer with(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    static Answer ok() {
        return new Answer(200).with("msg", "操作成功");
    }

    static Answer fail(String msg) {
        return new Answer(201).with("msg", msg);
    }

    private final Seed seed;
    private final PrintStream sms;
    private final Random random = new Random();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    /** Uploaded pictures by path, and their paths by upload id. */
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, String> uploads = new HashMap<>();
    private int nextOrder = 1;

    /** Fresh data from the seed; SMS codes are printed on sms. */
    public ShopData(PrintStream sms) {
        this.sms = sms;
        seed = new Gson().fromJson(new InputStreamReader(ShopData.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
        LocalDate today = LocalDate.now(ZONE);
        String now = String.valueOf(Instant.now().getEpochSecond());
        for (Coupon coupon : seed.coupons) {
            coupon.end_time = today.plusDays(coupon.end_days).format(DAY);
        }
        for (Desk desk : seed.desks) {
            desk.create_time = desk.update_time = now;
        }
        for (String name : new String[]{"wx.png", "zfb.png"}) {
            try {
                pictures.put("/seed/" + name, ShopData.class.getResourceAsStream(name).readAllBytes());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        int minute = 0;
        for (SeedOrder s : seed.orders) {
            LocalDate month = today.withDayOfMonth(1).minusMonths(s.months_ago);
            int last = s.months_ago == 0 ? today.getDayOfMonth() : month.lengthOfMonth();
            LocalDateTime at = month.withDayOfMonth(Math.min(s.day, last)).atTime(10, minute++);
            Map<String, Integer> numbers = new LinkedHashMap<>();
            for (List<String> line : s.lines) {
                numbers.put(line.get(0), Integer.parseInt(line.get(1)));
            }
            Order order = newOrder(staff(s.login_id), s.uid, numbers);
            order.create_time = String.valueOf(at.atZone(ZONE).toEpochSecond());
            if (s.open_desk != null) {
                open(order, staff(s.login_id), desk(s.open_desk));
            } else {
                order.xs_name = s.xs_id == null ? "" : staff(s.xs_id).title;
                settle(order, staff(s.login_id), s.pay_type, named(seed.paytypes, s.shouyin_type));
            }
            orders.add(order);
        }
    }

    // ---- tokens and accounts

    synchronized Answer token(JsonObject body) {
        if (!seed.api.account.equals(str(body, "account")) || !seed.api.password.equals(str(body, "password"))) {
            return fail("接口账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return ok().with("token", token);
    }

    synchronized boolean tokenValid(String token) {
        return token != null && tokens.contains(token);
    }

    synchronized Answer login(JsonObject body) {
        Staff staff = find(seed.staff, s -> s.account.equals(str(body, "account")) && s.password.equals(str(body, "password")));
        if (staff == null) {
            return fail("账号或密码错误");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("id", staff.id);
        data.put("work_type", staff.work_type);
        data.put("title", staff.title);
        return ok().with("app_type", merchant(staff).app_type).with("data", data);
    }

    synchronized Answer checkAppType(JsonObject body) {
        Staff staff = staff(str(body, "uid"));
        return staff == null ? fail("账号不存在") : ok().with("app_type", merchant(staff).app_type);
    }

    synchronized Answer sendCode(JsonObject body) {
        String mobile = str(body, "mobile");
        if (find(seed.staff, s -> s.mobile.equals(mobile)) == null) {
            return fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        sms.println("SMS " + mobile + " " + code);
        return ok().with("msg", "验证码已发送");
    }

    synchronized Answer forget(JsonObject body) {
        String mobile = str(body, "mobile");
        Staff staff = find(seed.staff, s -> s.mobile.equals(mobile));
        String password = str(body, "password");
        if (staff == null) {
            return fail("该手机号未注册");
        }
        if (!str(body, "yzm").equals(smsCodes.get(mobile))) {
            return fail("验证码错误");
        }
        if (password.isEmpty() || !password.equals(str(body, "t_password"))) {
            return fail("两次密码输入不一致");
        }
        staff.password = password;
        smsCodes.remove(mobile);
        return ok().with("msg", "密码修改成功");
    }

    // ---- pictures and the staff's own profile

    synchronized Answer upload(JsonObject body) {
        byte[] picture;
        try {
            picture = Base64.getDecoder().decode(str(body, "image"));
        } catch (IllegalArgumentException e) {
            picture = new byte[0];
        }
        if (picture.length == 0) {
            return fail("图片不能为空");
        }
        String id = String.valueOf(uploads.size() + 1);
        String pic = "/uploads/" + id + ".jpg";
        pictures.put(pic, picture);
        uploads.put(id, pic);
        return ok().with("id", id).with("pic", pic);
    }

    synchronized byte[] picture(String path) {
        return pictures.get(path);
    }

    synchronized Answer profile(JsonObject body) {
        Staff staff = staff(str(body, "uid"));
        if (staff == null) {
            return fail("账号不存在");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("account", staff.account);
        data.put("mobile", staff.mobile);
        data.put("worker_number", staff.worker_number);
        data.put("imgurl", staff.imgurl);
        return ok().with("data", data);
    }

    synchronized Answer editProfile(JsonObject body) {
        Staff staff = staff(str(body, "uid"));
        String icon = str(body, "icon");
        if (staff == null) {
            return fail("账号不存在");
        }
        if (str(body, "account").isEmpty() || str(body, "mobile").isEmpty()) {
            return fail("昵称和手机号不能为空");
        }
        if (!icon.isEmpty() && !uploads.containsKey(icon)) {
            return fail("头像不存在");
        }
        staff.account = str(body, "account");
        staff.mobile = str(body, "mobile");
        if (!icon.isEmpty()) {
            staff.imgurl = uploads.get(icon);
        }
        return ok().with("msg", "修改成功");
    }

    // ---- statistics, order flow, details and refunds

    synchronized Answer statistics(JsonObject body) {
        Staff staff = staff(str(body, "uid"));
        int year = Integer.parseInt(str(body, "year"));
        int month = Integer.parseInt(str(body, "month"));
        boolean own = "1".equals(str(body, "is_shaixuan")) || "1".equals(str(body, "ythayixia"));
        Map<String, List<Order>> days = new java.util.TreeMap<>();
        for (Order order : orders) {
            LocalDate day = day(order);
            if (order.merchant_id.equals(staff.merchant_id) && "1".equals(order.jiesuan_status)
                    && day.getYear() == year && day.getMonthValue() == month && (!own || order.login_id.equals(staff.id))) {
                days.computeIfAbsent(day.format(DAY), d -> new ArrayList<>()).add(order);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, String>> list = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (Map.Entry<String, List<Order>> day : days.entrySet()) {
            BigDecimal sum = day.getValue().stream().map(o -> money(o.pay_price)).reduce(BigDecimal.ZERO, BigDecimal::add);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("days", day.getKey());
            row.put("counts", String.valueOf(day.getValue().size()));
            row.put("sum_price", text(sum));
            list.add(row);
            total = total.add(sum);
            count += day.getValue().size();
        }
        data.put("totalprice", count == 0 ? null : text(total));
        data.put("ordernum", count == 0 ? null : String.valueOf(count));
        data.put("list", list.isEmpty() ? null : list);
        return ok().with("data", data);
    }

    synchronized Answer orderList(JsonObject body) {
        Staff staff = staff(str(body, "uid"));
        LocalDate start = str(body, "start_time").isEmpty() ? LocalDate.MIN : LocalDate.parse(str(body, "start_time"), LENIENT_DAY);
        LocalDate end = str(body, "end_time").isEmpty() ? LocalDate.MAX : LocalDate.parse(str(body, "end_time"), LENIENT_DAY);
        List<Order> found = orders.stream().filter(o -> o.merchant_id.equals(staff.merchant_id) && !day(o).isBefore(start) && !day(o).isAfter(end))
                .sorted(Comparator.comparing((Order o) -> Long.parseLong(o.create_time)).thenComparing(o -> Integer.parseInt(o.id)).reversed())
                .collect(Collectors.toList());
        List<Order> page = page(found, body);
        page.forEach(this::withBalance);
        return ok().with("count", found.size()).with("data", page.isEmpty() ? null : page);
    }

    synchronized Answer orderDetails(JsonObject body) {
        Order order = order(str(body, "id"));
        if (order == null) {
            return fail("订单不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("voa", withBalance(order));
        data.put("son_list", order.lines);
        return ok().with("data", data);
    }

    synchronized Answer reasons() {
        return ok().with("data", seed.reasons);
    }

    synchronized Answer refund(JsonObject body) {
        Order order = order(str(body, "order_id"));
        Named reason = named(seed.reasons, str(body, "reason_id"));
        BigDecimal price;
        try {
            price = money(str(body, "return_price"));
        } catch (NumberFormatException e) {
            return fail("退款金额不正确");
        }
        if (order == null || !"1".equals(order.jiesuan_status)) {
            return fail("只有已结算的订单可以退款");
        }
        if (order.return_price != null) {
            return fail("该订单已退款");
        }
        if (reason == null) {
            return fail("请选择退款原因");
        }
        if (price.signum() <= 0 || price.compareTo(money(order.pay_price)) > 0) {
            return fail("退款金额不能大于实付金额");
        }
        if ("2".equals(order.pay_type)) {
            Member member = member(order.uid);
            member.balance_benjin = text(money(member.balance_benjin).add(price));
        }
        order.return_price = text(price);
        order.return_reason = reason.title + (str(body, "reason").isEmpty() ? "" : "：" + str(body, "reason"));
        return ok().with("msg", "退款成功");
    }

    // ---- the cashier

    synchronized Answer addOrder(JsonObject body) {
        Staff staff = staff(str(body, "login_id"));
        if (staff == null) {
            return fail("请先登录");
        }
        Map<String, Integer> numbers = new LinkedHashMap<>();
        JsonArray ids = body.has("product_id") && body.get("product_id").isJsonArray() ? body.getAsJsonArray("product_id") : new JsonArray();
        for (JsonElement id : ids) {
            String key = "num_" + id.getAsString();
            numbers.put(id.getAsString(), body.has(key) ? Integer.parseInt(str(body, key)) : 1);
        }
        if (numbers.isEmpty() || numbers.values().stream().anyMatch(n -> n < 1)
                || numbers.keySet().stream().anyMatch(id -> goods(id) == null || !goods(id).merchant_id.equals(staff.merchant_id))) {
            return fail("请选择商品");
        }
        String uid = "1".equals(str(body, "vip_type")) ? str(body, "uid") : "0";
        Member member = member(uid);
        if (!"0".equals(uid) && (member == null || !member.merchant_id.equals(staff.merchant_id))) {
            return fail("会员不存在");
        }
        Order earlier = str(body, "id").isEmpty() || "0".equals(str(body, "id")) ? null : order(str(body, "id"));
        if (earlier != null && "1".equals(earlier.jiesuan_status)) {
            return fail("该订单已结算");
        }
        Order order = newOrder(staff, uid, numbers);
        Coupon coupon = find(seed.coupons, c -> c.id.equals(str(body, "coupon_id")));
        if (!str(body, "coupon_id").isEmpty() && !"0".equals(str(body, "coupon_id"))) {
            boolean kept = earlier != null && coupon != null && coupon.id.equals(earlier.coupon_id);
            if (coupon == null || !(kept || usable(coupon, uid, money(order.total_price)))) {
                return fail("优惠券不可用");
            }
            order.coupon_id = coupon.id;
            order.coupon_price = coupon.val1;
            order.pay_price = text(money(order.total_price).subtract(money(coupon.val1)).max(BigDecimal.ZERO));
        }
        order.remark = str(body, "remark");
        if (earlier != null) {
            order.id = earlier.id;
            order.login_id = earlier.login_id;
            order.order_number = earlier.order_number;
            order.create_time = earlier.create_time;
            order.xs_name = earlier.xs_name;
        }
        if ("1".equals(str(body, "is_shouyin"))) {
            Desk desk = desk(str(body, "fuwu_number"));
            if (desk == null || !desk.merchant_id.equals(staff.merchant_id)) {
                return fail("请选择服务台");
            }
            if (holder(desk, order.id) != null) {
                return fail("该服务台号已经有人排队，请选择其他服务台");
            }
            open(order, staff, desk);
        } else {
            String payType = str(body, "pay_type");
            if ("2".equals(payType) && (member == null || !"1".equals(member.card_status)
                    || money(member.balance_benjin).compareTo(money(order.pay_price)) < 0)) {
                return fail("会员卡余额不足");
            }
            Desk desk = desk(str(body, "fuwu_number"));
            if (desk != null && desk.merchant_id.equals(staff.merchant_id)) {
                order.fuwu_number = desk.id;
                order.num_title = desk.num_title;
            } else if (earlier != null) {
                order.fuwu_number = earlier.fuwu_number;
                order.num_title = earlier.num_title;
            }
            settle(order, staff, payType, named(seed.paytypes, str(body, "shouyin_type")));
        }
        if (earlier != null) {
            freeCoupon(earlier);
        }
        if (coupon != null && !order.coupon_id.isEmpty()) {
            coupon.used = true;
        }
        if (earlier != null) {
            orders.set(orders.indexOf(earlier), order);
        } else {
            orders.add(order);
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("pay_price", order.pay_price);
        data.put("balance_benjin", member == null ? "0.00" : member.balance_benjin);
        return ok().with("msg", "1".equals(order.jiesuan_status) ? "结算成功" : "下单成功").with("data", data);
    }

    synchronized Answer storeInfo(JsonObject body) {
        Merchant merchant = merchant(staff(str(body, "uid")));
        Map<String, String> data = new LinkedHashMap<>();
        data.put("wxsk_ewmimg", merchant.wxsk_ewmimg == null ? "" : merchant.wxsk_ewmimg);
        data.put("zfbsk_ewmimg", merchant.zfbsk_ewmimg == null ? "" : merchant.zfbsk_ewmimg);
        return ok().with("data", data);
    }

    synchronized Answer vipInfo(JsonObject body) {
        Member member = find(seed.members, m -> m.userid.equals(str(body, "userid")) && m.merchant_id.equals(str(body, "storeid")));
        if (member == null) {
            return fail("会员不存在");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("username", member.username);
        data.put("mobile", member.mobile);
        data.put("imgurl", member.imgurl);
        data.put("bang_name", member.bang_name);
        data.put("bang_mobile", member.bang_mobile);
        return ok().with("data", data);
    }

    synchronized Answer payTypes() {
        return ok().with("data", seed.paytypes);
    }

    synchronized Answer desks(JsonObject body) {
        Staff staff = staff(str(body, "uid"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", seed.desks.stream().filter(d -> d.merchant_id.equals(staff.merchant_id)).collect(Collectors.toList()));
        return ok().with("data", data);
    }

    synchronized Answer members(JsonObject body) {
        Staff staff = staff(str(body, "uid"));
        String keywords = str(body, "keywords");
        List<Member> found = seed.members.stream().filter(m -> m.merchant_id.equals(staff.merchant_id)
                && (m.username.contains(keywords) || m.userid.contains(keywords) || m.mobile.contains(keywords))).collect(Collectors.toList());
        List<Member> page = page(found, body);
        return ok().with("count", found.size()).with("data", page.isEmpty() ? null : page);
    }

    synchronized Answer goodsList(JsonObject body) {
        Staff staff = staff(str(body, "uid"));
        String keywords = str(body, "keywords");
        List<Goods> found = seed.goods.stream().filter(g -> g.merchant_id.equals(staff.merchant_id) && g.title.contains(keywords))
                .collect(Collectors.toList());
        List<Goods> page = page(found, body);
        return ok().with("count", found.size()).with("data", page.isEmpty() ? null : page);
    }

    synchronized Answer usableCoupons(JsonObject body) {
        String member = str(body, "vipid");
        BigDecimal sum = money(str(body, "sumprice"));
        List<Coupon> found = seed.coupons.stream().filter(c -> usable(c, member, sum)).collect(Collectors.toList());
        return found.isEmpty() ? fail("暂无可用优惠券") : ok().with("data", found);
    }

    synchronized Answer haveNumber(JsonObject body) {
        Desk desk = desk(str(body, "fuwu_number"));
        if (desk == null) {
            return fail("服务台不存在");
        }
        if (holder(desk, null) != null) {
            return fail("该服务台号已经有人排队，请选择其他服务台");
        }
        return desk.is_new ? new Answer(202).with("msg", "新客服务台") : ok();
    }

    synchronized Answer deleteOrder(JsonObject body) {
        Order order = order(str(body, "order_id"));
        if (order == null || !isOpen(order)) {
            return fail("只能删除未结算的订单");
        }
        orders.remove(order);
        freeCoupon(order);
        return ok().with("msg", "删除成功");
    }

    // ---- helpers

    /** An order of staff's merchant for the member uid ("0": a walk-in customer), priced from its goods. */
    private Order newOrder(Staff staff, String uid, Map<String, Integer> numbers) {
        Order order = new Order();
        order.id = String.valueOf(nextOrder++);
        order.merchant_id = staff.merchant_id;
        order.login_id = staff.id;
        order.create_time = String.valueOf(Instant.now().getEpochSecond());
        order.order_number = LocalDate.now(ZONE).format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", Integer.parseInt(order.id));
        Member member = member(uid);
        if (member != null) {
            order.uid = member.id;
            order.vip_type = "1";
            order.username = member.username;
            order.userid = member.userid;
            order.bang_name = member.bang_name;
            order.bang_type = member.bang_type;
            order.mobile = member.mobile;
            order.wx_number = member.wx_number;
            order.card_status = member.card_status;
        }
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, Integer> entry : numbers.entrySet()) {
            Goods goods = goods(entry.getKey());
            Line line = new Line();
            line.id = goods.id;
            line.title = goods.title;
            line.num = String.valueOf(entry.getValue());
            line.sale_price = goods.sell_price;
            order.lines.add(line);
            total = total.add(money(goods.sell_price).multiply(BigDecimal.valueOf(entry.getValue())));
        }
        order.total_price = text(total);
        order.pay_price = order.total_price;
        return order;
    }

    /** A salesperson's order waits at its desk: "2", or "3" (a new customer) at a new-customer desk. */
    private void open(Order order, Staff staff, Desk desk) {
        order.jiesuan_status = desk.is_new ? "3" : "2";
        order.fuwu_number = desk.id;
        order.num_title = desk.num_title;
        order.xs_name = staff.title;
    }

    /** Settles the order; pay type "2" takes its pay price off the member's card. */
    private void settle(Order order, Staff staff, String payType, Named shouyin) {
        order.jiesuan_status = "1";
        order.pay_type = payType;
        order.shouyin_type = shouyin == null ? "" : shouyin.id;
        order.shouyin_title = shouyin == null ? "" : shouyin.title;
        order.sy_title = staff.title;
        if ("2".equals(payType)) {
            Member member = member(order.uid);
            member.balance_benjin = text(money(member.balance_benjin).subtract(money(order.pay_price)));
        }
    }

    private boolean usable(Coupon coupon, String member, BigDecimal sum) {
        return coupon.member_id.equals(member) && !coupon.used && money(coupon.min_price).compareTo(sum) <= 0
                && coupon.end_time.compareTo(LocalDate.now(ZONE).format(DAY)) >= 0;
    }

    private void freeCoupon(Order order) {
        Coupon coupon = find(seed.coupons, c -> c.id.equals(order.coupon_id));
        if (coupon != null) {
            coupon.used = false;
        }
    }

    /** The open order that holds the desk, other than the order except. */
    private Order holder(Desk desk, String except) {
        return find(orders, o -> isOpen(o) && desk.id.equals(o.fuwu_number) && !o.id.equals(except));
    }

    private static boolean isOpen(Order order) {
        return "2".equals(order.jiesuan_status) || "3".equals(order.jiesuan_status);
    }

    private Order withBalance(Order order) {
        Member member = member(order.uid);
        order.balance_benjin = member == null ? "0.00" : member.balance_benjin;
        return order;
    }

    private static <T> List<T> page(List<T> all, JsonObject body) {
        int page = Math.max(1, Integer.parseInt(str(body, "page")));
        int num = Integer.parseInt(str(body, "num"));
        return all.subList(Math.min(all.size(), (page - 1) * num), Math.min(all.size(), page * num));
    }

    private static LocalDate day(Order order) {
        return Instant.ofEpochSecond(Long.parseLong(order.create_time)).atZone(ZONE).toLocalDate();
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).findFirst().orElse(null);
    }

    private Staff staff(String id) {
        return find(seed.staff, s -> s.id.equals(id));
    }

    private Merchant merchant(Staff staff) {
        return find(seed.merchants, m -> m.id.equals(staff.merchant_id));
    }

    private Member member(String id) {
        return find(seed.members, m -> m.id.equals(id));
    }

    private Goods goods(String id) {
        return find(seed.goods, g -> g.id.equals(id));
    }

    private Desk desk(String id) {
        return find(seed.desks, d -> d.id.equals(id));
    }

    private Order order(String id) {
        return find(orders, o -> o.id.equals(id));
    }

    private static Named named(List<Named> list, String id) {
        return find(list, n -> n.id.equals(id));
    }

    static BigDecimal money(String text) {
        return new BigDecimal(text.trim());
    }

    static String text(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A request value as text; "" when it is missing or null. */
    static String str(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
