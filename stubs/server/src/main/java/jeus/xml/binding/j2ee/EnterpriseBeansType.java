// Stand-in for the application server: the bound enterprise-beans of an ejb-jar.xml.
package jeus.xml.binding.j2ee;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseBeansType {
	private final List<Object> sessionOrEntityOrMessageDriven = new ArrayList<Object>();

	public List<Object> getSessionOrEntityOrMessageDriven() {
		return sessionOrEntityOrMessageDriven;
	}
}
