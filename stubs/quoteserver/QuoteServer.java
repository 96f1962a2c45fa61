/*
 * Stand-in for the app's quote server (QuoteService.ENDPOINT, https://quotes-api.example/), which
 * cannot be reached here. It answers every QuoteService call over HTTP on 127.0.0.1, computed from
 * its own in-memory state: the quotes and images of the seed file quoteserver/quotes.json (class
 * path), the likes sent per uuid (with their time, for the popular periods), the submitted quotes
 * and the FCM tokens. The app is pointed at it with the system property citationsamour.endpoint
 * set to getBaseUrl(). Built on the JDK's com.sun.net.httpserver and Gson.
 */
package quoteserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers each request on a pool of four daemon threads through handle, which splits the path and
 * passes it to get or post. Those reach the quote, like, token and image methods, which read and
 * change the seeded maps under one lock, and the result goes back as Gson JSON, or as a generated
 * PNG for img paths. An HttpError carries its status into a plain-text reply, and any other
 * runtime exception becomes a 500. start must run before getBaseUrl, and so before any image URL
 * is built, since both read the bound port.
 */
public final class QuoteServer {

    private static final int QUOTE_PAGE_SIZE = 20;
    private static final int IMAGE_PAGE_SIZE = 10;
    private static final int POPULAR_SIZE = 20;
    private static final int IMAGE_WIDTH = 400;
    private static final int IMAGE_HEIGHT = 500;
    /** A new image of the day is published every day at this hour (local time). */
    private static final int PUBLICATION_HOUR = 8;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final int port;
    private final Gson gson = new Gson();
    private final Object lock = new Object();
    private final TreeMap<Long, SeedQuote> quotes = new TreeMap<>();
    private final TreeMap<Long, SeedImage> images = new TreeMap<>();
    /** Quote id → (uuid → time of that uuid's like). */
    private final Map<Long, Map<String, Long>> likes = new HashMap<>();
    private final List<Submission> submissions = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private volatile boolean failing;
    private HttpServer server;
    private ExecutorService executor;

    /** A server on an ephemeral loopback port. */
    public QuoteServer() {
        this(0);
    }

