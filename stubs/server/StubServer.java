// Stand-in servers on this machine (the real ones can't be reached here). One HTTP server answers:
// the account API (api/doRegister, api/dologin, api/updatePsw, api/feedback; users in memory),
// the template API (lists paged from templates.tsv beside this file; download address and file)
// and WeChat's OAuth API (sns/oauth2/access_token, sns/userinfo).
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final List<String> feedback = new CopyOnWriteArrayList<>();
    public final AtomicInteger downloads = new AtomicInteger();
    public volatile String lastCookie;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final List<String[]> templates = new ArrayList<>();
    private final HttpServer http;

    public static final class Account {
        String username;
        public transient String pwd;
        int isVip;
        public String nickName;
    }

    public StubServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/server/templates.tsv"))) {
            templates.add(line.split("\t"));
        }
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> out = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) out.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return out;
    }

    private static Map<String, Object> answer(Object... keysAndValues) {
        Map<String, Object> out = new HashMap<>();
        for (int n = 0; n < keysAndValues.length; n += 2) out.put((String) keysAndValues[n], keysAndValues[n + 1]);
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        lastCookie = ex.getRequestHeaders().getFirst("Cookie");
        String path = ex.getRequestURI().getPath();
        Account account = accounts.get(p.getOrDefault("username", ""));
        Object out;
        switch (path) {
            case "/api/doRegister":
                if (account != null) {
                    out = answer("code", 1, "msg", "账号已存在");
                    break;
                }
                account = new Account();
                account.username = p.get("username");
                account.pwd = p.get("pwd");
                account.nickName = p.getOrDefault("nickName", account.username);
                accounts.put(account.username, account);
                out = answer("code", 200, "obj", account);
                break;
            case "/api/dologin":
                if (account == null || !account.pwd.equals(p.get("pwd"))) {
                    out = answer("code", 2, "msg", "账号或密码错误");
                    break;
                }
                ex.getResponseHeaders().add("Set-Cookie", "session=" + UUID.randomUUID() + "; Max-Age=86400; Path=/");
                out = answer("code", 200, "obj", account);
                break;
            case "/api/updatePsw":
                if (account == null || !account.pwd.equals(p.get("oldPsw"))) {
                    out = answer("code", 2, "msg", "旧密码错误");
                    break;
                }
                account.pwd = p.get("newPsw");
                out = answer("code", 200, "obj", account);
                break;
            case "/api/feedback":
                feedback.add(p.get("content"));
                out = answer("code", 200);
                break;
            case "/v1/goods/lists":
                List<Map<String, Object>> found = new ArrayList<>();
                for (String[] t : templates) {
                    if (t[0].equals(p.get("categoryItemId"))) found.add(answer("id", t[1], "title", t[2]));
                }
                int num = Integer.parseInt(p.get("num"));
                int from = Math.min(found.size(), (Integer.parseInt(p.get("page")) - 1) * num);
                out = answer("data", found.subList(from, Math.min(found.size(), from + num)));
                break;
            case "/v1/goods/downUrl":
                boolean known = templates.stream().anyMatch(t -> t[1].equals(p.get("goodsId")));
                out = known ? answer("stateCode", "200", "data", answer("downAddr", url() + "/files/" + p.get("goodsId") + ".pptx"))
                        : answer("stateCode", "404");
                break;
            // Any code is accepted in this stub, and appid, secret and grant_type are never
            // checked, unlike WeChat, which rejects an unknown or reused code. The openid here is
            // built from the code, and tokens never expire.
            case "/sns/oauth2/access_token":
                String token = UUID.randomUUID().toString();
                tokens.put(token, "openid_" + p.get("code"));
                out = answer("access_token", token, "openid", tokens.get(token), "expires_in", 7200);
                break;
            case "/sns/userinfo":
                String openid = tokens.get(p.getOrDefault("access_token", ""));
                // Only openid and nickname come back here. WeChat's userinfo also carries fields
                // such as headimgurl, sex and unionid.
                out = openid != null && openid.equals(p.get("openid")) ? answer("openid", openid, "nickname", "微信" + openid)
                        : answer("errcode", 40001, "errmsg", "invalid credential");
                break;
            default:
                if (path.startsWith("/files/")) {
                    downloads.incrementAndGet();
                    send(ex, 200, ("template file " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, new byte[0]);
                }
                return;
        }
        send(ex, 200, new Gson().toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
