/*
 * Stands in for the app's web service, which can't be had here: SubMenu.php, SubSubMenu.php and
 * ContentFile.php answered from stubs/catalog.tsv, and the image and PDF addresses that the
 * catalog names, on 127.0.0.1. The app reaches it through the JVM's http.proxyHost and
 * http.proxyPort settings, so requests arrive with the service's own addresses.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class WebServiceStub {
	private static final String APP_ID = "43";
	/** Catalog rows: endpoint, MenuId, SubMenuId, SubSubMenuId (empty for none), name, address. */
	private final List<String[]> rows = new ArrayList<>();
	private final HttpServer server;

	public WebServiceStub(Path catalog) throws IOException {
		for (String line : Files.readAllLines(catalog, StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				rows.add(line.split("\t", -1));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String endpoint = path.substring(path.lastIndexOf('/') + 1);
		byte[] body = null;
		String type = "application/json; charset=utf-8";
		if (exchange.getRequestMethod().equals("POST") && endpoint.endsWith(".php")) {
			Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			if (APP_ID.equals(form.get("AppId"))) {
				body = answer(endpoint, form);
			}
		} else if (exchange.getRequestMethod().equals("GET") && named(path)) {
			type = path.endsWith(".pdf") ? "application/pdf" : "image/png";
			body = path.endsWith(".pdf") ? pdf(path) : png(path);
		}
		int status = 200;
		if (body == null) {
			status = 404;
			body = "not found".getBytes(StandardCharsets.UTF_8);
			type = "text/plain";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream output = exchange.getResponseBody()) {
			output.write(body);
		}
	}

	/** The first posted value of each name; the app sends ids as they are. */
	private static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				form.putIfAbsent(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private byte[] answer(String endpoint, Map<String, String> form) {
		String name = endpoint.substring(0, endpoint.length() - ".php".length());
		String subSubMenuId = form.getOrDefault("SubSubMenuId", "");
		StringBuilder json = new StringBuilder();
		for (String[] row : rows) {
			boolean match = row[0].equals(name) && row[1].equals(form.get("MenuId"))
					&& (name.equals("SubMenu") || row[2].equals(form.get("SubMenuId")))
					&& (!name.equals("ContentFile") || row[3].equals(subSubMenuId));
			if (!match) {
				continue;
			}
			json.append(json.length() == 0 ? "" : ",");
			if (name.equals("SubMenu")) {
				json.append(object("MenuId", row[1], "SubMenuId", row[2], "SubMenuName", row[4], "IMG", row[5]));
			} else if (name.equals("SubSubMenu")) {
				json.append(object("MenuId", row[1], "SubMenuId", row[2], "SubSubMenuId", row[3], "SubSubMenuName", row[4], "IMG", row[5]));
			} else {
				json.append(object("Title", row[4], "FILE", row[5]));
			}
		}
		String array = name.equals("ContentFile") ? "contentfilelist" : name;
		return ("{\"" + array + "\":[" + json + "]}").getBytes(StandardCharsets.UTF_8);
	}

	private static String object(String... keysAndValues) {
		StringBuilder json = new StringBuilder("{");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			json.append(i == 0 ? "" : ",").append(quote(keysAndValues[i])).append(':').append(quote(keysAndValues[i + 1]));
		}
		return json.append('}').toString();
	}

	private static String quote(String text) {
		StringBuilder quoted = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				quoted.append('\\').append(c);
			} else if (c < ' ') {
				quoted.append(String.format("\\u%04x", (int) c));
			} else {
				quoted.append(c);
			}
		}
		return quoted.append('"').toString();
	}

	private boolean named(String path) {
		for (String[] row : rows) {
			if (URI.create(row[5]).getPath().equals(path)) {
				return true;
			}
		}
		return false;
	}

	/** A square in a colour of its own for each address. */
	private static byte[] png(String path) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
		for (int x = 0; x < 48; x++) {
			for (int y = 0; y < 48; y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	/** A one-page PDF whose text is its own address. */
	private static byte[] pdf(String path) {
		String text = "BT /F1 12 Tf 10 50 Td (" + path + ") Tj ET";
		String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 100] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
				"<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int start = pdf.length();
		pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
				.append(start).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.US_ASCII);
	}
}
