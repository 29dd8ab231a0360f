/*
 * Stand-in for the target host's management agent and the Fibre Channel adapters behind it,
 * which can't be had here. Run from the project's root: java stubs/ImpAgent.java [port]
 *
 * It answers FveImp's IMP requests, GET /imp?<command and argument>, on one HTTP port:
 *   ECHO<arg>            answers arg
 *   FCGET <oid>          answers the value stored for oid, or the error "noSuchName <oid>"
 *   FCSET <oid> <value>  stores value for oid and answers it
 * Values start from stubs/agent.mib, one "oid value" a line. The event log starts from
 * stubs/agent.log: a set of its message OID appends a line, a get of its size OID answers the
 * log's size in bytes, and a get of its read OID ending in FROM.LEN answers those bytes.
 * Any other path serves the file of that name under the working directory, as a web server
 * serves the applet.
 */

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ImpAgent {

	private static final String LOG_MESSAGE	= ".1.3.6.1.4.1.185.3.5.3.0";
	private static final String LOG_SIZE	= ".1.3.6.1.4.1.185.3.5.1.0";
	private static final String LOG_READ	= ".1.3.6.1.4.1.185.3.5.2.1.3.";

	private final Map<String, String> values = new HashMap<>();
	private final StringBuilder log = new StringBuilder();

	public static void main(String[] argv) throws IOException {
		int port = (argv.length > 0) ? Integer.parseInt(argv[0]) : 5678;
		ImpAgent agent = new ImpAgent();

		for (String line : Files.readAllLines(Path.of("stubs", "agent.mib"))) {
			line = line.trim();
			int sp = line.indexOf(' ');
			if (sp > 0 && !line.startsWith("#"))
				agent.values.put(line.substring(0, sp), line.substring(sp + 1).trim());
		}
		agent.log.append(Files.readString(Path.of("stubs", "agent.log"), StandardCharsets.UTF_8));

		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", agent::handle);
		server.start();
		System.out.println("ImpAgent listening on port " + port);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String query = ex.getRequestURI().getRawQuery();
		try {
			if (path.equals("/imp") && query != null) {
				String req = URLDecoder.decode(query, StandardCharsets.UTF_8);
				String rsp = request(req);
				if (rsp == null)
					reply(ex, 404, "noSuchName " + req.substring(5).trim());
				else
					reply(ex, 200, rsp);
			} else {
				Path file = Path.of("." + path);
				if (Files.isRegularFile(file))
					reply(ex, 200, Files.readAllBytes(file));
				else
					reply(ex, 404, "Not found: " + path);
			}
		} catch (RuntimeException e) {
			reply(ex, 400, "genErr " + e);
		}
	}

	/**
	 * The reply to one request, or null when the OID has no value.
	 */
	private String request(String req) {
		if (req.startsWith("ECHO"))
			return req.substring(4);

		String arg = req.substring(6);
		if (req.startsWith("FCGET")) {
			if (arg.equals(LOG_SIZE))
				return String.valueOf(log.length());
			if (arg.startsWith(LOG_READ)) {
				String[] range = arg.substring(LOG_READ.length()).split("\\.");
				int from = Math.min(Integer.parseInt(range[0]), log.length());
				int to = Math.min(from + Integer.parseInt(range[1]), log.length());
				return log.substring(from, to);
			}
			return values.get(arg);
		}
		if (req.startsWith("FCSET")) {
			int sp = arg.indexOf(' ');
			String oid = arg.substring(0, sp);
			String value = arg.substring(sp + 1);
			if (oid.equals(LOG_MESSAGE))
				log.append(value).append('\n');
			else
				values.put(oid, value);
			return value;
		}
		throw new IllegalArgumentException("unknown command " + req);
	}

	private void reply(HttpExchange ex, int code, String body) throws IOException {
		reply(ex, code, body.getBytes(StandardCharsets.UTF_8));
	}

	private void reply(HttpExchange ex, int code, byte[] body) throws IOException {
		if (ex.getRequestMethod().equals("HEAD")) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			ex.sendResponseHeaders(code, -1);
		} else {
			ex.sendResponseHeaders(code, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
		ex.close();
	}
}
