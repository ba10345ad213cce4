/*
 * Stand-in for the ksoap2 SOAP client library, which is not served: the envelope that
 * writes a SoapObject as the request Body and gives back the result of the response.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** When true, parameters carry no xsi:type attributes. */
    public boolean implicitTypes;

    /** When true, the operation element declares its namespace as the default one. */
    public boolean dotNet;

    private SoapObject bodyOut;
    private String result;
    private SoapFault fault;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject request) {
        this.bodyOut = request;
    }

    /**
     * The text of the first child of the response element (the operation's result), or
     * null when no response was received or it has no child.
     *
     * @throws SoapFault when the response Body held a Fault
     */
    public Object getResponse() throws SoapFault {
        if (fault != null) {
            throw fault;
        }
        return result;
    }

    @Override
    protected void writeBody(StringBuilder xml) {
        if (bodyOut == null) {
            return;
        }
        String name = bodyOut.getName();
        String namespace = bodyOut.getNamespace() == null ? "" : bodyOut.getNamespace();
        String tag;
        if (dotNet) {
            tag = name;
            xml.append('<').append(tag).append(" xmlns=\"").append(escape(namespace)).append("\">");
        } else {
            tag = "n0:" + name;
            xml.append('<').append(tag).append(" xmlns:n0=\"").append(escape(namespace)).append("\">");
        }
        for (int i = 0; i < bodyOut.getPropertyCount(); i++) {
            String key = bodyOut.getPropertyName(i);
            Object value = bodyOut.getProperty(i);
            xml.append('<').append(key);
            if (value == null) {
                xml.append(" xsi:nil=\"true\" />");
                continue;
            }
            if (!implicitTypes) {
                xml.append(" xsi:type=\"").append(xsdType(value)).append('"');
            }
            xml.append('>').append(escape(String.valueOf(value))).append("</").append(key).append('>');
        }
        xml.append("</").append(tag).append('>');
    }

    @Override
    protected void clearResponse() {
        result = null;
        fault = null;
    }

    @Override
    protected void readBody(Element body) {
        clearResponse();
        Element first = firstChildElement(body);
        if (first == null) {
            return;
        }
        if ("Fault".equals(localName(first))) {
            Element code = childNamed(first, "faultcode");
            Element string = childNamed(first, "faultstring");
            fault = new SoapFault(code == null ? null : code.getTextContent().trim(),
                    string == null ? null : string.getTextContent());
            return;
        }
        Element value = firstChildElement(first);
        if (value != null) {
            result = value.getTextContent();
        }
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) {
            return "xsd:int";
        } else if (value instanceof Long) {
            return "xsd:long";
        } else if (value instanceof Boolean) {
            return "xsd:boolean";
        } else if (value instanceof Double) {
            return "xsd:double";
        } else if (value instanceof Float) {
            return "xsd:float";
        }
        return "xsd:string";
    }

    private static Element firstChildElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Element childNamed(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(localName(n))) {
                return (Element) n;
            }
        }
        return null;
    }
}
