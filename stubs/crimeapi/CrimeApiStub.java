package crimeapi;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 serving the
 * two paths that the app posts to, each answering one line of JSON {"error": bool, "message": text}.
 * Users and reports are kept in memory. Run it alone with: java crimeapi.CrimeApiStub PORT
 */
public class CrimeApiStub {
    /** A kept report: its form fields and the decoded image. */
    public static class Report {
        public final Map<String, String> fields;
        public final byte[] image;

        Report(Map<String, String> fields, byte[] image) {
            this.fields = fields;
            this.image = image;
        }
    }

    /** Registered users' form fields and full name, by email. */
    public final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    public final List<Report> reports = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public CrimeApiStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The endpoint to give the app as its api.root setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = form(exchange.getRequestBody());
            if (path.equals("/register")) {
                answer = register(form);
            } else if (path.equals("/makereport")) {
                answer = makeReport(form);
            }
        }
        byte[] body = (answer == null ? "Not Found" : answer + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** LoginAPI sends fullname, RegisterAPI firstname and othername; both send email. */
    private synchronized String register(Map<String, String> form) {
        String name = form.containsKey("fullname") ? form.get("fullname")
                : (form.getOrDefault("firstname", "") + " " + form.getOrDefault("othername", "")).trim();
        String email = form.getOrDefault("email", "");
        if (name.isEmpty() || email.isEmpty()) {
            return answer(true, "Name and email are required");
        }
        Map<String, String> known = users.get(email);
        if (known != null && !known.get("name").equals(name)) {
            return answer(true, "This email is registered under another name");
        }
        form.put("name", name);
        users.put(email, form);
        return answer(false, "Welcome " + name);
    }

    private String makeReport(Map<String, String> form) {
        if (form.getOrDefault("location", "").isEmpty() || form.getOrDefault("details", "").isEmpty()) {
            return answer(true, "Location and details are required");
        }
        byte[] image;
        try {
            image = Base64.getDecoder().decode(form.getOrDefault("media_path", "-").replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return answer(true, "The image is not Base64");
        }
        reports.add(new Report(form, image));
        return answer(false, "Report received");
    }

    private static String answer(boolean error, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("error", error);
        json.addProperty("message", message);
        return json.toString();
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        CrimeApiStub stub = new CrimeApiStub(Integer.parseInt(args[0]));
        System.out.println("Crime API stand-in at " + stub.url());
    }
}
