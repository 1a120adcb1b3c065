package jeus.webservices.spi;

/**
 * Marks a service implementation that only stands in front of the real one, so that
 * RealServiceLoader passes over it.
 */
public interface VirtualProxy {
}
