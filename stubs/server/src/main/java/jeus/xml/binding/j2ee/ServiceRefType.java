// Stand-in for the application server: a bound service-ref of a standard descriptor.
package jeus.xml.binding.j2ee;

import java.util.List;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

import jeus.xml.binding.BindingHelper;

public class ServiceRefType {
	private final String serviceRefName;
	private final String serviceInterface;
	private final String wsdlFile;
	private final QName serviceQname;
	private final HandlerChainsType handlerChains;

	public ServiceRefType(Element serviceRef) {
		serviceRefName = text(serviceRef, "service-ref-name");
		serviceInterface = text(serviceRef, "service-interface");
		wsdlFile = text(serviceRef, "wsdl-file");
		serviceQname = qname(child(serviceRef, "service-qname"));
		handlerChains = BindingHelper.getChildren(serviceRef, "handler-chains").isEmpty() ? null : new HandlerChainsType();
	}

	private static Element child(Element parent, String localName) {
		List<Element> children = BindingHelper.getChildren(parent, localName);
		return children.isEmpty() ? null : children.get(0);
	}

	private static String text(Element parent, String localName) {
		Element child = child(parent, localName);
		return child == null ? null : child.getTextContent().trim();
	}

	private static QName qname(Element element) {
		if (element == null) {
			return null;
		}
		String name = element.getTextContent().trim();
		int colon = name.indexOf(':');
		return new QName(element.lookupNamespaceURI(colon < 0 ? null : name.substring(0, colon)), name.substring(colon + 1));
	}

	public String getServiceRefName() {
		return serviceRefName;
	}

	public String getServiceInterface() {
		return serviceInterface;
	}

	public String getWsdlFile() {
		return wsdlFile;
	}

	public QName getServiceQname() {
		return serviceQname;
	}

	public HandlerChainsType getHandlerChains() {
		return handlerChains;
	}
}
