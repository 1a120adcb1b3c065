// Stand-in for the jeus-ws library's service reference factory: the JAX-WS RI builds the Service at
// the reference's "wsdl-location", named by its "service-qname" ({namespace}local).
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
	public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment) throws Exception {
		Reference reference = (Reference) obj;
		return Service.create(new URL((String) reference.get("wsdl-location").getContent()), QName.valueOf((String) reference.get("service-qname").getContent()));
	}
}
