// Stand-in for the application server: the deployer of one module.
package jeus.deploy.deployer;

import jeus.deploy.archivist.FileArchive;

public class ModuleDeployer {
	private final FileArchive deploymentRootArchive;
	private final ClassLoader applicationClassLoader;
	private final boolean embedded;

	public ModuleDeployer(FileArchive deploymentRootArchive, ClassLoader applicationClassLoader, boolean embedded) {
		this.deploymentRootArchive = deploymentRootArchive;
		this.applicationClassLoader = applicationClassLoader;
		this.embedded = embedded;
	}

	/** The deployed module, which this stand-in keeps in its deployer. */
	public ModuleDeployer getJ2EEDeployedObject() {
		return this;
	}

	/** True for a module packaged inside a web module. */
	public boolean isEmbedded() {
		return embedded;
	}

	public FileArchive getDeploymentRootArchive() {
		return deploymentRootArchive;
	}

	public ClassLoader getApplicationClassLoader() {
		return applicationClassLoader;
	}
}
