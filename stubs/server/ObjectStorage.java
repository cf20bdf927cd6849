// Stand-in for the Alibaba Cloud OSS object storage that the server's STS answers name: keeps each object the app's OSS SDK puts and serves it back, on this machine's loopback.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One port serves both addresses of a bucket. The SDK puts each object over HTTPS to the STS
 * answer's endpoint, "localhost:PORT" (it refuses https to an IP; a host outside the OSS domains
 * gets its own-domain form, PUT /key), and the app hands on "http://BUCKET.localhost:PORT/key",
 * which gives the object back over plain HTTP. A connection that opens with a TLS handshake gets
 * the certificate in data/storage.p12. Objects are kept by key in memory; signatures are not checked.
 */
final class ObjectStorage {
    private static final char[] PASSWORD = "stand-in".toCharArray();
    private static final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private ObjectStorage() {
    }

    /** Starts the storage on a free loopback port and adds that port to the endpoint of the StsToken answers. */
    static void start(Map<String, JsonElement> answers, File data) throws IOException {
        SSLContext tls;
        try (InputStream in = new FileInputStream(new File(data, "storage.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD);
            // The JDK's TLS (it takes over a connection whose first byte was read), set up before Robolectric
            // puts Conscrypt first among the providers, after which it no longer starts.
            KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            factory.init(keys, PASSWORD);
            tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(factory.getKeyManagers(), null, null);
            tls.createSSLEngine();
        } catch (GeneralSecurityException e) {
            throw new IOException("the storage's certificate did not load", e);
        }
        ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        for (String host : new String[]{"tfcx", "ears"}) {
            JsonObject token = answers.get("/" + host + "/api/Common/StsToken").getAsJsonObject().getAsJsonObject("Value");
            token.addProperty("EndPoint", token.get("EndPoint").getAsString() + ":" + listener.getLocalPort());
        }
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-storage");
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            while (true) {
                try {
                    Socket socket = listener.accept();
                    pool.execute(() -> serve(socket, tls));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static void serve(Socket socket, SSLContext tls) {
        try (Socket plain = socket) {
            InputStream in = plain.getInputStream();
            byte[] first = {(byte) in.read()};
            Socket connection = plain;
            if (first[0] == 0x16) {
                connection = tls.getSocketFactory().createSocket(plain, new ByteArrayInputStream(first), true);
                in = connection.getInputStream();
            } else {
                in = new SequenceInputStream(new ByteArrayInputStream(first), in);
            }
            exchange(new DataInputStream(new BufferedInputStream(in)), connection.getOutputStream());
        } catch (IOException | RuntimeException e) {
            System.out.println("stand-in storage: " + e);
        }
    }

    /**
     * One request: PUT keeps the body under the path, GET gives it back; the connection then closes.
     * The SDK needs no more of a put's answer than its 200.
     */
    private static void exchange(DataInputStream in, OutputStream out) throws IOException {
        String[] request = line(in).split(" ");
        Map<String, String> headers = new HashMap<>();
        for (String header = line(in); !header.isEmpty(); header = line(in)) {
            headers.put(header.substring(0, header.indexOf(':')).trim().toLowerCase(), header.substring(header.indexOf(':') + 1).trim());
        }
        String key = URI.create(request[1]).getPath();
        byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
        in.readFully(body);
        if (request[0].equals("PUT")) {
            objects.put(key, body);
            body = new byte[0];
        } else {
            body = objects.get(key);
        }
        String status = body == null ? "404 Not Found" : "200 OK";
        System.out.println("stand-in storage: " + request[0] + " " + headers.get("host") + key + " " + status);
        body = body == null ? new byte[0] : body;
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("the request ended early");
            }
            line.write(b);
        }
        return line.toString("UTF-8").trim();
    }
}
