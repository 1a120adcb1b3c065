// Stand-in for the application server: a bound application-client.xml.
package jeus.xml.binding.j2ee;

import java.util.ArrayList;
import java.util.List;

public class ApplicationClientType {
	private final List<ServiceRefType> serviceRef = new ArrayList<ServiceRefType>();

	public List<ServiceRefType> getServiceRef() {
		return serviceRef;
	}
}
