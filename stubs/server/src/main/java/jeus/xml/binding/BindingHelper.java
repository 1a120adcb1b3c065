// Stand-in for the application server: its helpers for descriptors and their bound types.
package jeus.xml.binding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BindingHelper {
	public static <T> List<T> getSubList(List<?> list, Class<T> type) {
		List<T> subList = new ArrayList<T>();
		for (Object element : list) {
			if (type.isInstance(element)) {
				subList.add(type.cast(element));
			}
		}
		return subList;
	}

	/** Parses a descriptor without fetching its DTD. */
	public static Document parse(File file) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return factory.newDocumentBuilder().parse(file);
	}

	/** The child elements of the given local name, or all for a null name. */
	public static List<Element> getChildren(Element parent, String localName) {
		List<Element> children = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && (localName == null || localName.equals(child.getLocalName()))) {
				children.add((Element) child);
			}
		}
		return children;
	}
}
