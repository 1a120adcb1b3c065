// Stand-in for the application server: a bound message-driven bean.
package jeus.xml.binding.j2ee;

import java.util.ArrayList;
import java.util.List;

public class MessageDrivenBeanType {
	private final List<ServiceRefType> serviceRef = new ArrayList<ServiceRefType>();

	public List<ServiceRefType> getServiceRef() {
		return serviceRef;
	}
}
