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
		serviceQname = qname(serviceRef, "service-qname");
		handlerChains = BindingHelper.getChildren(serviceRef, "handler-chains").isEmpty() ? null : new HandlerChainsType();
	}

	private static String text(Element parent, String localName) {
		List<Element> children = BindingHelper.getChildren(parent, localName);
		return children.isEmpty() ? null : children.get(0).getTextContent().trim();
	}

	/** A prefixed name, resolved against the namespaces in scope on its element. */
	private static QName qname(Element parent, String localName) {
		String name = text(parent, localName);
		if (name == null) {
			return null;
		}
		int colon = name.indexOf(':');
		return new QName(BindingHelper.getChildren(parent, localName).get(0).lookupNamespaceURI(colon < 0 ? null : name.substring(0, colon)), name.substring(colon + 1));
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
