// Stand-in for the application server: a bound entity bean.
package jeus.xml.binding.j2ee;

public class EntityBeanType extends ServiceRefHolder {
}