    public QuoteServer(int port) {
        this.port = port;
        Seed seed;
        InputStream in = QuoteServer.class.getResourceAsStream("/quoteserver/quotes.json");
        if (in == null) {
            throw new IllegalStateException("quoteserver/quotes.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        long now = System.currentTimeMillis();
        for (SeedQuote quote : seed.quotes) {
            quotes.put(quote.id, quote);
            if (quote.likedDaysAgo != null) {
                for (int i = 0; i < quote.likedDaysAgo.length; i++) {
                    // A likedDaysAgo of 0.5 puts a like 12 hours back, counted for every period;
                    // 10 puts it in month and all only.
                    likesOf(quote.id).put("seed-" + quote.id + "-" + i, now - (long) (quote.likedDaysAgo[i] * DAY));
                }
            }
        }
        for (SeedImage image : seed.images) {
            images.put(image.id, image);
        }
    }

    public static void main(String[] args) throws IOException {
        QuoteServer server = new QuoteServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("Quote server stand-in listening on " + server.getBaseUrl());
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "quoteserver");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** "http://127.0.0.1:PORT/", the value for the citationsamour.endpoint property. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** While true, every request is answered 500. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** The FCM token last registered for this uuid, or null. */
    public String getToken(String uuid) {
        synchronized (lock) {
            return tokens.get(uuid);
        }
    }

    /** The quotes submitted so far, oldest first. */
    public List<Submission> getSubmissions() {
        synchronized (lock) {
            return new ArrayList<>(submissions);
        }
    }

    public static final class Submission {
        public final String author;
        public final String quote;
        public final String uuid;

        Submission(String author, String quote, String uuid) {
            this.author = author;
            this.quote = quote;
            this.uuid = uuid;
        }
    }

    /***********************************************************************************************
     *
     * Routing
     *
     */

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (failing) {
                throw new HttpError(500, "failing on purpose");
            }
            String method = exchange.getRequestMethod();
            // "/quotes/after/42" splits to quotes, after, 42; a bare "/" leaves one empty segment,
            // matched by no route, so 404.
            String[] p = exchange.getRequestURI().getPath().substring(1).split("/");
            if ("GET".equals(method)) {
                if (p.length == 2 && p[0].equals("img") && p[1].endsWith(".png")) {
                    send(exchange, 200, "image/png", png(p[1].substring(0, p[1].length() - 4)));
                    return;
                }
                sendJson(exchange, get(p));
            } else if ("POST".equals(method)) {
                sendJson(exchange, post(p, readForm(exchange)));
            } else {
                throw new HttpError(405, method + " not allowed");
            }
        } catch (HttpError e) {
            send(exchange, e.status, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object get(String[] p) throws HttpError {
        if (p.length == 1 && p[0].equals("quotes")) {
            return latestQuotes();
        } else if (p.length == 3 && p[0].equals("quotes") && p[1].equals("after")) {
            return quotesAfter(parseId(p[2]));
        } else if (p.length == 3 && p[0].equals("quotes") && p[1].equals("before")) {
            return quotesBefore(parseId(p[2]));
        } else if (p.length == 3 && p[0].equals("quotes") && p[1].equals("popular")) {
            return popularQuotes(p[2]);
        } else if (p.length == 2 && p[0].equals("image") && p[1].equals("day")) {
            return imageOfTheDay();
        } else if (p.length == 2 && p[0].equals("image") && p[1].equals("all")) {
            return latestImages();
        } else if (p.length == 3 && p[0].equals("image") && p[1].equals("before")) {
            return imagesBefore(parseId(p[2]));
        }
        throw new HttpError(404, "no such route");
    }

    private Object post(String[] p, Map<String, String> form) throws HttpError {
        if (p.length == 2 && p[0].equals("quotes") && p[1].equals("submit")) {
            return submit(form.get("author"), form.get("quote"), form.get("uuid"));
        } else if (p.length == 2 && p[0].equals("like")) {
            return like(parseId(p[1]), required(form, "uuid"));
        } else if (p.length == 2 && p[0].equals("unlike")) {
            return unlike(parseId(p[1]), required(form, "uuid"));
        } else if (p.length == 2 && p[0].equals("firebase") && p[1].equals("refreshToken")) {
            return refreshToken(required(form, "uuid"), required(form, "token"));
        }
        throw new HttpError(404, "no such route");
    }

    /***********************************************************************************************
     *
     * Quotes
     *
     */

    private List<QuoteJson> latestQuotes() {
        synchronized (lock) {
            return quotePage(quotes.descendingMap());
        }
    }

    /** The page of quotes just newer than id, newest first. */
    private List<QuoteJson> quotesAfter(long id) throws HttpError {
        synchronized (lock) {
            knownQuote(id);
            // tailMap is ascending, so with ids 1 to 50 and id 10 the page holds 11 to 30,
            // reversed here to 30 down to 11.
            List<QuoteJson> page = quotePage(quotes.tailMap(id, false));
            Collections.reverse(page);
            return page;
        }
    }

    /** The page of quotes just older than id, newest first. */
    private List<QuoteJson> quotesBefore(long id) throws HttpError {
        synchronized (lock) {
            knownQuote(id);
            return quotePage(quotes.headMap(id, false).descendingMap());
        }
    }

    private static List<QuoteJson> quotePage(NavigableMap<Long, SeedQuote> ordered) {
        List<QuoteJson> page = new ArrayList<>();
        for (SeedQuote quote : ordered.values()) {
            if (page.size() == QUOTE_PAGE_SIZE) {
                break;
            }
            page.add(new QuoteJson(String.valueOf(quote.id), quote.text, quote.author));
        }
        return page;
    }

    /** Quotes liked within the period, most liked first, each with its likes in that period. */
    private List<PopularQuoteJson> popularQuotes(String boundary) throws HttpError {
        long period;
        switch (boundary) {
            case "day": period = DAY; break;
            case "week": period = 7 * DAY; break;
            case "month": period = 30 * DAY; break;
            case "all": period = Long.MAX_VALUE; break;
            default: throw new HttpError(404, "unknown boundary " + boundary);
        }
        long now = System.currentTimeMillis();
        List<PopularQuoteJson> popular = new ArrayList<>();
        synchronized (lock) {
            for (Map.Entry<Long, Map<String, Long>> entry : likes.entrySet()) {
                int count = 0;
                for (long time : entry.getValue().values()) {
                    if (now - time <= period) {
                        count++;
                    }
                }
                // An id whose likes were all removed keeps an empty map and is dropped here. likes
                // only holds ids checked by knownQuote or taken from the seed, so the get below
                // finds the quote.
                if (count > 0) {
                    SeedQuote quote = quotes.get(entry.getKey());
                    popular.add(new PopularQuoteJson(quote.id, quote.text, quote.author, count));
                }
            }
        }
        // Most likes first, ties by newer id: quote 3 with two likes, then 7 and 5 with one each.
        popular.sort((a, b) -> a.like != b.like ? Integer.compare(b.like, a.like) : Long.compare(b.id, a.id));
        return popular.size() > POPULAR_SIZE ? new ArrayList<>(popular.subList(0, POPULAR_SIZE)) : popular;
    }

    /** An empty field is answered with success false (the app shows its submit error). */
    private ApiResponseJson submit(String author, String quote, String uuid) {
        if (isEmpty(author) || isEmpty(quote) || isEmpty(uuid)) {
            return new ApiResponseJson(false, "submit");
        }
        synchronized (lock) {
            submissions.add(new Submission(author, quote, uuid));
        }
        return new ApiResponseJson(true, "submit");
    }

    /** A uuid counts once per quote: liking again keeps the first like and answers "liked". */
    private ApiResponseJson like(long id, String uuid) throws HttpError {
        synchronized (lock) {
            knownQuote(id);
            likesOf(id).putIfAbsent(uuid, System.currentTimeMillis());
        }
        return new ApiResponseJson(true, "liked");
    }

    private ApiResponseJson unlike(long id, String uuid) throws HttpError {
        synchronized (lock) {
            knownQuote(id);
            likesOf(id).remove(uuid);
        }
        return new ApiResponseJson(true, "unliked");
    }

    private ApiResponseJson refreshToken(String uuid, String token) {
        synchronized (lock) {
            tokens.put(uuid, token);
        }
        return new ApiResponseJson(true, "registered");
    }

    private Map<String, Long> likesOf(long id) {
        return likes.computeIfAbsent(id, key -> new HashMap<>());
    }

    private void knownQuote(long id) throws HttpError {
        if (!quotes.containsKey(id)) {
            throw new HttpError(404, "unknown quote " + id);
        }
    }

    /***********************************************************************************************
     *
     * Images
     *
     */

    /** The newest image, published today at PUBLICATION_HOUR; the next one comes a day later. */
    private ImageJson imageOfTheDay() throws HttpError {
        synchronized (lock) {
            if (images.isEmpty()) {
                throw new HttpError(404, "no image");
            }
            SeedImage image = images.lastEntry().getValue();
            SeedQuote quote = quotes.get(image.quoteId);
            return new ImageJson(image.id, quote.text, quote.author, imageUrl(image.id),
                    IMAGE_WIDTH, IMAGE_HEIGHT, null, publication(-1));
        }
    }

    private List<ImageJson> latestImages() {
        synchronized (lock) {
            return imagePage(images.descendingMap());
        }
    }

    /** The page of images older than id, newest first; empty once the oldest is reached. */
    private List<ImageJson> imagesBefore(long id) throws HttpError {
        synchronized (lock) {
            if (!images.containsKey(id)) {
                throw new HttpError(404, "unknown image " + id);
            }
            return imagePage(images.headMap(id, false).descendingMap());
        }
    }

    private List<ImageJson> imagePage(NavigableMap<Long, SeedImage> ordered) {
        List<ImageJson> page = new ArrayList<>();
        for (SeedImage image : ordered.values()) {
            if (page.size() == IMAGE_PAGE_SIZE) {
                break;
            }
            SeedQuote quote = quotes.get(image.quoteId);
            // One image a day: the newest today, each older one a day before the next.
            int age = images.tailMap(image.id, false).size();
            page.add(new ImageJson(image.id, quote.text, quote.author, imageUrl(image.id),
                    IMAGE_WIDTH, IMAGE_HEIGHT, publication(age), null));
        }
        return page;
    }

    /** "yyyy-MM-dd HH:mm:ss" of the publication daysAgo days before the latest one. */
    private static String publication(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        Calendar latest = (Calendar) calendar.clone();
        latest.set(Calendar.HOUR_OF_DAY, PUBLICATION_HOUR);
        latest.set(Calendar.MINUTE, 0);
        latest.set(Calendar.SECOND, 0);
        latest.set(Calendar.MILLISECOND, 0);
        // Before 8:00 today's publication has not happened, so the latest is yesterday's: at 07:30
        // on the 5th it is the 4th at 08:00, and daysAgo -1 from imageOfTheDay gives the next, the
        // 5th at 08:00.
        if (latest.after(calendar)) {
            latest.add(Calendar.DAY_OF_MONTH, -1);
        }
        latest.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(latest.getTime());
    }

    private String imageUrl(long id) {
        return getBaseUrl() + "img/" + id + ".png";
    }

    /** A plain PNG of the image's colour, IMAGE_WIDTH x IMAGE_HEIGHT, 8-bit RGB. */
    private byte[] png(String idText) throws HttpError, IOException {
        SeedImage image;
        synchronized (lock) {
            image = images.get(parseId(idText));
        }
        if (image == null) {
            throw new HttpError(404, "unknown image " + idText);
        }
        // color is read as hex after its first character: "#ff8000" gives bytes 255, 128, 0. A
        // color that is not hex throws NumberFormatException, which handle answers with 500.
        int rgb = Integer.parseInt(image.color.substring(1), 16);
        byte[] row = new byte[1 + IMAGE_WIDTH * 3]; // filter type 0, then the pixels
        for (int x = 0; x < IMAGE_WIDTH; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream zlib = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < IMAGE_HEIGHT; y++) {
                zlib.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(IMAGE_WIDTH).putInt(IMAGE_HEIGHT)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream stream = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        stream.writeInt(data.length);
        stream.write(typeBytes);
        stream.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        stream.writeInt((int) crc.getValue());
    }

    /***********************************************************************************************
     *
     * HTTP helpers
     *
     */

    private static long parseId(String text) throws HttpError {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new HttpError(400, "bad id " + text);
        }
    }

    private static String required(Map<String, String> form, String name) throws HttpError {
        String value = form.get(name);
        if (isEmpty(value)) {
            throw new HttpError(400, "missing " + name);
        }
        return value;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The application/x-www-form-urlencoded body. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        Map<String, String> form = new HashMap<>();
        // "a=1&b=x%20y" gives a to 1 and b to "x y". A pair without '=' maps its name to the empty
        // string, and a later duplicate name replaces the earlier.
        for (String pair : new String(body.toByteArray(), StandardCharsets.US_ASCII).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private void sendJson(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /***********************************************************************************************
     *
     * Seed file and answers (field names as in the app's data/model)
     *
     */

    private static final class Seed {
        List<SeedQuote> quotes;
        List<SeedImage> images;
    }

    private static final class SeedQuote {
        long id;
        String text;
        String author;
        /** One like each, by its own seed uuid, this many days ago. */
        double[] likedDaysAgo;
    }

    private static final class SeedImage {
        long id;
        long quoteId;
        String color;
    }

    /** data/model/Quote: the id is a String there. */
    private static final class QuoteJson {
        final String id;
        final String text;
        final String author;

        QuoteJson(String id, String text, String author) {
            this.id = id;
            this.text = text;
            this.author = author;
        }
    }

    /** data/model/PopularQuote; liked is the app's own state, so it is left out. */
    private static final class PopularQuoteJson {
        final long id;
        final String text;
        final String author;
        final int like;

        PopularQuoteJson(long id, String text, String author, int like) {
            this.id = id;
            this.text = text;
            this.author = author;
            this.like = like;
        }
    }

    /**
     * data/model/Image (with date) and data/model/ImageOfTheDay (with next_publication); the field
     * left null is not written, and facebook_post stays null.
     */
    private static final class ImageJson {
        final long id;
        final String quote;
        final String author;
        final String image;
        final int width;
        final int height;
        final String date;
        final String next_publication;

        ImageJson(long id, String quote, String author, String image, int width, int height,
                  String date, String next_publication) {
            this.id = id;
            this.quote = quote;
            this.author = author;
            this.image = image;
            this.width = width;
            this.height = height;
            this.date = date;
            this.next_publication = next_publication;
        }
    }

    /** data/model/ApiResponse. */
    private static final class ApiResponseJson {
        final boolean success;
        final String action;

        ApiResponseJson(boolean success, String action) {
            this.success = success;
            this.action = action;
        }
    }
}
