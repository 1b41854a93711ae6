/*
 * Boots an OSGi framework through Atomos in a temporary area, starts the resources and debug core
 * bundles, runs the plugin's activator by hand and opens a project named example. run then drives
 * the plugin as the workbench would: it builds classes named in plugin.xml, creates a file,
 * toggles breakpoints and sets the instruction pointer, reporting each step as a line of text. All
 * state is static and shared, so start must come before run.
 */
package fenmetra.debugger.ui;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.*;
import java.util.*;

import javax.xml.xpath.XPathFactory;

import org.apache.felix.atomos.Atomos;
import org.eclipse.core.resources.*;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.ui.actions.*;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.*;
import org.junit.*;
import org.osgi.framework.*;
import org.osgi.framework.launch.Framework;
import org.xml.sax.InputSource;

// Does Eclipse's part and runs the jobs; main is the example.
public class MDExampleTest {
	static Framework framework;
	static BundleContext context;
	static Bundle bundle;
	static MDUIPlugin plugin;
	static IProject project;

	public static void main(String[] args) throws Exception {
		start();
		Path source = Path.of(args[0]);
		// Arguments after the file path are 1-based lines to toggle. At least one is needed,
		// because run reads the last one.
		run(source.getFileName().toString(), Files.newInputStream(source), Arrays.stream(args).skip(1).mapToInt(Integer::parseInt).toArray())
				.forEach(System.out::println);
		plugin.stop(context);
		framework.stop();
	}

	@BeforeClass
	public static void start() throws Exception {
		Path area = Files.createTempDirectory("md");
		framework = Atomos.newAtomos().newFramework(Map.of("org.osgi.framework.storage", area + "/osgi", "osgi.instance.area", area.toString()));
		framework.start();
		context = framework.getBundleContext();
		for (Bundle each : context.getBundles()) {
			if (Set.of("org.eclipse.core.resources", "org.eclipse.debug.core").contains(each.getSymbolicName())) {
				each.start();
			} else if (MDUIPlugin.PLUGIN_ID.equals(each.getSymbolicName())) {
				bundle = each;
			}
		}
		// The activator is built by reflection from the Bundle-Activator header and started with
		// the framework's context, not through the bundle.
		plugin = (MDUIPlugin) create(bundle.getHeaders().get("Bundle-Activator"));
		plugin.start(context);
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("example");
		project.create(null);
		project.open(null);
	}

	static Object extension(String point) throws Exception {
		// This takes the class attribute of the first child of the extension at the given debug.ui
		// point. XPath string evaluation yields the first match in document order.
		return create(XPathFactory.newInstance().newXPath().evaluate("//extension[@point='org.eclipse.debug.ui." + point + "']/*/@class",
				new InputSource(bundle.getEntry("plugin.xml").openStream())));
	}

	static Object create(String className) throws Exception {
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}

	static List<String> run(String name, InputStream contents, int... lines) throws Exception {
		List<String> out = new ArrayList<>();
		MDTabGroup tabGroup = (MDTabGroup) extension("launchConfigurationTabGroups");
		tabGroup.createTabs(null, "debug");
		out.add("tabs: " + Arrays.stream(tabGroup.getTabs()).map(tab -> tab.getName()).toList());
		IFile file = project.getFile(name);
		file.create(contents, true, null);
		// One proxy serves as both editor and input. getEditorInput returns the proxy itself, and
		// a call whose first argument is IResource.class, as getAdapter's is, returns the file.
		IEditorPart editor = (IEditorPart) Proxy.newProxyInstance(IEditorPart.class.getClassLoader(), new Class<?>[] { IEditorPart.class, IEditorInput.class },
				(proxy, method, args) -> method.getName().equals("getEditorInput") ? proxy : args[0] == IResource.class ? file : null);
		IToggleBreakpointsTargetFactory factory = (IToggleBreakpointsTargetFactory) extension("toggleBreakpointsTargetFactories");
		String id = factory.getDefaultToggleTarget(editor, null);
		out.add("target: " + id + " | " + factory.getToggleTargetName(id) + " | " + factory.getToggleTargetDescription(id));
		IToggleBreakpointsTarget target = factory.createToggleTarget(id);
		for (int line : lines) {
			target.toggleLineBreakpoints(editor, new TextSelection(0, 0) {
				public int getStartLine() {
					return line - 1;
				}
			});
			// This keeps only markers on this file, because breakpoints from earlier runs on other
			// files stay in the shared manager.
			out.add("toggled " + line + ": " + Arrays.stream(DebugPlugin.getDefault().getBreakpointManager().getBreakpoints(MDUIPlugin.PLUGIN_ID))
					.map(breakpoint -> breakpoint.getMarker()).filter(marker -> file.equals(marker.getResource())).map(marker -> marker.getAttribute(IMarker.LINE_NUMBER, 0)).sorted().toList());
		}
		MDUIPlugin.setIPath(file.getFullPath());
		MDUIPlugin.setResource(file);
		MDUIPlugin.setLine(lines[lines.length - 1]);
		MDUIPlugin.setCurrentIPEnable();
		out.add("IP: " + MDUIPlugin.getCurrentIPPath() + " line " + MDUIPlugin.getCurrentIPLine() + " enabled " + MDUIPlugin.getCurrentIPStatus());
		MDUIPlugin.setCurrentIPDisable();
		out.add("IP disabled: " + MDUIPlugin.getCurrentIPStatus());
		return out;
	}

	@Test
	public void activatorStartsAndStops() throws Exception {
		assertSame(context, MDUIPlugin.getBundleContext());
		MDUIPlugin.setCurrentIPEnable();
		plugin.stop(context);
		assertNull(MDUIPlugin.getDefault());
		plugin.start(context);
		assertSame(plugin, MDUIPlugin.getDefault());
		// Restarting the activator is expected to leave the instruction pointer disabled, even
		// though it was enabled before stop.
		assertFalse(MDUIPlugin.getCurrentIPStatus());
	}

	@Test
	public void tabGroupHasSixTabsInOrder() throws Exception {
		assertEquals("tabs: [Main, Debugger, Arguments, Environment, Source, Common]", run("a.rb", null, 1).get(0));
	}

	@Test
	public void factoryOffersTheMrubyTarget() throws Exception {
		assertEquals("target: fenmetra.debugger.uiBreakpointFactory | mruby breakpoint (using CDT-DSF) | Breakpoint for mruby language files and elements.",
				run("b.rb", null, 1).get(1));
		assertEquals(Set.of(MDUIPlugin.MD_BREAKPOINT_FACTORY_ID), new MDToggleBreakpointsTargetFactory().getToggleTargets(null, null));
		assertNull(new MDToggleBreakpointsTargetFactory().createToggleTarget("other"));
	}

	@Test
	public void togglesLineBreakpointsOnAFile() throws Exception {
		run("c.rb", null, 3);
		assertEquals(List.of("toggled 1: [1]", "toggled 3: [1, 3]", "toggled 1: [3]"), run("d.rb", null, 1, 3, 1).subList(2, 5));
		assertFalse(new MDToggleBreakpointAdapter().canToggleLineBreakpoints(null, StructuredSelection.EMPTY));
	}

	@Test
	public void recordsTheInstructionPointer() throws Exception {
		assertEquals(List.of("IP: /example/e.rb line 9 enabled true", "IP disabled: false"), run("e.rb", null, 10).subList(3, 5));
	}
}
