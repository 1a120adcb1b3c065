// Stand-in for the jeus-ws library's service reference factory: builds, through the JAX-WS RI, the
// Service of a reference whose addresses give "wsdl-location" (a URL) and "service-qname"
// ({namespace}local).
package jeus.webservices.ws4ee12;

import java.net.URL;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;

public class JaxWsServiceReferenceFactory implements ObjectFactory {
	@Override
	public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment) throws Exception {
		Reference reference = (Reference) obj;
		URL wsdlLocation = new URL((String) reference.get("wsdl-location").getContent());
		return Service.create(wsdlLocation, QName.valueOf((String) reference.get("service-qname").getContent()));
	}
}
