/*
 * Stand-in for the FBCommWS web service (FBCommWS.asmx and Utilities.asmx), which can't be had:
 * the JDK's HttpServer on loopback. Its content is a folder with one subfolder per category, named
 * "<id>-<name>", holding that category's images, which it serves too. It answers proxy-form
 * requests, so the app keeps its own addresses and is pointed here by http.proxyHost/proxyPort.
 */
package fbcommws;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

public class FBCommWSService {
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final Pattern CATEGORY = Pattern.compile("(\\d+)-(.+)");

	private final File folder;
	private final HttpServer server;
	private final Map<String, Integer> devices = new HashMap<>();

	public FBCommWSService(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/images/")) {
			File image = new File(folder, path.substring("/images/".length()));
			byte[] bytes = image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0];
			send(exchange, image.isFile() ? 200 : 404, "image/" + extension(image.getName()), bytes);
			return;
		}
		String body;
		int status = 200;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
			Element request = firstChild(firstChild(envelope, "Body"), null);
			String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
			body = answer(path, request.getLocalName(), request, host);
		} catch (Exception e) {
			status = 500;
			body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
					+ "</faultstring></soap:Fault>";
		}
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ body + "</soap:Body></soap:Envelope>";
		send(exchange, status, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	private synchronized String answer(String path, String method, Element request, String host) throws Exception {
		StringBuilder reply = new StringBuilder("<" + method + "Response xmlns=\"" + NAMESPACE + "\">");
		if (path.equals("/FBCommWS.asmx") && method.equals("GetCategoriesList")) {
			reply.append("<RetCategories>");
			for (File category : list(folder)) {
				Matcher name = CATEGORY.matcher(category.getName());
				if (name.matches()) {
					File[] images = list(category);
					reply.append("<FBCom_Categories>").append(element("CategoryId", name.group(1)))
							.append(element("CategoryDesc", name.group(2))).append(element("CategoryName", name.group(2)))
							.append(images.length > 0 ? element("IconUrl", url(host, images[0])) : "")
							.append("</FBCom_Categories>");
				}
			}
			reply.append("</RetCategories>");
		} else if (path.equals("/FBCommWS.asmx") && method.equals("GetImageList")) {
			int categoryId = Integer.parseInt(param(request, "CategoryId"));
			int pageIndex = Integer.parseInt(param(request, "PageIndex"));
			int itemsPerPage = Integer.parseInt(param(request, "ItemsPerPage"));
			File category = null;
			for (File candidate : list(folder)) {
				Matcher name = CATEGORY.matcher(candidate.getName());
				if (name.matches() && Integer.parseInt(name.group(1)) == categoryId) {
					category = candidate;
				}
			}
			if (category == null) {
				reply.append(element("GetImageListResult", "No category " + categoryId));
			} else {
				reply.append(element("GetImageListResult", "")).append("<RetImages>");
				File[] images = list(category);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
				for (int i = pageIndex * itemsPerPage; i < Math.min(images.length, (pageIndex + 1) * itemsPerPage); i++) {
					String url = url(host, images[i]);
					reply.append("<FBCom_Images>").append(element("ImageId", String.valueOf(i + 1)))
							.append(element("CategoryId", String.valueOf(categoryId))).append(element("ImageURL", url))
							.append(element("ThumnailURL", url)).append(element("Rank", String.valueOf(i + 1)))
							.append(element("CreationDate", format.format(new Date(images[i].lastModified()))))
							.append("</FBCom_Images>");
				}
				reply.append("</RetImages>");
			}
		} else if (path.equals("/Utilities.asmx") && method.equals("SignUp")) {
			String googleId = param(request, "GoogleID");
			if (!devices.containsKey(googleId)) {
				devices.put(googleId, devices.size() + 1);
			}
			reply.append(element("result", String.valueOf(devices.get(googleId))));
		} else {
			throw new IllegalArgumentException("Unknown method " + method + " at " + path);
		}
		return reply.append("</" + method + "Response>").toString();
	}

	private static File[] list(File dir) {
		File[] files = dir.listFiles();
		Arrays.sort(files);
		return files;
	}

	private String url(String host, File image) throws Exception {
		String relative = folder.toURI().relativize(image.toURI()).getPath();
		return new URI(host + "/").resolve(new URI(null, null, "images/" + relative, null)).toASCIIString();
	}

	private static String param(Element request, String name) {
		return firstChild(request, name).getTextContent();
	}

	private static Element firstChild(Element parent, String localName) {
		for (org.w3c.dom.Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
				return (Element) node;
			}
		}
		throw new IllegalArgumentException("No " + localName + " in " + parent.getLocalName());
	}

	private static String element(String name, String value) {
		return "<" + name + ">" + escape(value) + "</" + name + ">";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String extension(String name) {
		return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
