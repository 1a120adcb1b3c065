// Stand-in for the application server: what it knows of a deployed module.
package jeus.deploy.deployer;

public class J2EEDeployedObject {
	private final boolean embedded;

	public J2EEDeployedObject(boolean embedded) {
		this.embedded = embedded;
	}

	public boolean isEmbedded() {
		return embedded;
	}
}
