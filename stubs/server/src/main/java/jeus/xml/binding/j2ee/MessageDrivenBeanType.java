// Stand-in for the application server: a bound message-driven bean.
package jeus.xml.binding.j2ee;

public class MessageDrivenBeanType extends ServiceRefHolder {
}
