// Stand-in for the app's backend: the HTTP server (JDK com.sun.net.httpserver) and its test API.
package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.alibaba.fastjson.JSONException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves the app's backend calls on 127.0.0.1: POST client/&lt;name&gt; to the endpoints that the
 * Api classes register, GET of any stored file (uploads at upload/…). Data lives in a {@link Store}
 * seeded from seed.json; uploads go to a fresh temporary folder (or the system property
 * "backend.files"). Run: java server.BackendServer [port] (default 8080).
 */
public class BackendServer {

	/** One endpoint: computes the answer of a call. */
	public interface Endpoint {
		Reply handle(Call call) throws Exception;
	}

	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private final int requestedPort;
	private final Store store;
	private final Path files;
	private HttpServer http;
	private ExecutorService executor;

	public BackendServer(int port) throws IOException {
		this.requestedPort = port;
		InputStream seed = BackendServer.class.getResourceAsStream("seed.json");
		if (seed == null) {
			throw new IOException("server/seed.json is not on the classpath");
		}
		this.store = new Store(seed);
		String folder = System.getProperty("backend.files");
		this.files = folder != null ? Files.createDirectories(Path.of(folder)) : Files.createTempDirectory("backend-files");
		new AccountApi(store).register(this);
		new CommunityApi(store).register(this);
		new ChatApi(store).register(this);
		new RecordApi(store).register(this);
		new PeopleApi(store).register(this);
		new InviteApi(store).register(this);
		new EventApi(store).register(this);
		new EnrollApi(store).register(this);
		new ProfileApi(store).register(this);
	}

	/** Registers the endpoint of a path such as "client/login". */
	public void on(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	/** The endpoint registered for a path, or null. */
	public Endpoint endpoint(String path) {
		return endpoints.get(path);
	}

	public void start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
		executor = Executors.newCachedThreadPool();
		http.setExecutor(executor);
		http.createContext("/", this::serve);
		http.start();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** The last SMS code sent to the number (null when none is pending). */
	public String lastSmsCode(String mobile) {
		synchronized (store) {
			return store.lastSmsCode(mobile);
		}
	}

	/** The data, for tests that look at it. */
	public Store getStore() {
		return store;
	}

	/** The folder that holds the stored files (uploads under upload/). */
	public Path getFilesFolder() {
		return files;
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/{2,}", "/");
			Endpoint endpoint = endpoints.get(path);
			if (endpoint != null && "POST".equals(exchange.getRequestMethod())) {
				Call call = new Call(exchange, store, files);
				Reply reply;
				synchronized (store) {
					try {
						reply = endpoint.handle(call);
					} catch (JSONException e) {
						reply = Reply.fail("请求参数格式错误");
					}
				}
				if (call.setCookie() != null) {
					exchange.getResponseHeaders().add("Set-Cookie", call.setCookie());
				}
				send(exchange, 200, reply.contentType(), reply.bytes());
				return;
			}
			Path file = files.resolve(path).normalize();
			if ("GET".equals(exchange.getRequestMethod()) && file.startsWith(files) && Files.isRegularFile(file)) {
				String type = Files.probeContentType(file);
				send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
				return;
			}
			send(exchange, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		server.start();
		System.out.println("Backend stand-in on http://127.0.0.1:" + server.getPort() + "/ (files in " + server.getFilesFolder() + ")");
	}
}
