/*
 * Stand-in for the ksoap2 SOAP client library, which is not served: the base SOAP 1.1
 * envelope. It writes the request document and reads the response document; what goes
 * into the Body is left to the serialization envelope.
 */
package org.ksoap2;

import java.io.ByteArrayInputStream;
import java.io.IOException;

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
import org.xmlpull.v1.XmlPullParserException;

public class SoapEnvelope {

    /** SOAP 1.1. */
    public static final int VER11 = 110;

    private static final String ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    public SoapEnvelope(int version) {
        if (version != VER11) {
            throw new IllegalArgumentException("Only SOAP 1.1 (VER11) is supported");
        }
    }

    /**
     * Builds the complete request document. Used by the transport; starting a new request
     * forgets the previous response.
     */
    public String writeRequest() {
        clearResponse();
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<soap:Envelope xmlns:soap=\"").append(ENV_NS)
                .append("\" xmlns:xsi=\"").append(XSI_NS)
                .append("\" xmlns:xsd=\"").append(XSD_NS).append("\">");
        xml.append("<soap:Body>");
        writeBody(xml);
        xml.append("</soap:Body>");
        xml.append("</soap:Envelope>");
        return xml.toString();
    }

    /**
     * Reads a response document and hands its Body to {@link #readBody}. Used by the
     * transport; throws XmlPullParserException when the document is not a SOAP envelope.
     */
    public void parseResponse(byte[] data) throws XmlPullParserException, IOException {
        Document document;
        try {
            document = newBuilder().parse(new ByteArrayInputStream(data));
        } catch (SAXException e) {
            throw new XmlPullParserException("Malformed response XML: " + e.getMessage());
        }
        Element root = document.getDocumentElement();
        if (!"Envelope".equals(localName(root))) {
            throw new XmlPullParserException("Expected a SOAP Envelope but found <"
                    + root.getNodeName() + ">");
        }
        Element body = null;
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && "Body".equals(localName(n))) {
                body = (Element) n;
                break;
            }
        }
        if (body == null) {
            throw new XmlPullParserException("SOAP Envelope has no Body");
        }
        readBody(body);
    }

    /** Writes the Body content. The base envelope has none. */
    protected void writeBody(StringBuilder xml) {
    }

    /** Forgets a previously read response. */
    protected void clearResponse() {
    }

    /** Takes in the Body of a response. The base envelope ignores it. */
    protected void readBody(Element body) {
    }

    /** Escapes text for use in element content and attribute values. */
    protected static String escape(String text) {
        StringBuilder out = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                case '\r': out.append("&#13;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    protected static String localName(Node node) {
        String name = node.getLocalName();
        if (name == null) {
            name = node.getNodeName();
            int colon = name.indexOf(':');
            if (colon >= 0) {
                name = name.substring(colon + 1);
            }
        }
        return name;
    }

    private static DocumentBuilder newBuilder() throws IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        // Not every parser knows these; the ones that do get the safer setting.
        trySetFeature(factory, "http://apache.org/xml/features/disallow-doctype-decl", true);
        trySetFeature(factory, XMLConstants.FEATURE_SECURE_PROCESSING, true);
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

    private static void trySetFeature(DocumentBuilderFactory factory, String feature,
            boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException | RuntimeException e) {
            // unsupported by this parser
        }
    }
}
