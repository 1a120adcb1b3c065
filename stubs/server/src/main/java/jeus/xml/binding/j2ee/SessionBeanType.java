// Stand-in for the application server: a bound session bean.
package jeus.xml.binding.j2ee;

public class SessionBeanType extends ServiceRefHolder {
}
