/*
 * Defines a line breakpoint for the plugin's debug model. It is stored as a workspace marker whose
 * attributes hold the line, the model identifier and an enabled flag.
 */
package fenmetra.debugger.ui;

import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.LineBreakpoint;

public class MDLineBreakpoint extends LineBreakpoint {

	public MDLineBreakpoint() {
	}

	public MDLineBreakpoint(IResource resource, int line) throws CoreException {
		// The ID attribute and getModelIdentifier both give PLUGIN_ID, the ID the toggle adapter
		// uses to look up breakpoints.
		setMarker(resource.createMarker(MDUIPlugin.PLUGIN_ID + ".lineBreakpointMarker",
				Map.of(IMarker.LINE_NUMBER, line, IBreakpoint.ID, getModelIdentifier(), IBreakpoint.ENABLED, true)));
	}

	public String getModelIdentifier() {
		return MDUIPlugin.PLUGIN_ID;
	}
}
