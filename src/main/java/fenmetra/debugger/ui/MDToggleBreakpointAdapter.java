/*
 * Toggles line breakpoints from a text editor. The editor's input is adapted to a workspace
 * resource. A breakpoint of this model on the selected line is then removed if it exists, or else
 * created. Method breakpoints and watchpoints are never offered: their can-methods return false
 * and their toggles do nothing.
 */
package fenmetra.debugger.ui;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.ILineBreakpoint;
import org.eclipse.debug.ui.actions.IToggleBreakpointsTarget;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

public class MDToggleBreakpointAdapter implements IToggleBreakpointsTarget {

	public void toggleLineBreakpoints(IWorkbenchPart part, ISelection selection) throws CoreException {
		IResource resource = getResource(part);
		int line = ((ITextSelection) selection).getStartLine() + 1;
		IBreakpointManager manager = DebugPlugin.getDefault().getBreakpointManager();
		for (IBreakpoint breakpoint : manager.getBreakpoints(MDUIPlugin.PLUGIN_ID)) {
			// Removing the first match and returning makes a second click clear the line instead
			// of adding a duplicate. Every breakpoint registered under PLUGIN_ID must be a line
			// breakpoint, or this cast fails.
			if (resource.equals(breakpoint.getMarker().getResource()) && ((ILineBreakpoint) breakpoint).getLineNumber() == line) {
				manager.removeBreakpoint(breakpoint, true);
				return;
			}
		}
		manager.addBreakpoint(new MDLineBreakpoint(resource, line));
	}

	public boolean canToggleLineBreakpoints(IWorkbenchPart part, ISelection selection) {
		return selection instanceof ITextSelection && getResource(part) != null;
	}

	private static IResource getResource(IWorkbenchPart part) {
		// A non-editor part, including null, gives null, which makes canToggleLineBreakpoints
		// false.
		return part instanceof IEditorPart editor ? editor.getEditorInput().getAdapter(IResource.class) : null;
	}

	public void toggleMethodBreakpoints(IWorkbenchPart part, ISelection selection) {
	}

	public boolean canToggleMethodBreakpoints(IWorkbenchPart part, ISelection selection) {
		return false;
	}

	public void toggleWatchpoints(IWorkbenchPart part, ISelection selection) {
	}

	public boolean canToggleWatchpoints(IWorkbenchPart part, ISelection selection) {
		return false;
	}
}
