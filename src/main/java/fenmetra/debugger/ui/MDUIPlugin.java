package fenmetra.debugger.ui;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class MDUIPlugin extends AbstractUIPlugin {
	//The plugin ID
	public static final String PLUGIN_ID = "fenmetra.debugger.ui"; //$NON-NLS-1$
	/**
	 * Gives "fenmetra.debugger.uiBreakpointFactory"; the toggle factory matches target ids
	 * against this value.
	 */
	public static String MD_BREAKPOINT_FACTORY_ID = MDUIPlugin.PLUGIN_ID + "BreakpointFactory"; //$NON-NLS-1$
	public static final String MD_BREAKPOINT_TARGET_NAME = "mruby breakpoint (using CDT-DSF)";
	public static final String MD_BREAKPOINT_TARGET_DESCRIPTION ="Breakpoint for mruby language files and elements.";
	//The shared instance
	private static MDUIPlugin plugin;

	private static BundleContext fgBundleContext;

	/**
	 * Single shared record of the current instruction pointer. It is created in start and not
	 * cleared by stop, so the static accessors below throw before the first start.
	 */
	private static CurrentIP fCurrentIP;

	/**
	 * The constructor
	 */
	public MDUIPlugin() {
		System.out.println(" === MDUIPlugin === ");
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		// Stored before super.start, so getBundleContext already answers while the superclass
		// starts.
		fgBundleContext =context;
		super.start(context);
		plugin = this;
		fCurrentIP = new CurrentIP();
		// Each start replaces the previous record, so the IP stays disabled until
		// setCurrentIPEnable is called.
		fCurrentIP.setDisable();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault returns null throughout shutdown.
		plugin = null;
		super.stop(context);
		fgBundleContext = null;
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static MDUIPlugin getDefault() {
		return plugin;
	}

	public static BundleContext getBundleContext() {
		return fgBundleContext;
	}
	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	public static MDToggleBreakpointAdapter createToggleBreakPointAdapter() {
		return new MDToggleBreakpointAdapter();
	}

	public static boolean getCurrentIPStatus() {
		return fCurrentIP.fEnable;
	}

	public static IPath getCurrentIPPath() {
		return fCurrentIP.fPath;
	}


	public static int getCurrentIPLine() {
		return fCurrentIP.getLine();
	}

	public static void setCurrentIPEnable() {
		fCurrentIP.setEnable();
	}

	public static void setCurrentIPDisable() {
		fCurrentIP.setDisable();
	}

	/**
	 * Stored zero-based, so a request for line 10 is kept as 9.
	 */
	public static void setLine(int line) {
		fCurrentIP.fLine = line -1;		// DSFでは 1オリジンで要求がくる
	}

	public static void setIPath(IPath path){
		fCurrentIP.fPath = path;
	}

	public static void setResource(IResource rc){
		fCurrentIP.fResource = rc;
	}


	/**
	 * The static setters above write these fields directly rather than through these methods.
	 */
	class CurrentIP {
		IPath  fPath;
		IResource fResource;
		int fLine;
		boolean fEnable = false;
		public boolean isEnable() {
			return fEnable;
		}

		public void setEnable() {
			this.fEnable = true;
		}

		public void setDisable() {
			this.fEnable = false;
		}

		public IPath getFullPath() {
			return fPath;
		}

		public int getLine() {
			return fLine;
		}

		/**
		 * Throws NullPointerException while no path has been set.
		 */
		public String getStringFileName() {
			return fPath.toString();
		}

		public IFile getFile() {
			return ResourcesPlugin.getWorkspace().getRoot().getFile(fPath);
		}

		public void setLine(int line){
			fLine = --line; // DSFでは 1オリジンで要求がくる
		}

		public void setIPath(IPath path) {
			fPath = path;
		}

		public void setResource(IResource rc) {
			fResource = rc;
		}

		public IResource getResource() {
			return fResource;
		}

	}

}
