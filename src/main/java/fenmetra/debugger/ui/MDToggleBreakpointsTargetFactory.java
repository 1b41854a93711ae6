/*
 * Offers exactly one breakpoint toggle target, MDUIPlugin.MD_BREAKPOINT_FACTORY_ID, whatever part
 * or selection is active. The same id is returned as the only available target and as the default.
 * createToggleTarget builds a new adapter through MDUIPlugin for that id alone.
 */
package fenmetra.debugger.ui;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.debug.ui.actions.IToggleBreakpointsTarget;
import org.eclipse.debug.ui.actions.IToggleBreakpointsTargetFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;

public class MDToggleBreakpointsTargetFactory implements
		IToggleBreakpointsTargetFactory {
	@Override
	public Set<String> getToggleTargets(IWorkbenchPart part, ISelection selection) {

		return new HashSet<String>(Arrays.asList(
				array(
					MDUIPlugin.MD_BREAKPOINT_FACTORY_ID
				)));
	}

	/**
	 * Returns the varargs array itself, so array(id) gives a one-element array for Arrays.asList.
	 */
	@SafeVarargs
	public static <T> T[] array(T... elems) {
		return elems;
	}

	@Override
	public String getDefaultToggleTarget(IWorkbenchPart part,
			ISelection selection) {

		return MDUIPlugin.MD_BREAKPOINT_FACTORY_ID;
	}

	@Override
	public IToggleBreakpointsTarget createToggleTarget(String targetID) {

		// A null targetID throws NullPointerException here; any other unmatched id yields null.
		if (targetID.equals(MDUIPlugin.MD_BREAKPOINT_FACTORY_ID)) {
			return MDUIPlugin.createToggleBreakPointAdapter();
		}
		return null;
	}

	@Override
	public String getToggleTargetName(String targetID) {

		// Name and description ignore targetID and are the same for every id.
		return MDUIPlugin.MD_BREAKPOINT_TARGET_NAME;
	}

	@Override
	public String getToggleTargetDescription(String targetID) {

		return MDUIPlugin.MD_BREAKPOINT_TARGET_DESCRIPTION;
	}
}
