// Stand-in for the app's API server (HttpService endpoints and the media they point at); data from stubs/server/seed.json, changes kept in memory.
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern MEDIA = Pattern.compile("(\\d+)/(\\w+)/(\\d+)(-720P)?(\\.mp4|\\.m3u8|_\\d\\.ts)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private static final long VIP_REWARD = 2 * 3600;

    private final HttpServer server;
    private final JsonObject seed;
    private final List<JsonObject> videos, films, barrages, users = new ArrayList<>(), comments = new ArrayList<>(),
            reports = new ArrayList<>();
    private final Map<Integer, String> pwds = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** Per-user keyed records: "fav", "follow", "hist", "pdfav", "ufollow" + user id. */
    private final Map<String, LinkedHashMap<Integer, JsonObject>> bags = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 100;

    /** An error reply: envelope code and message. */
    static class Err extends RuntimeException {
        final int code;

        Err(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private ApiServer(int port) throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(Files.newInputStream(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray vs = seed.getAsJsonArray("videos");
        videos = new AbstractList<JsonObject>() {
            public JsonObject get(int i) { return vs.get(i).getAsJsonObject(); }

            public int size() { return vs.size(); }
        };
        films = objects(seed.getAsJsonArray("films"));
        barrages = objects(seed.getAsJsonArray("barrages"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Test-only: the catalogue the replies are computed from, for a test to change. */
    public JsonObject seed() {
        return seed;
    }

    /** Test-only: the SMS code last sent to a phone. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8090).url());
    }

    /** One request: its parameters, base URL, caller and reply message. */
    private class Call {
        final String path, base;
        final boolean get;
        final Map<String, String> p = new HashMap<>();
        String msg = "success", token;
        JsonObject user;

        Call(HttpExchange ex, String path) throws IOException {
            this.path = path;
            base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            get = "GET".equals(ex.getRequestMethod());
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.startsWith("multipart")) parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            token = ex.getRequestHeaders().getFirst("token");
            if (token == null || !tokens.containsKey(token)) token = p.get("token");
            Integer id = token == null ? null : tokens.get(token);
            user = id == null ? null : users.get(id - 1);
        }

        private void parse(String form) throws IOException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        String s(String key) { return p.get(key); }

        String s(String key, String def) { return p.get(key) == null ? def : p.get(key); }

        String need(String key, String msg) {
            String v = p.get(key);
            if (v == null || v.trim().isEmpty()) throw new Err(400, msg);
            return v.trim();
        }

        int i(String key, int def) {
            String v = p.get(key);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        }

        JsonObject me() {
            if (user == null) throw new Err(401, "请先登录");
            return user;
        }

        int uid() { return user == null ? 0 : user.get("user_id").getAsInt(); }

        /** The page asked by page/limit; everything when no limit is sent. */
        JsonArray page(List<? extends JsonElement> all) {
            int limit = i("limit", all.size()), from = (Math.max(1, i("page", 1)) - 1) * limit;
            JsonArray out = new JsonArray();
            for (int k = from; k >= 0 && k < all.size() && k < from + limit; k++) out.add(all.get(k));
            return out;
        }

        JsonObject listRoot(List<? extends JsonElement> all) { return obj("list", page(all), "count", all.size()); }

        String abs(String path) { return path.startsWith("http") ? path : base + path; }

        JsonElement done(String msg) {
            this.msg = msg;
            return new JsonArray();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        JsonObject root;
        try {
            if (path.startsWith("media/")) {
                media(ex, path.substring(6));
                return;
            }
            if (path.matches("protocol/(user|privacy)\\.html")) {
                send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(Paths.get("stubs/server", path)));
                return;
            }
            synchronized (this) {
                Call c = new Call(ex, path);
                JsonElement data = api(c);
                root = obj("code", 200, "msg", c.msg, "data", data, "url", null);
            }
        } catch (Err e) {
            root = obj("code", e.code, "msg", e.getMessage(), "data", null, "url", null);
        } catch (NumberFormatException e) {
            root = obj("code", 400, "msg", "参数格式错误", "data", null, "url", null);
        } catch (RuntimeException e) {
            root = obj("code", 500, "msg", "服务器错误: " + e, "data", null, "url", null);
        }
        int code = root.get("code").getAsInt();
        send(ex, code == 404 || path.startsWith("media/") ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement api(Call c) {
        JsonObject u = c.user;
        switch (c.path) {
            case "video/get_list":
                return c.listRoot(outs(sort(find(c, c.i("type_id", 0), c.s("vod_class")), c.s("orderby")), c));
            case "video/get_detail": {
                JsonObject v = vod(c.i("vod_id", 0));
                v.addProperty("hits", v.get("hits").getAsInt() + 1);
                return vodOut(v, c);
            }
            case "video/get_player":
            case "video/get_all_players": {
                JsonObject v = vod(c.i("vod_id", 0));
                String code = c.need("player", "请选择线路");
                int n = episodes(v, code);
                List<JsonObject> list = new ArrayList<>();
                for (int ju = 1; ju <= n; ju++) {
                    String name = n == 1 ? "正片" : "第" + ju + "集";
                    list.add(obj("ju_id", ju, "video_id", v.get("vod_id").getAsString(), "plyer", code, "drama", name,
                            "juName", n == 1 ? name : String.valueOf(ju), "ur", mediaUrl(c, v, code, ju, "")));
                }
                return c.listRoot(list);
            }
            case "video/system": {
                JsonObject s = seed.getAsJsonObject("system").deepCopy(), h = s.getAsJsonObject("haibao");
                h.addProperty("pic", c.abs(h.get("pic").getAsString()));
                return s;
            }
            case "index/get_conf":
                return obj("yk_site_status", seed.getAsJsonObject("system").getAsJsonObject("switch").get("yk_site_status"));
            case "video/get_definition": {
                JsonObject v = vod(c.i("vod_id", 0));
                String code = c.need("player_id", "请选择线路");
                int ju = c.i("ju_id", 0);
                if (ju < 1 || ju > episodes(v, code)) throw new Err(400, "剧集不存在");
                return GSON.toJsonTree(Arrays.asList(obj("name", "1080P", "url", mediaUrl(c, v, code, ju, ""), "checked", false),
                        obj("name", "720P", "url", mediaUrl(c, v, code, ju, "-720P"), "checked", false)));
            }
            case "banner/get_list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject v : sort(find(c, c.i("type_id", 0), null), "hits")) {
                    if (list.size() < 3) list.add(obj("id", v.get("vod_id"), "title", v.get("vod_name"), "vod_id", v.get("vod_id"),
                            "type_id", v.get("type_id"), "pic", c.abs("media/pic/" + v.get("vod_id") + ".png")));
                }
                return c.listRoot(list);
            }
            case "banner/home_gonggao":
            case "gonggao_msg_list":
                return c.listRoot(notices());
            case "banner/index":
                return seed.getAsJsonObject("system").get("ad_config");
            case "type/get_list":
                return c.listRoot(objects(seed.getAsJsonArray("channels")));
            case "video/hotsearch":
                return seed.get("hotsearch");
            case "video/question":
                return seed.get("questions");
            case "video/applist": {
                List<JsonObject> list = objects(seed.getAsJsonArray("versions"));
                for (JsonObject o : list) o.addProperty("down_url", c.abs("media/app.apk"));
                return GSON.toJsonTree(list);
            }
            case "video/index": {
                JsonArray list = new JsonArray();
                for (JsonObject ch : objects(seed.getAsJsonArray("channels"))) {
                    List<JsonObject> vs = outs(sort(find(c, ch.get("type_id").getAsInt(), null), "hits"), c);
                    list.add(obj("tj_id", ch.get("type_id"), "title", ch.get("type_name"), "list", vs.subList(0, Math.min(6, vs.size()))));
                }
                return list;
            }
            case "video/jingxuan": {
                List<JsonObject> vs = outs(sort(new ArrayList<>(videos), "score"), c);
                return GSON.toJsonTree(vs.subList(0, Math.min(6, vs.size())));
            }
            case "video/getmore":
                return c.page(outs(sort(find(c, c.i("tj_id", 0), null), "hits"), c));
            case "video/ranking":
                return c.listRoot(outs(sort(find(c, c.i("type", 0), null), "hits"), c));
            case "video/recommend": {
                int id = c.i("vod_id", 0);
                List<JsonObject> vs = find(c, c.i("type_id", 0), c.s("vod_class"));
                vs.removeIf(v -> v.get("vod_id").getAsInt() == id);
                return c.listRoot(outs(sort(vs, "hits"), c));
            }
            case "video/scheduling": {
                int day = c.i("datetime", 0);
                List<JsonObject> vs = new ArrayList<>(videos);
                vs.removeIf(v -> v.get("vod_id").getAsInt() % 7 + 1 != day);
                return c.listRoot(outs(vs, c));
            }
            case "video/commentlist": {
                int id = vod(c.i("vod_id", 0)).get("vod_id").getAsInt();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : comments) if (o.get("vod_id").getAsInt() == id) list.add(0, o);
                return c.page(list);
            }
            case "video/comment": {
                c.me();
                int pid = c.i("comment_pid", 0), rid = c.i("comment_rid", 0);
                JsonObject parent = pid == 0 ? null : byId(comments, "comment_id", pid, "评论不存在");
                JsonObject o = obj("comment_id", nextId++, "comment_rid", rid, "comment_pid", pid,
                        "vod_id", parent != null ? parent.get("vod_id") : vod(rid).get("vod_id"),
                        "comment_content", c.need("comment_content", "请输入评论内容"), "user_id", c.uid(),
                        "user_nick_name", u.get("user_nick_name"), "user_portrait", u.get("user_portrait"), "time", now());
                comments.add(o);
                c.msg = "评论成功";
                return o;
            }
            case "video/get_barrage": {
                String id = c.need("vod_id", "视频不存在");
                int ju = c.i("ju_id", 0);
                float from = c.s("ju_time") == null ? -1 : Float.parseFloat(c.s("ju_time"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject b : barrages) {
                    if (b.get("vod_id").getAsString().equals(id) && b.get("ju_id").getAsInt() == ju && b.get("ju_time").getAsFloat() >= from) {
                        JsonObject o = b.deepCopy();
                        o.remove("vod_id");
                        o.remove("ju_id");
                        list.add(o);
                    }
                }
                list.sort(Comparator.comparingDouble(b -> b.get("ju_time").getAsDouble()));
                return c.listRoot(list);
            }
            case "video/set_barrage": {
                c.me();
                JsonObject v = vod(c.i("vod_id", 0));
                int ju = c.i("ju_id", 0);
                if (ju < 1 || ju > maxEpisodes(v)) throw new Err(400, "剧集不存在");
                barrages.add(obj("vod_id", v.get("vod_id"), "ju_id", ju, "ju_time", Float.parseFloat(c.need("ju_time", "缺少播放时间")),
                        "content", c.need("content", "弹幕内容不能为空"), "txt_color", "#FFFFFF", "user_id", c.uid()));
                c.msg = "发送成功";
                return new JsonPrimitive(String.valueOf(barrages.size()));
            }
            case "video/history_list":
                c.me();
                return c.listRoot(newest(bag("hist", c.uid())));
            case "video/history": {
                c.me();
                JsonObject v = vod(c.i("vod_id", 0));
                String code = c.need("player", "请选择线路");
                int ju = c.i("ju_id", 0);
                if (ju < 1 || ju > episodes(v, code)) throw new Err(400, "剧集不存在");
                JsonObject h = vodOut(v, c);
                h.addProperty("ju_id", ju);
                h.addProperty("player", code);
                h.addProperty("end_time", Long.parseLong(c.need("end_time", "缺少观看时间")));
                h.addProperty("time", now());
                put(bag("hist", c.uid()), v.get("vod_id").getAsInt(), h);
                return new JsonArray();
            }
            case "video/history_del":
                c.me();
                return new JsonPrimitive(remove(bag("hist", c.uid()), c.need("vod_id", "请选择记录")));
            case "video/follow":
                c.me();
                return c.done(toggle(bag("follow", c.uid()), vod(c.i("vod_id", 0)).get("vod_id").getAsInt()) ? "追更成功" : "取消追更");
            case "video/fmlist": {
                List<JsonObject> list = filmsOf(c, -1);
                if (c.i("type", 0) == 1) list.sort(Comparator.comparingInt(f -> -f.get("collect_num").getAsInt()));
                if (c.i("type", 0) == 3 && c.me() != null) list.removeIf(f -> !bag("pdfav", c.uid()).containsKey(f.get("id").getAsInt()));
                return c.page(list);
            }
            case "video/pdlist":
                return c.page(filmsOf(c, -1));
            case "video/yhdlist":
                return c.page(filmsOf(c, c.i("u_id", 0)));
            case "video/fmetail": {
                JsonObject f = film(byId(films, "id", c.i("id", 0), "片单不存在"), c);
                JsonArray list = new JsonArray();
                for (String id : f.get("opus").getAsString().split(",")) if (!id.isEmpty()) list.add(vodOut(vod(Integer.parseInt(id)), c));
                f.add("list", list);
                return f;
            }
            case "user/sendmsg": {
                String to = c.need("to", "请输入手机号");
                if (!to.matches("1\\d{10}")) throw new Err(400, "手机号格式不正确");
                codes.put(to, String.format("%04d", random.nextInt(10000)));
                c.msg = "验证码已发送";
                return new JsonPrimitive("");
            }
            case "user/register": {
                String to = c.need("to", "请输入手机号"), pwd = password(c);
                if (!c.need("code", "请输入验证码").equals(codes.get(to))) throw new Err(400, "验证码错误");
                codes.remove(to);
                JsonObject old = find(users, "phone", to);
                if (old != null) {
                    pwds.put(old.get("user_id").getAsInt(), pwd);
                    c.msg = "密码已重置";
                    return new JsonPrimitive("");
                }
                JsonObject n = newUser(to, pwd, null);
                n.addProperty("phone", to);
                c.msg = "注册成功";
                return new JsonPrimitive(login(n));
            }
            case "user/nregister": {
                String name = c.need("user_name", "请输入用户名"), pwd = password(c), invite = c.s("invited_code", "");
                if (find(users, "user_name", name) != null) throw new Err(400, "用户名已存在");
                JsonObject inviter = find(users, "invite_code", invite);
                if (!invite.isEmpty() && inviter == null) throw new Err(400, "邀请码无效");
                c.msg = "注册成功";
                return new JsonPrimitive(login(newUser(name, pwd, inviter)));
            }
            case "user/login": {
                String name = c.need("user_name", "请输入账号"), pwd = c.need("user_pwd", "请输入密码");
                JsonObject n = find(users, "user_name", name);
                n = n != null ? n : find(users, "phone", name);
                if (n == null || !pwd.equals(pwds.get(n.get("user_id").getAsInt()))) throw new Err(400, "账号或密码错误");
                c.msg = "登录成功";
                return info(n, login(n));
            }
            case "user/nloginreg": {
                String uuid = c.s("uuid ") != null ? c.need("uuid ", "缺少设备号") : c.need("uuid", "缺少设备号");
                JsonObject n = find(users, "uuid", uuid);
                if (n == null) {
                    n = newUser("游客" + (users.size() + 1), null, find(users, "invite_code", c.s("invited_code", "")));
                    n.addProperty("uuid", uuid);
                }
                c.msg = "登录成功";
                return info(n, login(n));
            }
            case "user/userinfo":
                return info(c.me(), c.token);
            case "user/info":
                return info(byId(users, "user_id", c.i("uid", 0), "用户不存在"), null);
            case "user/isvip":
                return new JsonPrimitive(c.me().get("vip_end").getAsLong() > now());
            case "user/resetvip": {
                long end = Math.max(now(), c.me().get("vip_end").getAsLong()) + VIP_REWARD;
                u.addProperty("vip_end", end);
                c.msg = "会员时长已增加";
                return new JsonPrimitive(end);
            }
            case "user/icode":
                c.me();
                c.need("code", "请输入卡密");
                throw new Err(400, "卡密无效或已被使用");
            case "user/invite_code":
                return c.me().get("invite_code");
            case "user/invitelist": {
                c.me();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : users) {
                    if (o.get("invited_by").getAsInt() == c.uid()) {
                        list.add(obj("user_id", o.get("user_id"), "user_nick_name", o.get("user_nick_name"), "time", o.get("reg_time")));
                    }
                }
                return c.page(list);
            }
            case "user/msg": {
                c.me();
                JsonArray sys = new JsonArray(), follow = new JsonArray(), fankui = new JsonArray();
                sys.add(obj("id", 1, "isNew", true, "data", obj("title", "欢迎", "content", "欢迎你，" + u.get("user_nick_name").getAsString(),
                        "time", u.get("reg_time"))));
                int id = 2;
                for (JsonObject n : notices()) sys.add(obj("id", id++, "isNew", true, "data", n));
                for (Integer vodId : bag("follow", c.uid()).keySet()) follow.add(obj("id", vodId, "isNew", true, "data", vodOut(vod(vodId), c)));
                for (JsonObject r : reports) if (r.get("user_id").getAsInt() == c.uid()) fankui.add(obj("id", r.get("id"), "isNew", true, "data", r));
                return obj("sys", unsent(sys, bag("msgsys", c.uid())), "follow", unsent(follow, bag("msgfollow", c.uid())),
                        "fankui", unsent(fankui, bag("msgfankui", c.uid())));
            }
            case "user/sendques":
                c.msg = "反馈成功";
                return report(c, "sendques", "content", c.need("content", "请填写反馈内容"), "contact", c.s("contact"));
            case "user/qiupian":
                c.me();
                report(c, "qiupian", "title", c.need("title", "请输入片名"), "digest", c.s("digest"));
                return c.done("求片成功");
            case "user/ahelp":
                c.me();
                report(c, "ahelp", "content", c.need("content", "请填写内容"), "contact", c.s("contact"), "picture", c.s("picture"));
                return c.done("提交成功");
            case "api/User/sendMoviesCommentReport":
                c.me();
                byId(comments, "comment_id", c.i("comment_id", 0), "评论不存在");
                report(c, "comment", "comment_id", c.i("comment_id", 0), "report_title", c.need("report_title", "请选择举报原因"));
                return c.done("举报成功");
            case "api/User/sendUserSheetReport":
                c.me();
                byId(films, "id", c.i("sheet_id", 0), "片单不存在");
                report(c, "sheet", "sheet_id", c.i("sheet_id", 0), "report_title", c.need("report_title", "请选择举报原因"));
                return c.done("举报成功");
            case "api/user/doUserSign": {
                long day = now() / 86400;
                if (c.me().get("sign_day").getAsLong() == day) throw new Err(400, "今天已签到");
                u.addProperty("sign_days", u.get("sign_day").getAsLong() == day - 1 ? u.get("sign_days").getAsInt() + 1 : 1);
                u.addProperty("sign_day", day);
                c.msg = "签到成功";
                return obj("sign_days", u.get("sign_days"), "time", now());
            }
            case "user/sochang":
                if (c.s("video_id") == null) return c.listRoot(favourites(c, c.me().get("user_id").getAsInt()));
                c.me();
                if (!"add".equals(c.s("ac"))) throw new Err(400, "操作类型错误");
                JsonObject fav = vod(Integer.parseInt(c.s("video_id").trim()));
                put(bag("fav", c.uid()), fav.get("vod_id").getAsInt(), obj("time", now()));
                c.msg = "收藏成功";
                return obj("vod_id", fav.get("vod_id"), "time", now());
            case "user/chang":
                return c.listRoot(favourites(c, c.i("uid", c.uid())));
            case "user/del_sochang":
                c.me();
                c.msg = "已取消收藏";
                return obj("count", remove(bag("fav", c.uid()), c.need("video_id", "请选择视频")));
            case "user/nfollow": {
                int uid = c.i("uid", 0) > 0 ? c.i("uid", 0) : c.me().get("user_id").getAsInt();
                List<JsonObject> list = new ArrayList<>();
                for (Integer id : bag("follow", uid).keySet()) list.add(0, vodOut(vod(id), c));
                return c.page(list);
            }
            case "user/follow":
                c.me();
                return c.done(toggle(bag("ufollow", c.uid()), byId(users, "user_id", c.i("u_id", 0), "用户不存在").get("user_id").getAsInt())
                        ? "关注成功" : "取消关注");
            case "user/collect_pd":
                c.me();
                if (c.s("ids") != null) {
                    remove(bag("pdfav", c.uid()), c.s("ids"));
                    return c.done("已取消收藏");
                }
                return c.done(toggle(bag("pdfav", c.uid()), byId(films, "id", c.i("id", 0), "片单不存在").get("id").getAsInt())
                        ? "收藏成功" : "已取消收藏");
            case "user/mpdlist":
                return c.page(filmsOf(c, c.me().get("user_id").getAsInt()));
            case "user/create_film": {
                c.me();
                String title = c.need("title", "请输入片单标题"), opus = c.s("opus", "").replace(" ", "");
                for (String id : opus.split(",")) if (!id.isEmpty()) vod(Integer.parseInt(id));
                JsonObject f;
                if (c.s("id") != null) {
                    f = byId(films, "id", c.i("id", 0), "片单不存在");
                    if (f.get("user_id").getAsInt() != c.uid()) throw new Err(400, "片单不存在");
                    c.msg = "修改成功";
                } else {
                    films.add(f = obj("id", nextId++, "user_id", c.uid(), "time", now()));
                    c.msg = "创建成功";
                }
                f.addProperty("title", title);
                f.addProperty("digest", c.s("digest", ""));
                f.addProperty("tags", c.s("tags", ""));
                f.addProperty("opus", opus);
                return new JsonPrimitive(f.get("id").getAsString());
            }
            case "user/fmetail_del": {
                c.me();
                List<String> ids = Arrays.asList(c.need("ids", "请选择片单").split(","));
                films.removeIf(f -> f.get("user_id").getAsInt() == c.uid() && ids.contains(f.get("id").getAsString()));
                return c.done("删除成功");
            }
            case "user/editinfo":
                c.me();
                if (c.get) return info(u, c.token);
                for (String k : new String[]{"user_nick_name", "user_portrait", "sex", "birthday", "xingzuo", "city", "digest"}) {
                    if (c.s(k) != null) u.addProperty(k, c.s(k));
                }
                for (String k : new String[]{"mfollow", "mpian", "mcollect"}) if (c.s(k) != null) u.addProperty(k, c.i(k, 0));
                return c.done("修改成功");
            case "api/System/getRegionList": {
                int pid = c.i("level", 0) == 0 ? 0 : c.i("pid", 0);
                List<JsonObject> list = objects(seed.getAsJsonArray("regions"));
                list.removeIf(r -> r.get("pid").getAsInt() != pid);
                return c.listRoot(list);
            }
            default:
                throw new Err(404, "接口不存在: " + c.path);
        }
    }

    private List<JsonObject> find(Call c, int type, String classes) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject v : videos) {
            if ((type <= 0 || v.get("type_id").getAsInt() == type) && like(v, "vod_name", c.s("vod_name"))
                    && like(v, "vod_area", c.s("vod_area")) && like(v, "vod_class", classes) && like(v, "vod_year", c.s("vod_year"))) {
                r.add(v);
            }
        }
        return r;
    }

    /** True when no value is wanted or the field contains one of the '/'- or ','-separated values. */
    private static boolean like(JsonObject v, String key, String want) {
        return want == null || want.trim().isEmpty()
                || Arrays.stream(want.split("[/,]")).anyMatch(w -> !w.trim().isEmpty() && v.get(key).getAsString().contains(w.trim()));
    }

    /** Descending by hits, by score, or else newest (vod_id) first. */
    private static List<JsonObject> sort(List<JsonObject> list, String by) {
        String key = "hits".equals(by) ? "hits" : "score".equals(by) ? "vod_score" : "vod_id";
        list.sort(Comparator.comparingDouble((JsonObject v) -> -v.get(key).getAsDouble()));
        return list;
    }

    private JsonObject vod(int id) {
        return byId(videos, "vod_id", id, "视频不存在");
    }

    private static JsonObject byId(List<JsonObject> list, String key, int id, String missing) {
        for (JsonObject o : list) if (o.get(key).getAsInt() == id) return o;
        throw new Err(400, missing);
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        return null;
    }

    /** A video as VideoEntity: its sources as players, and the caller's collect/follow flags. */
    private JsonObject vodOut(JsonObject v, Call c) {
        JsonObject o = v.deepCopy();
        o.remove("players");
        o.addProperty("vod_pic", c.abs("media/pic/" + v.get("vod_id") + ".png"));
        JsonArray players = new JsonArray();
        for (Map.Entry<String, JsonElement> e : v.getAsJsonObject("players").entrySet()) {
            players.add(obj("code", e.getKey(), "name", seed.getAsJsonObject("sources").getAsJsonObject(e.getKey()).get("name"),
                    "count", e.getValue().getAsString()));
        }
        o.add("player", players);
        o.addProperty("collect", bag("fav", c.uid()).containsKey(v.get("vod_id").getAsInt()));
        o.addProperty("follow", bag("follow", c.uid()).containsKey(v.get("vod_id").getAsInt()));
        return o;
    }

    private List<JsonObject> outs(List<JsonObject> vs, Call c) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject v : vs) r.add(vodOut(v, c));
        return r;
    }

    private static int episodes(JsonObject v, String code) {
        JsonElement n = v.getAsJsonObject("players").get(code);
        if (n == null) throw new Err(400, "线路不存在");
        return n.getAsInt();
    }

    private static int maxEpisodes(JsonObject v) {
        return v.getAsJsonObject("players").entrySet().stream().mapToInt(e -> e.getValue().getAsInt()).max().orElse(0);
    }

    private String mediaUrl(Call c, JsonObject v, String code, int ju, String clarity) {
        String format = seed.getAsJsonObject("sources").getAsJsonObject(code).get("format").getAsString();
        return c.abs("media/" + v.get("vod_id") + "/" + code + "/" + ju + clarity + "." + format);
    }

    /** Notices whose time window (seconds, end 0 = open) holds now. */
    private List<JsonObject> notices() {
        List<JsonObject> list = objects(seed.getAsJsonArray("notices"));
        long now = now();
        list.removeIf(n -> n.get("start_time").getAsLong() > now || (n.get("end_time").getAsLong() != 0 && n.get("end_time").getAsLong() < now));
        return list;
    }

    /** A film list with its owner's name, video count, collectors and cover. */
    private JsonObject film(JsonObject f, Call c) {
        JsonObject o = f.deepCopy(), owner = find(users, "user_id", f.get("user_id").getAsString());
        String[] opus = f.get("opus").getAsString().split(",");
        long collected = bags.entrySet().stream().filter(e -> e.getKey().startsWith("pdfav") && e.getValue().containsKey(f.get("id").getAsInt())).count();
        o.addProperty("user_nick_name", owner == null ? "官方" : owner.get("user_nick_name").getAsString());
        o.addProperty("count", opus[0].isEmpty() ? 0 : opus.length);
        o.addProperty("collect_num", collected);
        o.addProperty("pic", opus[0].isEmpty() ? "" : c.abs("media/pic/" + opus[0] + ".png"));
        return o;
    }

    /** Film lists of a user, or all of them for uid -1; newest first. */
    private List<JsonObject> filmsOf(Call c, int uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : films) if (uid < 0 || f.get("user_id").getAsInt() == uid) list.add(0, film(f, c));
        return list;
    }

    private List<JsonObject> favourites(Call c, int uid) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> e : bag("fav", uid).entrySet()) {
            JsonObject o = vodOut(vod(e.getKey()), c);
            o.add("time", e.getValue().get("time"));
            list.add(0, o);
        }
        return list;
    }

    /** Stores a report (feedback, request, help, complaint); returns its id. */
    private JsonElement report(Call c, String kind, Object... fields) {
        JsonObject r = obj(fields);
        r.addProperty("id", nextId++);
        r.addProperty("kind", kind);
        r.addProperty("user_id", c.uid());
        r.addProperty("time", now());
        reports.add(r);
        return new JsonPrimitive(r.get("id").getAsString());
    }

    private LinkedHashMap<Integer, JsonObject> bag(String kind, int uid) {
        return bags.computeIfAbsent(kind + uid, k -> new LinkedHashMap<>());
    }

    private static void put(LinkedHashMap<Integer, JsonObject> bag, int key, JsonObject value) {
        bag.remove(key);
        bag.put(key, value);
    }

    /** Adds the key if absent, else removes it; true when it is now present. */
    private static boolean toggle(LinkedHashMap<Integer, JsonObject> bag, int key) {
        if (bag.remove(key) != null) return false;
        bag.put(key, obj("time", now()));
        return true;
    }

    /** Removes the comma-separated keys; returns how many were present. */
    private static int remove(LinkedHashMap<Integer, JsonObject> bag, String ids) {
        int n = 0;
        for (String id : ids.split(",")) if (!id.trim().isEmpty() && bag.remove(Integer.parseInt(id.trim())) != null) n++;
        return n;
    }

    /** The messages not sent before (by id); from now on they count as sent. */
    private static JsonArray unsent(JsonArray all, LinkedHashMap<Integer, JsonObject> sent) {
        JsonArray out = new JsonArray();
        for (JsonElement m : all) if (sent.put(m.getAsJsonObject().get("id").getAsInt(), new JsonObject()) == null) out.add(m);
        return out;
    }

    private static List<JsonObject> newest(LinkedHashMap<Integer, JsonObject> bag) {
        List<JsonObject> list = new ArrayList<>(bag.values());
        Collections.reverse(list);
        return list;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject().deepCopy()));
        return list;
    }

    private static String password(Call c) {
        String pwd = c.need("user_pwd", "请输入密码");
        if (pwd.length() < 6) throw new Err(400, "密码至少6位");
        return pwd;
    }

    private JsonObject newUser(String name, String pwd, JsonObject inviter) {
        int id = users.size() + 1;
        JsonObject u = obj("user_id", id, "user_name", name, "user_nick_name", name, "user_portrait", "", "sex", "", "birthday", "",
                "xingzuo", "", "city", "", "digest", "", "invite_code", Integer.toString(id * 7919 + 46656, 36).toUpperCase(),
                "invited_by", inviter == null ? 0 : inviter.get("user_id").getAsInt(), "vip_end", 0L, "mfollow", 0, "mpian", 0,
                "mcollect", 0, "sign_day", 0L, "sign_days", 0, "reg_time", now());
        users.add(u);
        if (pwd != null) pwds.put(id, pwd);
        return u;
    }

    /** A fresh token for the user. */
    private String login(JsonObject u) {
        String token = new BigInteger(128, random).toString(16);
        tokens.put(token, u.get("user_id").getAsInt());
        return token;
    }

    /** The user as UserInfoEntity, with the given token and the VIP state now. */
    private JsonObject info(JsonObject u, String token) {
        JsonObject o = u.deepCopy();
        o.remove("uuid");
        o.remove("sign_day");
        o.addProperty("user_token", token);
        o.addProperty("vip", u.get("vip_end").getAsLong() > now());
        return o;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** Serves app.apk, pic/<name>.png, and <vod>/<source>/<ju>[-720P].mp4|.m3u8|_<n>.ts, with byte ranges. */
    private void media(HttpExchange ex, String path) throws IOException {
        byte[] body;
        String type;
        Matcher m = MEDIA.matcher(path);
        if (path.equals("app.apk")) {
            // Only the four-byte start is fixed and the rest is seeded random data, so unlike a
            // real APK this file is not an installable archive.
            body = bytes(path, 200 * 1024, "PK\3\4".getBytes(StandardCharsets.ISO_8859_1));
            type = "application/vnd.android.package-archive";
        } else if (path.matches("pic/\\w+\\.png")) {
            // Every cover is one flat 120 by 160 colour taken from the path's hash, rather than a
            // picture of the video.
            BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            g.setColor(new Color(path.hashCode() & 0xffffff));
            g.fillRect(0, 0, 120, 160);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            body = out.toByteArray();
            type = "image/png";
        } else if (m.matches()) {
            String format, ext = m.group(5);
            synchronized (this) {
                JsonObject v = vod(Integer.parseInt(m.group(1)));
                int ju = Integer.parseInt(m.group(3));
                if (ju < 1 || ju > episodes(v, m.group(2))) throw new Err(404, "文件不存在");
                format = seed.getAsJsonObject("sources").getAsJsonObject(m.group(2)).get("format").getAsString();
            }
            if (ext.equals(".mp4") != format.equals("mp4")) throw new Err(404, "文件不存在");
            if (ext.equals(".mp4")) {
                // Past the fixed header the rest of the 300 KiB is seeded random bytes, so unlike
                // a real MP4 file it carries no decodable media.
                body = bytes(path, 300 * 1024, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                        'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
                type = "video/mp4";
            } else if (ext.equals(".m3u8")) {
                String name = m.group(3) + (m.group(4) == null ? "" : m.group(4));
                StringBuilder s = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
                for (int k = 0; k < 3; k++) s.append("#EXTINF:10.0,\n").append(name).append('_').append(k).append(".ts\n");
                body = s.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
                type = "application/vnd.apple.mpegurl";
            } else {
                // Only the byte at each multiple of 188 is fixed below; the others stay random, so
                // unlike a real MPEG transport stream the segment holds no valid packet headers or
                // media.
                body = bytes(path, 188 * 350, null);
                for (int k = 0; k < body.length; k += 188) body[k] = 0x47;
                type = "video/mp2t";
            }
        } else {
            throw new Err(404, "文件不存在");
        }
        int from = 0, to = body.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher r = range == null ? null : RANGE.matcher(range);
        if (r != null && r.matches() && !(r.group(1).isEmpty() && r.group(2).isEmpty())) {
            if (r.group(1).isEmpty()) {
                from = Math.max(0, body.length - Integer.parseInt(r.group(2)));
            } else {
                from = Integer.parseInt(r.group(1));
                if (!r.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(r.group(2)));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(ex, status, type, Arrays.copyOfRange(body, from, to + 1));
    }

    /** Deterministic bytes for a name, starting with the given header. */
    private static byte[] bytes(String name, int size, byte[] head) {
        byte[] b = new byte[size];
        new Random(name.hashCode()).nextBytes(b);
        if (head != null) System.arraycopy(head, 0, b, 0, head.length);
        return b;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) ex.getResponseBody().write(body);
        ex.close();
    }
}
