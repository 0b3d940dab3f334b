// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.util.xml.XmlUtil (not served by
// any registry): reads a value out of an XML upPay request.
package com.brinetec.android.plugin.util.xml;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

public class XmlUtil {

    private XmlUtil() {
    }

    public static Document parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    /** Text of the first element named tag, or null. */
    public static String getValue(Document document, String tag) {
        NodeList nodes = document.getElementsByTagName(tag);
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : null;
    }
}
