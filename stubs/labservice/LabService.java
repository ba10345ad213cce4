/*
 * Stand-in for the lab's SOAP web service (.asmx), which cannot be had: a small working
 * replacement on the JDK's HTTP server, bound to 127.0.0.1 on a free port. It reads the
 * operation and its parameters from a SOAP 1.1 request and answers as an .asmx service
 * does, with the JSON result as the text of <OpResult>. The data and the operations are
 * in LabStore.
 */
package labservice;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class LabService {

    private static final String SERVICE_PATH = "/PathLabApp/Design/ProApp/Services/PathLabService.asmx";
    private static final String REPORTS_PATH = "/reports/";
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

    private final HttpServer server;
    private final ExecutorService executor;
    private final LabStore store;
    private final String baseUrl;

    private LabService(HttpServer server, ExecutorService executor, LabStore store, String baseUrl) {
        this.server = server;
        this.executor = executor;
        this.store = store;
        this.baseUrl = baseUrl;
    }

    /** Starts the service on a free port of 127.0.0.1; pageSize is the rows per page. */
    public static LabService start(int pageSize) throws IOException {
        if (pageSize < 1) {
            throw new IllegalArgumentException("pageSize must be at least 1");
        }
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        LabStore store;
        try {
            store = LabStore.load(pageSize, baseUrl);
        } catch (IOException | RuntimeException e) {
            server.stop(0);
            throw e;
        }
        ExecutorService executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "lab-service");
            thread.setDaemon(true);
            return thread;
        });
        LabService service = new LabService(server, executor, store, baseUrl);
        server.createContext(SERVICE_PATH, service::handleSoap);
        server.createContext(REPORTS_PATH, service::handleReport);
        server.createContext("/", exchange -> send(exchange, 404, "text/plain; charset=utf-8", "Not found\n"));
        server.setExecutor(executor);
        server.start();
        return service;
    }

    /** The service's endpoint URL. */
    public String url() {
        return baseUrl + SERVICE_PATH;
    }

    /** The last OTP sent to that number, or null. */
    public String otpFor(String mobile) {
        return store.otpFor(mobile);
    }

    /** The feedback entries stored so far, each with the parameters it was sent with. */
    public List<Map<String, String>> feedback() {
        return store.feedback();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handleSoap(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!SERVICE_PATH.equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found\n");
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Allow", "POST");
                send(exchange, 405, "text/plain; charset=utf-8", "Only POST is supported\n");
                return;
            }
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }

            Element operation;
            try {
                operation = operationElement(body);
            } catch (SAXException e) {
                sendFault(exchange, "soap:Client", "The request is not valid XML: " + e.getMessage());
                return;
            }
            String name = operation != null ? localName(operation)
                    : actionName(exchange.getRequestHeaders().getFirst("SOAPAction"));
            if (name == null || name.isEmpty()) {
                sendFault(exchange, "soap:Client", "The request names no operation");
                return;
            }

            String json;
            try {
                json = store.answer(name, parameters(operation));
            } catch (RuntimeException e) {
                sendFault(exchange, "soap:Server", "Operation " + name + " failed: " + e);
                return;
            }
            if (json == null) {
                sendFault(exchange, "soap:Client", "Unknown operation: " + name);
                return;
            }
            send(exchange, 200, "text/xml; charset=utf-8", envelope("<" + name + "Response xmlns=\"" + NAMESPACE
                    + "\"><" + name + "Result>" + escape(json) + "</" + name + "Result></" + name + "Response>"));
        }
    }

    private void handleReport(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            if (!"GET".equals(method) && !"HEAD".equals(method)) {
                exchange.getResponseHeaders().set("Allow", "GET, HEAD");
                send(exchange, 405, "text/plain; charset=utf-8", "Only GET is supported\n");
                return;
            }
            String page = null;
            String rest = exchange.getRequestURI().getPath().substring(REPORTS_PATH.length());
            if (rest.matches("[0-9]{1,9}")) {
                page = store.reportPage(Integer.parseInt(rest));
            }
            if (page == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "No such report\n");
            } else {
                send(exchange, 200, "text/html; charset=utf-8", page);
            }
        }
    }

    /** The first element in the Body of the request envelope, or null when there is none. */
    private static Element operationElement(byte[] body) throws SAXException, IOException {
        if (body.length == 0) {
            return null;
        }
        Document document = newBuilder().parse(new ByteArrayInputStream(body));
        Element envelope = document.getDocumentElement();
        Element soapBody = "Envelope".equals(localName(envelope)) ? child(envelope, "Body") : null;
        return soapBody == null ? null : firstChild(soapBody);
    }

    /** The operation's child elements as name -> text; xsi:nil elements are left out. */
    private static Map<String, String> parameters(Element operation) {
        Map<String, String> params = new LinkedHashMap<>();
        if (operation == null) {
            return params;
        }
        for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element element = (Element) n;
            if ("true".equals(element.getAttributeNS(XSI_NS, "nil"))) {
                continue;
            }
            params.put(localName(element), element.getTextContent());
        }
        return params;
    }

    /** The operation named by a SOAPAction header such as "http://tempuri.org/Login". */
    private static String actionName(String soapAction) {
        if (soapAction == null) {
            return null;
        }
        String action = soapAction.replace("\"", "").trim();
        return action.substring(action.lastIndexOf('/') + 1);
    }

    private static void sendFault(HttpExchange exchange, String code, String message) throws IOException {
        send(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>" + code
                + "</faultcode><faultstring>" + escape(message) + "</faultstring><detail /></soap:Fault>"));
    }

    private static String envelope(String bodyContent) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"" + XSI_NS + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + bodyContent + "</soap:Body></soap:Envelope>";
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text)
            throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#xD;");
    }

    private static String localName(Node node) {
        String name = node.getLocalName();
        if (name == null) {
            name = node.getNodeName();
            name = name.substring(name.indexOf(':') + 1);
        }
        return name;
    }

    private static Element child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(localName(n))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Element firstChild(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    private static DocumentBuilder newBuilder() throws IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        // Not every parser knows these; the ones that do get the safer setting.
        trySetFeature(factory, "http://apache.org/xml/features/disallow-doctype-decl");
        trySetFeature(factory, XMLConstants.FEATURE_SECURE_PROCESSING);
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new ErrorHandler() {
                @Override
                public void warning(SAXParseException e) {
                }

                @Override
                public void error(SAXParseException e) throws SAXException {
                    throw e;
                }

                @Override
                public void fatalError(SAXParseException e) throws SAXException {
                    throw e;
                }
            });
            return builder;
        } catch (ParserConfigurationException e) {
            throw new IOException("No XML parser available: " + e.getMessage(), e);
        }
    }

    private static void trySetFeature(DocumentBuilderFactory factory, String feature) {
        try {
            factory.setFeature(feature, true);
        } catch (ParserConfigurationException | RuntimeException e) {
            // unsupported by this parser
        }
    }
}
