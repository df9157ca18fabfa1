/*
 * Stands in for the push SDK's MQTT broker (MyApplication.address, ssl://mpush.example:1883):
 * Debian's mosquitto (/usr/sbin/mosquitto, or -Dstandin.mosquitto=<binary>) on a free loopback
 * port with a minimal temporary config; plain MQTT, so the app setting is tcp://127.0.0.1:<port>.
 */
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

public class Broker {

    private final Process process;
    private final int port;
    private final Path dir;

    private Broker(Process process, int port, Path dir) {
        this.process = process;
        this.port = port;
        this.dir = dir;
    }

    /** Starts mosquitto on a free port and waits (up to 10 s) until it accepts connections. */
    public static Broker start() throws IOException, InterruptedException {
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        Path dir = Files.createTempDirectory("standin-mosquitto");
        Path conf = dir.resolve("mosquitto.conf"), log = dir.resolve("mosquitto.log");
        Files.writeString(conf, "listener " + port + " 127.0.0.1\nallow_anonymous true\npersistence false\n");
        Process p = new ProcessBuilder(System.getProperty("standin.mosquitto", "/usr/sbin/mosquitto"), "-c", conf.toString())
                .redirectErrorStream(true).redirectOutput(log.toFile()).start();
        Broker b = new Broker(p, port, dir);
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (!p.isAlive()) break;
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 500);
                return b;
            } catch (IOException notYet) {
                // not listening yet
            }
        }
        String output = Files.readString(log);
        b.stop();
        throw new IOException("mosquitto did not start on port " + port + ": " + output);
    }

    public int port() {
        return port;
    }

    /** The app setting arcu2b.mqtt for this broker. */
    public String url() {
        return "tcp://127.0.0.1:" + port;
    }

    public void stop() {
        process.destroy();
        try {
            if (!process.waitFor(5, TimeUnit.SECONDS)) process.destroyForcibly().waitFor(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException ignored) {
            // temp files only
        }
    }
}
