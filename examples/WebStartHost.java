// Example: plays the part of the Java Web Start host, whose BasicService says that the program is
// online, then starts the editor (Main). Outside Web Start, Main.isConnectedToTheNet() is false and
// the editor never asks the plugin repository whether an installed plugin has a newer version.
// From the project's root, after the build (see the README):
//   java -Dgrafixml.plugins.host=localhost -cp target/grafixml.jar:/usr/share/java/netx.jar examples/WebStartHost.java
import be.ac.teltetia.isys.grafixml.Main;

import java.net.URL;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.ServiceManagerStub;
import javax.jnlp.UnavailableServiceException;

public class WebStartHost {
	public static void main(String[] args) {
		final BasicService online = new BasicService() {
			public URL getCodeBase() {
				return null;
			}
			public boolean isOffline() {
				return false;
			}
			public boolean showDocument(URL url) {
				return false;
			}
			public boolean isWebBrowserSupported() {
				return false;
			}
		};
		ServiceManager.setServiceManagerStub(new ServiceManagerStub() {
			public Object lookup(String name) throws UnavailableServiceException {
				if (name.equals("javax.jnlp.BasicService"))
					return online;
				throw new UnavailableServiceException(name);
			}
			public String[] getServiceNames() {
				return new String[] {"javax.jnlp.BasicService"};
			}
		});
		Main.main(args);
	}
}
