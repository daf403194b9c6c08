// Stand-in for the OpenWeather current-weather server, used by the tests and the start command.
// GET /data/2.5/weather?lat=..&lon=..&appid=.. answers computed from lat, lon and the current time.
package openweather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class WeatherServer {
    private static final String PATH = "/data/2.5/weather";
    // icon code, condition id, main, description, cloud cover
    private static final String[][] KINDS = {
        {"01", "800", "Clear", "clear sky", "0"}, {"02", "801", "Clouds", "few clouds", "20"},
        {"03", "802", "Clouds", "scattered clouds", "45"}, {"04", "804", "Clouds", "overcast clouds", "90"},
        {"09", "521", "Rain", "shower rain", "75"}, {"10", "500", "Rain", "light rain", "70"},
        {"11", "211", "Thunderstorm", "thunderstorm", "85"}, {"13", "601", "Snow", "snow", "80"},
        {"50", "741", "Fog", "fog", "40"}};

    private final HttpServer server;

    private WeatherServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, WeatherServer::handle);
        server.start();
    }

    public static WeatherServer start() {
        try {
            return new WeatherServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String q = "&" + ex.getRequestURI().getRawQuery();
        Double lat = number(param(q, "lat"), 90), lon = number(param(q, "lon"), 180);
        String appid = param(q, "appid");
        if (!PATH.equals(ex.getRequestURI().getPath())) {
            send(ex, 404, "{\"cod\":\"404\",\"message\":\"not found\"}");
        } else if (lat == null || lon == null) {
            send(ex, 400, "{\"cod\":\"400\",\"message\":\"bad lat or lon\"}");
        } else if (appid == null || appid.isBlank()) {
            // Any non-blank appid passes this check, unlike the real service, which answers 401
            // for keys it does not know.
            send(ex, 401, "{\"cod\":401,\"message\":\"Invalid API key\"}");
        } else {
            send(ex, 200, weather(lat, lon, System.currentTimeMillis() / 1000));
        }
    }

    static String weather(double lat, double lon, long now) {
        double solar = Math.floorMod(now % 86400 + Math.round(lon * 240), 86400L) / 3600.0;
        double temp = 300 - 0.45 * Math.abs(lat) + 6 * Math.cos((solar - 15) / 12 * Math.PI);
        long h = Math.abs((int) (lat * 100) * 31 + (int) (lon * 100) * 17 + now % 86400 / 3600 * 7919);
        String[] k = KINDS[(int) (h % KINDS.length)];
        k = k[0].equals("13") && temp > 276 ? KINDS[5] : k; // no snow when warm
        // Day length is fixed at 12 hours for every place and date, unlike the real sunrise and
        // sunset times, which vary with both.
        long noon = now + Math.round((12 - solar) * 3600); // local solar noon; sunrise 6h before, sunset 6h after
        // Unlike the real service's reply, this body has no cod, dt, name or timezone fields, and
        // the country is always ZZ.
        return String.format(Locale.ROOT, "{\"coord\":{\"lon\":%.2f,\"lat\":%.2f},"
                + "\"weather\":[{\"id\":%s,\"main\":\"%s\",\"description\":\"%s\",\"icon\":\"%s%s\"}],"
                + "\"main\":{\"temp\":%.2f,\"pressure\":%d,\"humidity\":%d,\"temp_min\":%.2f,\"temp_max\":%.2f},"
                + "\"wind\":{\"speed\":%.2f,\"deg\":%d},\"clouds\":{\"all\":%d},\"sys\":{\"type\":1,\"id\":%d,"
                + "\"message\":0,\"country\":\"ZZ\",\"sunrise\":%d,\"sunset\":%d}}",
                lon, lat, k[1], k[2], k[3], k[0], solar >= 6 && solar < 18 ? "d" : "n",
                temp, 1000 + h % 30, 40 + h % 55, temp - 1.5, temp + 1.5, (h % 150) / 10.0, h % 360,
                Integer.parseInt(k[4]) + h % 10, h % 10000, noon - 21600, noon + 21600);
    }

    private static String param(String query, String name) {
        int i = query.indexOf("&" + name + "=");
        return i < 0 ? null : query.substring(i + name.length() + 2).split("&")[0];
    }

    private static Double number(String s, double limit) {
        boolean ok = s != null && s.matches("-?\\d+(\\.\\d+)?") && Math.abs(Double.parseDouble(s)) <= limit;
        return ok ? Double.valueOf(s) : null;
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
