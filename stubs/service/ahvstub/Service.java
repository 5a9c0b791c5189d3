// Stand-in for the medical-records web service (service.asmx) that the app calls: the real
// service is not to be had here. It serves GET /service.asmx/<Method>?<query> with XML replies
// shaped as the app reads them, computed from an in-memory state loaded from stubs/seed.txt.
package ahvstub;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class Service {
	/** Rows of each table, as field name to value, in seed order. */
	final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
	private final Map<String, Function<Map<String, String>, String>> methods = new HashMap<>();
	private HttpServer server;
	static final String SESSION = "ASP.NET_SessionId";

	public Service(Path seed) throws IOException {
		for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\|");
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				row.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
			}
			table(parts[0].trim()).add(row);
		}
		SignIn.register(this);
		Records.register(this);
		Notes.register(this);
		Patients.register(this);
		Clinic.register(this);
		Employer.register(this);
	}

	/** The seed file beside this source tree. */
	public static Service fromSeed() throws IOException {
		return new Service(Paths.get("stubs", "seed.txt"));
	}

	void method(String name, Function<Map<String, String>, String> handler) {
		methods.put(name, handler);
	}

	public List<Map<String, String>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** The first row of the table whose field has the value, or null. */
	public Map<String, String> find(String table, String field, String value) {
		for (Map<String, String> row : table(table)) {
			if (value != null && value.equals(row.get(field))) {
				return row;
			}
		}
		return null;
	}

	/** The next free id of a table. */
	String nextId(String table) {
		int max = 0;
		for (Map<String, String> row : table(table)) {
			max = Math.max(max, Integer.parseInt(row.get("id")));
		}
		return String.valueOf(max + 1);
	}

	/** Starts on a free loopback port; returns the host prefix the app is to use. */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/service.asmx/", this::handle);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/service.asmx/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		Function<Map<String, String>, String> handler = methods.get(name);
		String body;
		int status = 200;
		if (handler == null) {
			status = 404;
			body = "Unknown method " + name;
		} else {
			synchronized (this) {
				try {
					Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
					// the signed-in user, from the session cookie that AHVLogin set
					String cookie = exchange.getRequestHeaders().getFirst("Cookie");
					if (cookie != null && cookie.contains(SESSION + "=")) {
						q.put("_user", cookie.substring(cookie.indexOf(SESSION + "=") + SESSION.length() + 1).split(";")[0]);
					}
					body = handler.apply(q);
					if (q.containsKey("_signin")) {
						exchange.getResponseHeaders().add("Set-Cookie", SESSION + "=" + q.get("_signin") + "; path=/");
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
					status = 500;
					body = e.toString();
				}
			}
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Query values as the app sends them: '+' is a space, %xx is decoded, "null" is no value. */
	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw == null) {
			return q;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				value = URLDecoder.decode(value, "UTF-8");
			} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
				value = value.replace('+', ' ');
			}
			q.put(key.toLowerCase(), value.equals("null") ? "" : value);
		}
		return q;
	}

	// ---- replies: one element a line, indented, so that an empty element never reads another's text

	static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static final String HEAD = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<NewDataSet>\n";
	private static final String TAIL = "</NewDataSet>\n";

	private static StringBuilder tables(StringBuilder b, List<Map<String, String>> rows, String... fields) {
		for (Map<String, String> row : rows) {
			b.append("  <Table>\n");
			for (String f : fields) {
				b.append("    <").append(f).append('>').append(escape(row.get(f))).append("</").append(f).append(">\n");
			}
			b.append("  </Table>\n");
		}
		return b;
	}

	/** A reply holding rows, each row's fields in the order given. */
	static String rows(List<Map<String, String>> rows, String... fields) {
		return tables(new StringBuilder(HEAD), rows, fields).append(TAIL).toString();
	}

	/** A reply of one row. */
	static String row(Map<String, String> row, String... fields) {
		return rows(List.of(row), fields);
	}

	/** A list reply: TotalNoofRecord (over all pages), then one page of rows; "No Record Found" when empty. */
	static String page(List<Map<String, String>> all, Map<String, String> q, String... fields) {
		return page(all, q, null, fields);
	}

	/** A list reply whose rows follow a block of fields that stand once (a header). */
	static String page(List<Map<String, String>> all, Map<String, String> q, Map<String, String> head, String... fields) {
		return all.isEmpty() ? message("No Record Found") : listing(all, q, head, fields);
	}

	/** The same, answering TotalNoofRecord 0 when there are no rows. */
	static String listing(List<Map<String, String>> all, Map<String, String> q, Map<String, String> head, String... fields) {
		int size = number(q.get("pagesize"), all.size());
		int current = number(q.get("currentpage"), 1);
		int from = Math.min(all.size(), Math.max(0, (current - 1) * size));
		StringBuilder b = new StringBuilder(HEAD);
		b.append("  <Total>\n    <TotalNoofRecord>").append(all.size()).append("</TotalNoofRecord>\n  </Total>\n");
		if (head != null) {
			tables(b, List.of(head), head.keySet().toArray(new String[0]));
		}
		return tables(b, all.subList(from, Math.min(all.size(), from + size)), fields).append(TAIL).toString();
	}

	static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	static String message(String text) {
		return HEAD + "  <Table>\n    <Message>" + escape(text) + "</Message>\n  </Table>\n" + TAIL;
	}

	/** Runs the stand-in until killed, printing its host prefix. */
	public static void main(String[] args) throws IOException {
		System.out.println(fromSeed().start());
	}
}
